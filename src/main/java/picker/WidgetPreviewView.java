/*
 * Builds a widget card from a WidgetItemBinding inflated into itself and fills it in bindWidget
 * from an AppWidgetProviderInfo. The plain click and long-click listeners are adapted to callbacks
 * that receive the card and, for clicks, the bound provider info. dispatchTouchEvent keeps its own
 * copy of each down event so callers can find where a drag started. captureBitmap renders the
 * current card into a bitmap.
 */
package picker;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torvavel.weather.chinltead.R;

import binding.WidgetItemBinding;

/**
 * One widget card of the picker and of the size sheet: preview, name, description, size in cells
 * and whether the widget needs configuring. It remembers the last touch down for drags.
 */
public class WidgetPreviewView extends FrameLayout {
    public interface OnWidgetClickListener {
        void onWidgetClick(WidgetPreviewView view, AppWidgetProviderInfo info);
    }

    public interface OnWidgetLongClickListener {
        boolean onWidgetLongClick(WidgetPreviewView view);
    }

    private final WidgetItemBinding binding;
    @Nullable
    private AppWidgetProviderInfo providerInfo;
    @Nullable
    private MotionEvent lastTouchDown;

    public WidgetPreviewView(Context context) {
        super(context);
        // With attachToRoot true, the inflated layout goes straight into this FrameLayout.
        binding = WidgetItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindWidget(AppWidgetProviderInfo info, CharSequence description, int spanX, int spanY, boolean configurable) {
        providerInfo = info;
        Context context = getContext();
        binding.name.setText(info.loadLabel(context.getPackageManager()));
        binding.description.setText(description);
        // Formats the span into the string resource, spanX first and spanY second.
        binding.dims.setText(context.getString(R.string.l4, spanX, spanY));
        binding.requiresConfig.setVisibility(configurable ? VISIBLE : GONE);
        // Images load at the screen's density; when there is no preview image the provider icon is
        // used instead.
        int density = context.getResources().getDisplayMetrics().densityDpi;
        Drawable preview = info.loadPreviewImage(context, density);
        binding.previewImage.setImageDrawable(preview != null ? preview : info.loadIcon(context, density));
    }

    public void setOnWidgetClickListener(@Nullable OnWidgetClickListener listener) {
        // providerInfo is read at click time, so it is whatever bindWidget set last, or null if
        // the card was never bound; passing null clears the listener.
        setOnClickListener(listener == null ? null : v -> listener.onWidgetClick(this, providerInfo));
    }

    public void setOnWidgetLongClickListener(@Nullable OnWidgetLongClickListener listener) {
        setOnLongClickListener(listener == null ? null : v -> listener.onWidgetLongClick(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The previous copy is recycled before it is replaced, so only one obtained event is
            // held at a time.
            if (lastTouchDown != null) {
                lastTouchDown.recycle();
            }
            // obtain makes a copy, because the framework reuses the event it passes in.
            lastTouchDown = MotionEvent.obtain(ev);
        }
        // Recording never consumes the event; dispatch goes on as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Nullable
    public MotionEvent getLastTouchDownEvent() {
        // The event stays owned by this view and is recycled on the next down, so a caller that
        // keeps it should copy it.
        return lastTouchDown;
    }

    /**
     * Null until the card has been laid out.
     */
    @Nullable
    public Bitmap captureBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 keeps the card's transparent areas.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
