/*
 * Wraps the app_header layout, whose LinearLayout root holds two image views and two text views,
 * and exposes those views as final fields. Both inflate overloads end in bind, which finds each
 * child by id under the root and builds the object only when all four are present. If one is
 * missing, bind throws instead. The constructor is private, so bind is the only way to get an
 * instance.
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

public final class AppHeaderBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView widgetCount;

  private AppHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dailyWeatherHeaderAppIcon, @NonNull TextView dailyWeatherHeaderAppName,
      @NonNull ImageView dailyWeatherHeaderChevron,
      @NonNull TextView dailyWeatherHeaderWidgetCount) {
    this.root = rootView;
    this.appIcon = dailyWeatherHeaderAppIcon;
    this.appName = dailyWeatherHeaderAppName;
    this.chevron = dailyWeatherHeaderChevron;
    this.widgetCount = dailyWeatherHeaderWidgetCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams, so the root's layout_ attributes
    // take effect only once some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built from the layout's layout_ attributes.
    // Attachment is left to the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id before searching, so a break leaves id on the first child not found. For
    // example, with the icon present but the name view missing, the message names the
    // daily_weather_header_app_name entry.
    missingId: {
      id = R.id.daily_weather_header_app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.daily_weather_header_app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.daily_weather_header_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.daily_weather_header_widget_count;
      TextView widgetCount = ViewBindings.findChildViewById(rootView, id);
      if (widgetCount == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view error.
      return new AppHeaderBinding((LinearLayout) rootView, appIcon, appName, chevron, widgetCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
