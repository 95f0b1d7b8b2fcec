/*
 * Gives typed access to a layout with a back icon, a title TextView and a WebView under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind finds the three
 * children by id, reuses the root as mainLayout, and either constructs the binding or throws with
 * the first id not found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class WebSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final WebView webView;

  private WebSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dailyWeatherBtnBack, @NonNull ConstraintLayout dailyWeatherMain,
      @NonNull TextView dailyWeatherTvTitleSearch, @NonNull WebView dailyWeatherWeb) {
    this.rootView = rootView;
    this.backButton = dailyWeatherBtnBack;
    this.mainLayout = dailyWeatherMain;
    this.searchTitle = dailyWeatherTvTitleSearch;
    this.webView = dailyWeatherWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns this layout's root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.x, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebSearchBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // R.id.y and R.id.F1 are the same ids CityManageBinding looks up for its back icon and
      // search title, so each layout must declare them with the view classes cast here.
      id = R.id.y;
      ImageView dailyWeatherBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnBack == null) {
        break missingId;
      }

      ConstraintLayout dailyWeatherMain = (ConstraintLayout) rootView;

      id = R.id.F1;
      TextView dailyWeatherTvTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTitleSearch == null) {
        break missingId;
      }

      id = R.id.W1;
      // bind only checks that a WebView with this id is present and configures nothing on it.
      WebView dailyWeatherWeb = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherWeb == null) {
        break missingId;
      }

      return new WebSearchBinding((ConstraintLayout) rootView, dailyWeatherBtnBack,
          dailyWeatherMain, dailyWeatherTvTitleSearch, dailyWeatherWeb);
    }
    // Runs only after a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
