/*
 * Sets out how launcher icons are found. A lookup by package and activity class can return null
 * when no bundled icon exists. Two resolvers, for activity and application icons, are declared to
 * return a drawable and may consult an optional AppIconLoader before system loading.
 */
package app.launcher.support;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IconLoader {
    @Nullable Drawable getIconByComponent(@Nullable Context context, @Nullable String packageName, @Nullable String activityClassName);

    @NonNull Drawable resolveActivityIcon(@Nullable Context context, @NonNull PackageManager packageManager, @Nullable AppIconLoader resourceLoader, @NonNull String packageName, @Nullable ActivityInfo activityInfo);

    @NonNull Drawable resolveAppIcon(@Nullable Context context, @NonNull PackageManager packageManager, @Nullable AppIconLoader resourceLoader, @NonNull String packageName, @Nullable ApplicationInfo applicationInfo);
}
