/*
 * Binds the workspace_placeholder layout, a FrameLayout root wrapping one text view exposed as
 * workspacePlaceholderText. Its ids lack the daily_weather_ prefix the other layouts use, so bind
 * looks up workspace_placeholder_text directly. If that child is absent, bind throws a
 * NullPointerException naming it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class WorkspacePlaceholderBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot returns a FrameLayout without a cast and bind requires that root
   * type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView workspacePlaceholderText;

  private WorkspacePlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView workspacePlaceholderText) {
    this.root = rootView;
    this.workspacePlaceholderText = workspacePlaceholderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkspacePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkspacePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root. The parent, if given,
    // only supplies LayoutParams unless attachToParent adds the view.
    View root = inflater.inflate(R.layout.workspace_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspacePlaceholderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A single lookup, so any failure reports workspace_placeholder_text.
    missingId: {
      id = R.id.workspace_placeholder_text;
      TextView workspacePlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (workspacePlaceholderText == null) {
        break missingId;
      }

      // A root of another type passes the lookup but throws ClassCastException at this cast.
      return new WorkspacePlaceholderBinding((FrameLayout) rootView, workspacePlaceholderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
