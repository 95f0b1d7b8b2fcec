/*
 * Wraps the forecast_screen layout, whose ConstraintLayout root holds a back button, title,
 * location, no-data text, progress bar and RecyclerView. bind treats the root itself as the main
 * layout, then checks each of six children by id in a fixed order. It returns an instance only
 * when every child is found; otherwise it throws naming the first missing one. The inflate
 * overloads differ only in whether a parent supplies LayoutParams and receives the view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class ForecastScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView forecastTitle;

  @NonNull
  public final TextView location;

  /**
   * Points to the same object as root, because bind fills it from rootView rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ForecastScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dailyWeatherTvBack, @NonNull TextView dailyWeatherTvForecastTitle,
      @NonNull TextView dailyWeatherTvLocation, @NonNull ConstraintLayout dailyWeatherMain,
      @NonNull TextView dailyWeatherTvNoData, @NonNull ProgressBar dailyWeatherProgressBar,
      @NonNull RecyclerView dailyWeatherRecyclerView) {
    this.root = rootView;
    this.backButton = dailyWeatherTvBack;
    this.forecastTitle = dailyWeatherTvForecastTitle;
    this.location = dailyWeatherTvLocation;
    this.main = dailyWeatherMain;
    this.noDataText = dailyWeatherTvNoData;
    this.progressBar = dailyWeatherProgressBar;
    this.recyclerView = dailyWeatherRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForecastScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps LayoutParams from the XML while the
    // addView below controls whether the view joins the parent.
    View root = inflater.inflate(R.layout.forecast_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastScreenBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root view itself is the main layout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The lookup order sets which id is reported when several are absent. If both the progress
      // bar and the RecyclerView are missing, the message names daily_weather_progress_bar.
      id = R.id.daily_weather_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.daily_weather_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_forecast_title;
      TextView forecastTitle = ViewBindings.findChildViewById(rootView, id);
      if (forecastTitle == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // The no-data text is looked up last. A layout missing only this view still fails, even
      // though the progress bar and list exist.
      id = R.id.daily_weather_tv_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // The constructor takes the views in field order, not lookup order, so main appears in the
      // fifth argument position even though it was resolved first.
      return new ForecastScreenBinding((ConstraintLayout) rootView, backButton, forecastTitle,
          location, main, noDataText, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
