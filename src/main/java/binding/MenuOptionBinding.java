/*
 * Binds the menu_option layout: a LinearLayout root with two text views, info and open, exposed as
 * final fields. inflate creates the tree and passes its root to bind, which requires both views by
 * id before building the binding. When one is absent, bind throws a NullPointerException carrying
 * that view's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class MenuOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView infoOption;

  @NonNull
  public final TextView openOption;

  private MenuOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dailyWeatherMenuOptionInfo, @NonNull TextView dailyWeatherMenuOptionOpen) {
    this.root = rootView;
    this.infoOption = dailyWeatherMenuOptionInfo;
    this.openOption = dailyWeatherMenuOptionOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root, not the parent, and
    // bind receives the right view to cast.
    View root = inflater.inflate(R.layout.menu_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuOptionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The info option is looked up before the open option. With both absent, the error names
      // daily_weather_menu_option_info.
      id = R.id.daily_weather_menu_option_info;
      TextView infoOption = ViewBindings.findChildViewById(rootView, id);
      if (infoOption == null) {
        break missingId;
      }

      id = R.id.daily_weather_menu_option_open;
      TextView openOption = ViewBindings.findChildViewById(rootView, id);
      if (openOption == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout passes both lookups but throws
      // ClassCastException at this cast.
      return new MenuOptionBinding((LinearLayout) rootView, infoOption, openOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
