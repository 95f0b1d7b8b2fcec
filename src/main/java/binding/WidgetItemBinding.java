/*
 * Binds the widget_item layout. inflate builds it from R.layout.widget_item and passes the root to
 * bind. bind finds seven required children by id and wraps them, together with the LinearLayout
 * root, in a holder of final fields. A missing child makes bind throw NullPointerException with
 * that id's resource name, so a returned binding never has an empty field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

/**
 * The constructor is private, so bind is the only way to create an instance.
 */
public final class WidgetItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView dims;

    @NonNull
    public final TextView name;

    @NonNull
    public final FrameLayout previewContainer;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView requiresConfig;

    @NonNull
    public final LinearLayout textContainer;

    /**
     * Parameter order must match the call in bind. Four of the parameters are TextViews, so a swap
     * among them would still compile.
     */
    private WidgetItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
                              @NonNull TextView dims, @NonNull TextView name,
                              @NonNull FrameLayout previewContainer, @NonNull ImageView previewImage,
                              @NonNull TextView requiresConfig, @NonNull LinearLayout textContainer) {
        this.rootView = rootView;
        this.description = description;
        this.dims = dims;
        this.name = name;
        this.previewContainer = previewContainer;
        this.previewImage = previewImage;
        this.requiresConfig = requiresConfig;
        this.textContainer = textContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and no container supplies layout parameters.
        return WidgetItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the item's own root rather than
        // the parent. Attaching is then done by addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.widget_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WidgetItemBinding.bind(root);
    }

    @NonNull
    public static WidgetItemBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block and is reported by its id below.
        int id;
        // id is updated before each lookup, so after a break it names the first missing child in
        // this alphabetical order.
        missingId: {
            id = R.id.widget_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.widget_dims;
            TextView dims = ViewBindings.findChildViewById(rootView, id);
            if (dims == null) {
                break missingId;
            }

            id = R.id.widget_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.widget_preview_container;
            FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = R.id.widget_preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.widget_requires_config;
            TextView requiresConfig = ViewBindings.findChildViewById(rootView, id);
            if (requiresConfig == null) {
                break missingId;
            }

            id = R.id.widget_text_container;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws ClassCastException here,
            // after all children have been found.
            return new WidgetItemBinding((LinearLayout) rootView, description, dims, name,
                    previewContainer, previewImage, requiresConfig, textContainer);
        }
        // Reached only through a break out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
