package app.launcher.support;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * Loads icons and labels for apps and activities. The get methods return directly; the load
 * methods deliver the same kind of result through a callback.
 */
public interface AppIconLoader {

    // Async activity icon loading with callback
    void loadActivityIcon(Context context, ActivityInfo activityInfo, IconCallback callback);

    // Async app icon loading with callback
    void loadAppIcon(Context context, ApplicationInfo appInfo, IconCallback callback);

    // Async resolve icon loading with callback
    void loadResolveIcon(Context context, ResolveInfo resolveInfo, IconCallback callback);

    // IconCallback — receives a loaded icon Drawable
    interface IconCallback {
        void onResult(Drawable drawable);
    }

    // LabelCallback — receives a loaded label string
    interface LabelCallback {
        void onResult(String label);
    }

    /**
     * Synchronous counterparts of the load methods, returning the value instead of using a
     * callback.
     */
    Drawable getActivityIcon(Context context, ActivityInfo activityInfo);

    Drawable getAppIcon(Context context, ApplicationInfo appInfo);

    // Async app label loading with callback
    void loadAppLabel(Context context, ApplicationInfo appInfo, LabelCallback callback);

    String getAppLabel(Context context, ApplicationInfo appInfo);

    // Async activity label loading with callback
    void loadActivityLabel(Context context, ResolveInfo resolveInfo, LabelCallback callback);

    String getActivityLabel(Context context, ResolveInfo resolveInfo);

    void reset();
}
