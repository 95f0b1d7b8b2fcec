/*
 * Gives typed access to a layout with three LinearLayout rows, a back icon, a Toolbar, an image,
 * two ConstraintLayouts, another icon and a text label, all under a ConstraintLayout root. inflate
 * builds the tree and passes the root to bind. bind looks up the ten children by id in declaration
 * order and either constructs the binding or throws with the first missing id. The root doubles as
 * mainLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * Same object as mainLayout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout floatButton;

  @NonNull
  public final LinearLayout privacyButton;

  @NonNull
  public final LinearLayout unitsButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView floatImage;

  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final ConstraintLayout noticeBackground;

  @NonNull
  public final ImageView noticeButton;

  @NonNull
  public final TextView temperatureTypeText;

  /**
   * Reached only from bind with all views found. Parameter names differ from the public fields;
   * for example, tvTempertureType is stored as temperatureTypeText and notice as noticeLayout.
   */
  private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnFloat,
      @NonNull LinearLayout btnPrivacy, @NonNull LinearLayout btnUnits,
      @NonNull ImageView dailyWeatherBtnBack, @NonNull ConstraintLayout dailyWeatherMain,
      @NonNull Toolbar dailyWeatherToolbar, @NonNull ImageView floatImg,
      @NonNull ConstraintLayout notice, @NonNull ConstraintLayout noticeBackground,
      @NonNull ImageView noticeBtn, @NonNull TextView tvTempertureType) {
    this.rootView = rootView;
    this.floatButton = btnFloat;
    this.privacyButton = btnPrivacy;
    this.unitsButton = btnUnits;
    this.backButton = dailyWeatherBtnBack;
    this.mainLayout = dailyWeatherMain;
    this.toolbar = dailyWeatherToolbar;
    this.floatImage = floatImg;
    this.noticeLayout = notice;
    this.noticeBackground = noticeBackground;
    this.noticeButton = noticeBtn;
    this.temperatureTypeText = tvTempertureType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so that the inflater returns this layout's root, which bind needs.
    // Manual attachment follows.
    View root = inflater.inflate(R.layout.z, parent, false);
    // A true attachToParent with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the error path reports exactly the view whose
      // lookup returned null.
      id = R.id.b;
      LinearLayout btnFloat = ViewBindings.findChildViewById(rootView, id);
      if (btnFloat == null) {
        break missingId;
      }

      id = R.id.c;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.e;
      LinearLayout btnUnits = ViewBindings.findChildViewById(rootView, id);
      if (btnUnits == null) {
        break missingId;
      }

      // CityManageBinding and WebSearchBinding look up the same id for their back icon, each
      // expecting an ImageView.
      id = R.id.y;
      ImageView dailyWeatherBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnBack == null) {
        break missingId;
      }

      // No lookup is needed because the root is reused. A root that is not a ConstraintLayout
      // throws ClassCastException before the Toolbar is checked.
      ConstraintLayout dailyWeatherMain = (ConstraintLayout) rootView;

      id = R.id.V0;
      // The declared type is the androidx.appcompat Toolbar, so the view under this id must be
      // that class.
      Toolbar dailyWeatherToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherToolbar == null) {
        break missingId;
      }

      id = R.id.F2;
      ImageView floatImg = ViewBindings.findChildViewById(rootView, id);
      if (floatImg == null) {
        break missingId;
      }

      id = R.id.O2;
      // This id and the next are looked up separately among the root's descendants, so bind
      // requires both but does not depend on how they are nested.
      ConstraintLayout notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.P2;
      ConstraintLayout noticeBackground = ViewBindings.findChildViewById(rootView, id);
      if (noticeBackground == null) {
        break missingId;
      }

      id = R.id.Q2;
      ImageView noticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeBtn == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView tvTempertureType = ViewBindings.findChildViewById(rootView, id);
      if (tvTempertureType == null) {
        break missingId;
      }

      return new SettingsBinding((ConstraintLayout) rootView, btnFloat, btnPrivacy, btnUnits,
          dailyWeatherBtnBack, dailyWeatherMain, dailyWeatherToolbar, floatImg, notice,
          noticeBackground, noticeBtn, tvTempertureType);
    }
    // Reached only after a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
