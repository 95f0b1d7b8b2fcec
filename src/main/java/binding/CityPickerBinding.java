/*
 * Gives typed access to a layout holding two MaterialButtons, an image, a Toolbar and a text label
 * under a ConstraintLayout root. inflate builds the tree and calls bind. bind checks each required
 * child by id in a fixed order, then either constructs the binding or throws with the first
 * missing id. mainLayout and the private root are the same object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;
import com.google.android.material.button.MaterialButton;

public final class CityPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton myCityButton;

  @NonNull
  public final MaterialButton otherCitiesButton;

  @NonNull
  public final ImageView globeIcon;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView hintText;

  private CityPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dailyWeatherBtnMyCity,
      @NonNull MaterialButton dailyWeatherBtnOtherCities, @NonNull ImageView dailyWeatherIvGlobe,
      @NonNull ConstraintLayout dailyWeatherMain, @NonNull Toolbar dailyWeatherToolbar,
      @NonNull TextView dailyWeatherTvHint) {
    this.rootView = rootView;
    this.myCityButton = dailyWeatherBtnMyCity;
    this.otherCitiesButton = dailyWeatherBtnOtherCities;
    this.globeIcon = dailyWeatherIvGlobe;
    this.mainLayout = dailyWeatherMain;
    this.toolbar = dailyWeatherToolbar;
    this.hintText = dailyWeatherTvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.u, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPickerBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing, because the
      // first null ends the block. With both buttons absent, the message names R.id.z.
      id = R.id.z;
      MaterialButton dailyWeatherBtnMyCity = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnMyCity == null) {
        break missingId;
      }

      id = R.id.B;
      MaterialButton dailyWeatherBtnOtherCities = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnOtherCities == null) {
        break missingId;
      }

      id = R.id.p0;
      ImageView dailyWeatherIvGlobe = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherIvGlobe == null) {
        break missingId;
      }

      // The root itself serves as the main layout, so a root of another class fails here with
      // ClassCastException.
      ConstraintLayout dailyWeatherMain = (ConstraintLayout) rootView;

      id = R.id.V0;
      // The declared type is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar
      // under this id would fail the cast.
      Toolbar dailyWeatherToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherToolbar == null) {
        break missingId;
      }

      id = R.id.h1;
      TextView dailyWeatherTvHint = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvHint == null) {
        break missingId;
      }

      return new CityPickerBinding((ConstraintLayout) rootView, dailyWeatherBtnMyCity,
          dailyWeatherBtnOtherCities, dailyWeatherIvGlobe, dailyWeatherMain, dailyWeatherToolbar,
          dailyWeatherTvHint);
    }
    // Runs only when a lookup broke out of the block, with id left at the value of that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
