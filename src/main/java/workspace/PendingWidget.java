package workspace;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;

/**
 * A bound widget waiting to be placed on the home screen. Touch coordinates are on screen and stay
 * NaN when no touch point is known.
 */
public class PendingWidget {
    public final AppWidgetProviderInfo providerInfo;
    public final ComponentName component;
    public int appWidgetId;
    public int spanX;
    public int spanY;
    public Bitmap previewBitmap;
    public boolean autoStartDrag;
    public float touchX = Float.NaN;
    public float touchY = Float.NaN;

    public PendingWidget(AppWidgetProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
        this.component = providerInfo == null ? null : providerInfo.provider;
    }
}
