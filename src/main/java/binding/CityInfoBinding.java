/*
 * Gives typed access to the two text views of the city_info layout, a city name and a detail line,
 * under a LinearLayout root. Inflating goes through bind, which looks both views up once and
 * either returns a filled holder or throws naming the missing view.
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

public final class CityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityDetail;

  @NonNull
  public final TextView cityName;

  private CityInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cityDetail,
      @NonNull TextView cityName) {
    this.rootView = rootView;
    this.cityDetail = cityDetail;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lends it for layout params; attaching happens separately, so a null
    // parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.city_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks here with id still set to the missing view, so if neither view exists
    // the message names tv_city_detail, the first one checked.
    missingId: {
      id = R.id.tv_city_detail;
      TextView cityDetail = ViewBindings.findChildViewById(rootView, id);
      if (cityDetail == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      return new CityInfoBinding((LinearLayout) rootView, cityDetail, cityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
