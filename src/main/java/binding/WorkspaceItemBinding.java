/*
 * Wraps a workspace item row, a LinearLayout holding an icon image and a text label, so callers
 * get both views as typed fields. inflate creates the row from its layout resource and passes it
 * to bind. bind looks up the two children in order and, if either is absent, throws an exception
 * naming the missing id.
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

public final class WorkspaceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView workspaceIcon;

    @NonNull
    public final TextView workspaceLabel;

    /**
     * Private, so bindings come only from bind once both children have been found.
     */
    private WorkspaceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView workspaceIcon,
            @NonNull TextView workspaceLabel) {
        this.rootView = rootView;
        this.workspaceIcon = workspaceIcon;
        this.workspaceLabel = workspaceLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkspaceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkspaceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. Attaching is done afterwards, so root stays the
        // row itself.
        View root = inflater.inflate(R.layout.workspace_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkspaceItemBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is kept for the error message.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it naming the missing child, and the
            // icon is checked before the label.
            id = R.id.workspace_icon;
            ImageView workspaceIcon = ViewBindings.findChildViewById(rootView, id);
            if (workspaceIcon == null) {
                break missingId;
            }

            id = R.id.workspace_label;
            TextView workspaceLabel = ViewBindings.findChildViewById(rootView, id);
            if (workspaceLabel == null) {
                break missingId;
            }

            // The root is cast only after both lookups, so a root that is not a LinearLayout fails
            // here with a ClassCastException.
            return new WorkspaceItemBinding((LinearLayout) rootView, workspaceIcon, workspaceLabel);
        }
        // Resolves the id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
