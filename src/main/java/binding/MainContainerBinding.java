/*
 * Gives typed access to a layout whose only referenced view is its ConstraintLayout root, exposed
 * through getRoot and as mainLayout. inflate builds the tree and calls bind, which does no child
 * lookups and only checks and casts the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torvavel.weather.chinltead.R;

public final class MainContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  private MainContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dailyWeatherMain) {
    this.rootView = rootView;
    this.mainLayout = dailyWeatherMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContainerBinding bind(@NonNull View rootView) {
    // Without child lookups this explicit check is the only guard against null, and its message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    ConstraintLayout dailyWeatherMain = (ConstraintLayout) rootView;

    return new MainContainerBinding((ConstraintLayout) rootView,
        dailyWeatherMain);
   }
}
