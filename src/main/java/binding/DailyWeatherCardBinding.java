/*
 * Binds the daily_weather_card layout, a CardView root with a weather icon, text labels and a
 * temperature row, into one holder of typed, non-null fields. Callers either inflate through an
 * inflate overload or hand an existing tree to bind. Both routes end in bind, which resolves all
 * seven views in a fixed order and then either constructs the holder or throws.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class DailyWeatherCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayWeek;

  @NonNull
  public final TextView highTemperature;

  @NonNull
  public final TextView lowTemperature;

  @NonNull
  public final LinearLayout temperatureLayout;

  private DailyWeatherCardBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView condition, @NonNull TextView date, @NonNull TextView dayWeek,
      @NonNull TextView highTemperature, @NonNull TextView lowTemperature,
      @NonNull LinearLayout temperatureLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.condition = condition;
    this.date = date;
    this.dayWeek = dayWeek;
    this.highTemperature = highTemperature;
    this.lowTemperature = lowTemperature;
    this.temperatureLayout = temperatureLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyWeatherCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyWeatherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params for the card root and
    // leaves attachment to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_weather_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWeatherCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Seven lookups run in field order, and the first that returns null breaks out with id still
    // naming it; with both temperature views missing, the error reports tv_temperature_high.
    missingId: {
      // Lookups are scoped to this root, so sharing this icon id with the forecast item and row
      // layouts causes no clash.
      id = R.id.daily_weather_iv_weather_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_day_week;
      TextView dayWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayWeek == null) {
        break missingId;
      }

      id = R.id.tv_temperature_high;
      TextView highTemperature = ViewBindings.findChildViewById(rootView, id);
      if (highTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_low;
      TextView lowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lowTemperature == null) {
        break missingId;
      }

      id = R.id.tv_templayout;
      LinearLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLayout == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CardView; binding any other root type throws
      // ClassCastException here even when every child was found.
      return new DailyWeatherCardBinding((CardView) rootView, icon, condition, date, dayWeek,
          highTemperature, lowTemperature, temperatureLayout);
    }
    // id is the last value assigned before the break, which is the missing view; getResourceName
    // expands it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
