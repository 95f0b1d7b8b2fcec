/*
 * Binds the forecast_row layout to a holder with an icon and temperature, precipitation and time
 * texts under a LinearLayout root. It uses the same view ids and field set as ForecastItemBinding
 * but a different layout resource. Both inflate paths end in bind, which looks each view up once
 * and either builds the holder or throws.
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

public final class ForecastRowBinding implements ViewBinding {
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

  private ForecastRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
  public static ForecastRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true the root is added afterwards, and a
    // null parent then throws.
    View root = inflater.inflate(R.layout.forecast_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A missing view breaks out with id still pointing at it, and only the first absent view in
    // field order is reported; if daily_weather_tv_temperature and tv_time are both missing, the
    // temperature id is named.
    missingId: {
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

      // Requires the root to be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ForecastRowBinding((LinearLayout) rootView, icon, temperature, precipitation,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
