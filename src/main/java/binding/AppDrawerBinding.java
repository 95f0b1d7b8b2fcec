/*
 * Wraps the app_drawer layout so callers get typed, non-null references to its close button, app
 * list, search row and search field instead of looking them up by id. Both inflate overloads lead
 * into bind, which resolves each required view once and builds the holder. A view tree that
 * already exists can go straight to bind. The RelativeLayout root also serves as the main field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class AppDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  private AppDrawerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull RelativeLayout main, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchContainer, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.main = main;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attaching happens
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.app_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDrawerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing resource, which
    // skips the return and reaches the throw. Checks run in field order, so if the recycler and
    // the search field are both missing, only the recycler is reported.
    missingId: {
      id = R.id.daily_weather_close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root layout itself is the "main" view.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.daily_weather_recycler_view_apps;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.daily_weather_search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.daily_weather_search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // rootView and main are the same object, so getRoot() and main return one view.
      return new AppDrawerBinding((RelativeLayout) rootView, closeButton, main, recyclerView,
          searchContainer, searchEditText);
    }
    // getResourceName turns the id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
