/*
 * Binds the wallpaper_card layout, a CardView root with a single image view. inflate and bind
 * share the same path as the other bindings: inflate, optionally add to a parent, then look up the
 * required image by id. A missing image ends in a NullPointerException naming its resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class WallpaperCardBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView and the layout root must be one for bind to
   * succeed.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView wallpaperImage;

  private WallpaperCardBinding(@NonNull CardView rootView,
      @NonNull ImageView dailyWeatherWallpaperImage) {
    this.root = rootView;
    this.wallpaperImage = dailyWeatherWallpaperImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static WallpaperCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build LayoutParams only. The view is attached by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.wallpaper_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperCardBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // With one lookup, a break here always reports daily_weather_wallpaper_image.
    missingId: {
      id = R.id.daily_weather_wallpaper_image;
      ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      // The cast happens only after the image is found. A root that is not a CardView throws
      // ClassCastException here.
      return new WallpaperCardBinding((CardView) rootView, wallpaperImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
