/*
 * Binds the app_item layout: a LinearLayout root holding one icon and one name view, both reached
 * through public final fields. inflate builds the view tree and hands it to bind, which requires
 * both children by id. If either is missing, bind throws a NullPointerException naming it.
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

public final class AppItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  private AppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dailyWeatherAppIcon,
      @NonNull TextView dailyWeatherAppName) {
    this.root = rootView;
    this.appIcon = dailyWeatherAppIcon;
    this.appName = dailyWeatherAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent here only supplies LayoutParams. Because attachToRoot is false, the
    // returned root is the inflated layout itself, which bind then casts.
    View root = inflater.inflate(R.layout.app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The icon is checked first, so when both children are missing, the message reports the
    // daily_weather_app_icon entry.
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

      return new AppItemBinding((LinearLayout) rootView, appIcon, appName);
    }
    // getResourceName returns the full "package:id/entry" form, so the message reads like "Missing
    // required view with ID: <package>:id/daily_weather_app_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
