/*
 * Binds the widget_detail layout into typed, non-null fields: a LinearLayout root holding an add
 * button, several descriptive texts, a preview frame and a Material ChipGroup of sizes. The
 * inflate overloads produce the view tree and delegate to bind. bind resolves the eight required
 * views once, checking them in alphabetical order of field name. It constructs the holder only
 * when all are present and otherwise throws, naming the first missing one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;
import com.google.android.material.chip.ChipGroup;

public final class WidgetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView configInfo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dims;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ChipGroup sizeGroup;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final TextView title;

  private WidgetDetailBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull TextView configInfo, @NonNull TextView description, @NonNull TextView dims,
      @NonNull FrameLayout previewContainer, @NonNull ChipGroup sizeGroup,
      @NonNull TextView sizeLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.configInfo = configInfo;
    this.description = description;
    this.dims = dims;
    this.previewContainer = previewContainer;
    this.sizeGroup = sizeGroup;
    this.sizeLabel = sizeLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true the root is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each null lookup breaks out with id unchanged, so the message reports the earliest missing
    // view in check order; if the preview container and the title are both absent, only
    // daily_weather_widget_detail_preview_container is named.
    missingId: {
      id = R.id.daily_weather_widget_detail_add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_detail_config_info;
      TextView configInfo = ViewBindings.findChildViewById(rootView, id);
      if (configInfo == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_detail_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_detail_dims;
      TextView dims = ViewBindings.findChildViewById(rootView, id);
      if (dims == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_detail_preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_detail_size_group;
      // findChildViewById is generic, so the result is typed to ChipGroup by this assignment; a
      // view with this id of another type fails with ClassCastException.
      ChipGroup sizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (sizeGroup == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_detail_size_label;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_detail_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast demands a LinearLayout.
      return new WidgetDetailBinding((LinearLayout) rootView, addButton, configInfo, description,
          dims, previewContainer, sizeGroup, sizeLabel, title);
    }
    // The resource name in package:type/entry form identifies the missing view in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
