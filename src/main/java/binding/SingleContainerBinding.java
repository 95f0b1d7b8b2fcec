/*
 * Gives typed access to a layout whose root ConstraintLayout is its only referenced view, stored
 * as container next to the private root. inflate builds the tree and calls bind. bind does no id
 * lookups, so it fails only on a null root or one that is not a ConstraintLayout.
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

public final class SingleContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private SingleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView so that bind gets this layout's root, not the parent.
    View root = inflater.inflate(R.layout.v, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleContainerBinding bind(@NonNull View rootView) {
    // This is the only null check, since no child lookup would otherwise touch the root first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are the same view, and a root of another class throws
    // ClassCastException.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new SingleContainerBinding((ConstraintLayout) rootView,
        container);
   }
}
