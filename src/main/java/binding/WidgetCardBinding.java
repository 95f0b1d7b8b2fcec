/*
 * Binds the widget_card layout, a CardView root holding an icon, a label and a package text view,
 * as final fields. bind looks up each child by id and builds the binding only when all three
 * exist. The same three ids also appear in the widget_size_card binding, which adds a size view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class WidgetCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final TextView widgetLabel;

  /**
   * Filled from daily_weather_widget_package, the last of the three lookups in bind.
   */
  @NonNull
  public final TextView widgetPackage;

  private WidgetCardBinding(@NonNull CardView rootView, @NonNull ImageView dailyWeatherWidgetIcon,
      @NonNull TextView dailyWeatherWidgetLabel, @NonNull TextView dailyWeatherWidgetPackage) {
    this.root = rootView;
    this.widgetIcon = dailyWeatherWidgetIcon;
    this.widgetLabel = dailyWeatherWidgetLabel;
    this.widgetPackage = dailyWeatherWidgetPackage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static WidgetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams. attachToParent decides separately, through addView,
    // whether the view joins it.
    View root = inflater.inflate(R.layout.widget_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCardBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run icon, label, package. The first one missing stops the search, so with both label
    // and package missing the message names daily_weather_widget_label.
    missingId: {
      id = R.id.daily_weather_widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_label;
      TextView widgetLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetLabel == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_package;
      TextView widgetPackage = ViewBindings.findChildViewById(rootView, id);
      if (widgetPackage == null) {
        break missingId;
      }

      // The argument order matches the constructor: icon, label, package. The CardView cast is
      // reached only after every child is found.
      return new WidgetCardBinding((CardView) rootView, widgetIcon, widgetLabel, widgetPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
