/*
 * Exposes the menu_buttons layout as three LinearLayout buttons for settings, wallpaper and
 * widgets under a LinearLayout root. The inflate overloads create the view tree and hand it to
 * bind. bind resolves every button once, in the order settings, wallpaper, widgets, and returns
 * the holder or throws with the name of the first button it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class MenuButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingsButton;

  @NonNull
  public final LinearLayout wallpaperButton;

  @NonNull
  public final LinearLayout widgetsButton;

  private MenuButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout settingsButton,
      @NonNull LinearLayout wallpaperButton, @NonNull LinearLayout widgetsButton) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.wallpaperButton = wallpaperButton;
    this.widgetsButton = widgetsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a null parent
    // with true throws there.
    View root = inflater.inflate(R.layout.menu_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out leaves id at the failed lookup, so a layout missing all three buttons reports
    // btn_settings.
    missingId: {
      id = R.id.btn_settings;
      LinearLayout settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.daily_weather_btn_wallpaper;
      LinearLayout wallpaperButton = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperButton == null) {
        break missingId;
      }

      id = R.id.daily_weather_btn_widgets;
      LinearLayout widgetsButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetsButton == null) {
        break missingId;
      }

      return new MenuButtonsBinding((LinearLayout) rootView, settingsButton, wallpaperButton,
          widgetsButton);
    }
    // getResourceName gives the full package:type/entry name, and itself throws
    // Resources.NotFoundException for an id not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
