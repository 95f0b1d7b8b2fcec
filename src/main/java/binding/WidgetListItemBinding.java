/*
 * Binds the widget_item layout, a LinearLayout root with an icon, a title and a subtitle view. The
 * class name differs from the layout file name, but inflate always uses R.layout.widget_item. bind
 * checks the three children by id and throws with the name of the first one it cannot find.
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

public final class WidgetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  private WidgetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dailyWeatherWidgetItemIcon,
      @NonNull TextView dailyWeatherWidgetItemSubtitle,
      @NonNull TextView dailyWeatherWidgetItemTitle) {
    this.root = rootView;
    this.itemIcon = dailyWeatherWidgetItemIcon;
    this.itemSubtitle = dailyWeatherWidgetItemSubtitle;
    this.itemTitle = dailyWeatherWidgetItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is widget_item. It is attached only through the addView that follows,
    // never by the inflater itself.
    View root = inflater.inflate(R.layout.widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The search order is icon, subtitle, title, which differs from the field declaration order.
    // With subtitle and title both absent, the subtitle id is reported.
    missingId: {
      id = R.id.daily_weather_widget_item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The constructor takes icon, subtitle, title, matching the lookup order. A root that is not
      // a LinearLayout throws ClassCastException here.
      return new WidgetListItemBinding((LinearLayout) rootView, itemIcon, itemSubtitle, itemTitle);
    }
    // The message is built only on the failure path, so successful binds never resolve resource
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
