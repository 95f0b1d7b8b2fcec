/*
 * Wraps the drop_target layout: a LinearLayout root with a container for an app, a message text,
 * and remove and uninstall text buttons, exposed as typed public final fields. The inflate
 * overloads build the view tree and defer to bind. bind finds each required child once and either
 * constructs the holder or throws, naming the first view that is absent.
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

public final class DropTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView removeButton;

  @NonNull
  public final TextView uninstallButton;

  private DropTargetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appContainer,
      @NonNull TextView message, @NonNull TextView removeButton, @NonNull TextView uninstallButton) {
    this.rootView = rootView;
    this.appContainer = appContainer;
    this.message = message;
    this.removeButton = removeButton;
    this.uninstallButton = uninstallButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand instead, so
    // calling with true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.drop_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropTargetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Order matters for diagnostics: if the container and the uninstall button are both missing,
    // only drop_target_app_container appears in the exception.
    missingId: {
      id = R.id.drop_target_app_container;
      LinearLayout appContainer = ViewBindings.findChildViewById(rootView, id);
      if (appContainer == null) {
        break missingId;
      }

      id = R.id.drop_target_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.drop_target_remove_button;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.drop_target_uninstall_button;
      TextView uninstallButton = ViewBindings.findChildViewById(rootView, id);
      if (uninstallButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a LinearLayout root.
      return new DropTargetBinding((LinearLayout) rootView, appContainer, message, removeButton,
          uninstallButton);
    }
    // Converts the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
