/*
 * Holds typed references to the forecast_item layout's weather icon and its temperature,
 * precipitation and time texts under a LinearLayout root. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves each view once, in the order the fields are
 * declared, and returns the holder or throws.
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

public final class ForecastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView precipitation;

  @NonNull
  public final TextView time;

  private ForecastItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView temperature, @NonNull TextView precipitation, @NonNull TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.temperature = temperature;
    this.precipitation = precipitation;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the separate addView step attaches the root, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any null lookup breaks out with id left at that view's resource, skipping the constructor;
    // for example, a layout lacking only tv_time fails after three successful lookups and reports
    // tv_time.
    missingId: {
      // The lookup is confined to this root, so sharing this icon id with the daily card layout
      // does no harm.
      id = R.id.daily_weather_iv_weather_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.tv_precipitation;
      TextView precipitation = ViewBindings.findChildViewById(rootView, id);
      if (precipitation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ForecastItemBinding((LinearLayout) rootView, icon, temperature, precipitation,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
