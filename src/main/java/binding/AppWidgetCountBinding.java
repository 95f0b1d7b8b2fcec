/*
 * Binds the app_widget_count layout and hands callers its icon, name and widget-count views
 * through final fields on a LinearLayout root. It uses the same icon and name ids as the app_item
 * binding plus one count id, so one layout can stand in for the other only in the shared part.
 * bind fails fast with the id of the first absent child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class AppWidgetCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView widgetCount;

  private AppWidgetCountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dailyWeatherAppIcon, @NonNull TextView dailyWeatherAppName,
      @NonNull TextView dailyWeatherAppWidgetCount) {
    this.root = rootView;
    this.appIcon = dailyWeatherAppIcon;
    this.appName = dailyWeatherAppName;
    this.widgetCount = dailyWeatherAppWidgetCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppWidgetCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only receives the parent as a source of LayoutParams. Attachment happens in the
    // addView call that follows.
    View root = inflater.inflate(R.layout.app_widget_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetCountBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order: icon, name, widget count. The first null breaks out with id
    // still holding that view's id.
    missingId: {
      id = R.id.daily_weather_app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // Only this layout's binding and AppWidgetCountBinding consumers rely on
      // daily_weather_app_widget_count. A layout that lacks it fails here even if the icon and
      // name exist.
      id = R.id.daily_weather_app_widget_count;
      TextView widgetCount = ViewBindings.findChildViewById(rootView, id);
      if (widgetCount == null) {
        break missingId;
      }

      return new AppWidgetCountBinding((LinearLayout) rootView, appIcon, appName, widgetCount);
    }
    // Resolving the name needs the root's Resources. The id comes from R, so it should resolve
    // unless the view was inflated against different resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
