/*
 * Gives typed access to the views of one inflated layout: an add-city card and its layout, back
 * and search icons, a text input inside a LinearLayout, a ListView, a RecyclerView, a clickable
 * icon with its text and container, and three title labels, all under a ConstraintLayout root. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by id and hands the results to the private constructor, so instances come only from these
 * factories. The root is kept twice, as rootView for getRoot and as the public mainLayout field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class CityManageBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the same object as mainLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addCityButton;

  @NonNull
  public final ConstraintLayout addCityLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final LinearLayout cityInputLayout;

  @NonNull
  public final EditText cityNameInput;

  @NonNull
  public final ImageView addCityAdIcon;

  @NonNull
  public final ListView searchResultsList;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView citiesRecyclerView;

  @NonNull
  public final ImageView myCityButton;

  @NonNull
  public final TextView myCityText;

  @NonNull
  public final ConstraintLayout myCityLayout;

  @NonNull
  public final TextView manageTitle;

  @NonNull
  public final TextView myCityTitle;

  @NonNull
  public final TextView searchTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. Parameter
   * names differ from the field names, and the assignments below pair them in declaration order.
   */
  private CityManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView dailyWeatherBtnAddCity,
      @NonNull ConstraintLayout dailyWeatherBtnAddCityLayout,
      @NonNull ImageView dailyWeatherBtnBack, @NonNull ImageView dailyWeatherBtnSearch,
      @NonNull LinearLayout dailyWeatherEtCityLayout, @NonNull EditText dailyWeatherEtCityName,
      @NonNull ImageView dailyWeatherIconAddCityAd,
      @NonNull ListView dailyWeatherLvSearchResults, @NonNull ConstraintLayout dailyWeatherMain,
      @NonNull RecyclerView dailyWeatherRecyclerViewCities,
      @NonNull ImageView dailyWeatherTvMyCityBtn, @NonNull TextView dailyWeatherTvMyCityText,
      @NonNull ConstraintLayout dailyWeatherTvMycityLayout,
      @NonNull TextView dailyWeatherTvTitleManage, @NonNull TextView dailyWeatherTvTitleMycity,
      @NonNull TextView dailyWeatherTvTitleSearch) {
    this.rootView = rootView;
    this.addCityButton = dailyWeatherBtnAddCity;
    this.addCityLayout = dailyWeatherBtnAddCityLayout;
    this.backButton = dailyWeatherBtnBack;
    this.searchButton = dailyWeatherBtnSearch;
    this.cityInputLayout = dailyWeatherEtCityLayout;
    this.cityNameInput = dailyWeatherEtCityName;
    this.addCityAdIcon = dailyWeatherIconAddCityAd;
    this.searchResultsList = dailyWeatherLvSearchResults;
    this.mainLayout = dailyWeatherMain;
    this.citiesRecyclerView = dailyWeatherRecyclerViewCities;
    this.myCityButton = dailyWeatherTvMyCityBtn;
    this.myCityText = dailyWeatherTvMyCityText;
    this.myCityLayout = dailyWeatherTvMycityLayout;
    this.manageTitle = dailyWeatherTvTitleManage;
    this.myCityTitle = dailyWeatherTvTitleMycity;
    this.searchTitle = dailyWeatherTvTitleSearch;
  }

  /**
   * Meets the ViewBinding contract by returning the top of the whole inflated tree, the view a
   * caller places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params. Attaching stays false
    // here and is done by addView below, so the inflater returns this layout's root, not the
    // parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.y, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws even though the view has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static CityManageBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block sends any failed lookup straight to the error path below, with id still
    // holding the id just tried. Reaching the return means every lookup succeeded.
    missingId: {
      // id is set before each lookup so the error path can name the failing view. For example, if
      // the card is found but the next lookup returns null, the block exits with id equal to
      // R.id.x.
      id = R.id.w;
      // findChildViewById searches the root's descendants and returns null when no view has that
      // id. Its generic result is cast to the declared type, so a view of another class under this
      // id fails with ClassCastException rather than null.
      CardView dailyWeatherBtnAddCity = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnAddCity == null) {
        break missingId;
      }

      id = R.id.x;
      ConstraintLayout dailyWeatherBtnAddCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnAddCityLayout == null) {
        break missingId;
      }

      id = R.id.y;
      ImageView dailyWeatherBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnBack == null) {
        break missingId;
      }

      id = R.id.D;
      ImageView dailyWeatherBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnSearch == null) {
        break missingId;
      }

      id = R.id.f0;
      LinearLayout dailyWeatherEtCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherEtCityLayout == null) {
        break missingId;
      }

      id = R.id.g0;
      EditText dailyWeatherEtCityName = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherEtCityName == null) {
        break missingId;
      }

      id = R.id.m0;
      ImageView dailyWeatherIconAddCityAd = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherIconAddCityAd == null) {
        break missingId;
      }

      id = R.id.x0;
      ListView dailyWeatherLvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherLvSearchResults == null) {
        break missingId;
      }

      // The main layout needs no lookup because it is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout dailyWeatherMain = (ConstraintLayout) rootView;

      id = R.id.I0;
      RecyclerView dailyWeatherRecyclerViewCities = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherRecyclerViewCities == null) {
        break missingId;
      }

      id = R.id.k1;
      ImageView dailyWeatherTvMyCityBtn = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvMyCityBtn == null) {
        break missingId;
      }

      id = R.id.l1;
      TextView dailyWeatherTvMyCityText = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvMyCityText == null) {
        break missingId;
      }

      id = R.id.m1;
      ConstraintLayout dailyWeatherTvMycityLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvMycityLayout == null) {
        break missingId;
      }

      id = R.id.D1;
      TextView dailyWeatherTvTitleManage = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTitleManage == null) {
        break missingId;
      }

      id = R.id.E1;
      TextView dailyWeatherTvTitleMycity = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTitleMycity == null) {
        break missingId;
      }

      id = R.id.F1;
      TextView dailyWeatherTvTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTitleSearch == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and mainLayout end up
      // referring to the same view.
      return new CityManageBinding((ConstraintLayout) rootView, dailyWeatherBtnAddCity,
          dailyWeatherBtnAddCityLayout, dailyWeatherBtnBack, dailyWeatherBtnSearch,
          dailyWeatherEtCityLayout, dailyWeatherEtCityName, dailyWeatherIconAddCityAd,
          dailyWeatherLvSearchResults, dailyWeatherMain, dailyWeatherRecyclerViewCities,
          dailyWeatherTvMyCityBtn, dailyWeatherTvMyCityText, dailyWeatherTvMycityLayout,
          dailyWeatherTvTitleManage, dailyWeatherTvTitleMycity, dailyWeatherTvTitleSearch);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means a caller never receives a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
