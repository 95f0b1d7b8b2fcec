/*
 * Resolves icons for launcher entries, preferring drawables bundled in the app over system icons.
 * A static table maps package names to bundled drawables; a component table keyed by package and
 * activity is checked before it but is built empty. Both resolvers first try these tables through
 * getIconByComponent. With no match, they ask the supplied AppIconLoader, then the ActivityInfo or
 * ApplicationInfo itself, and last the package manager's default activity icon. Both maps are
 * read-only after class initialisation, and the class keeps no instance fields, so the shared
 * INSTANCE carries no per-call state.
 */
package app.launcher.support;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvavel.weather.chinltead.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LauncherIconLoader implements IconLoader {

    /**
     * Tag for the error logs written when a drawable or icon fails to load.
     */
    private static final String TAG = "DailyWeatherLauncherLauncherIconTool";

    /**
     * Typed as the interface so callers depend only on IconLoader; with no instance state, one
     * shared object serves all callers.
     */
    public static final IconLoader INSTANCE = new LauncherIconLoader();

    // Maps "package/activity" components to icon resources
    private static final Map<String, Integer> ICON_RES_BY_COMPONENT;

    // Maps package names to icon resources
    private static final Map<String, Integer> ICON_RES_BY_PACKAGE;

    static {
        // Both tables are filled only here, during class initialisation, then wrapped read-only.
        // byComponent gets no entries, so every component lookup misses and the package table
        // decides.
        HashMap<String, Integer> byComponent = new HashMap<>();
        HashMap<String, Integer> byPackage = new HashMap<>();

        // Keys are exact package names matched by equals, so a package not listed, or one
        // differing in case, gets no bundled icon.
        byPackage.put("com.whatsapp", R.drawable.p0);
        byPackage.put("com.facebook.katana", R.drawable.G);
        byPackage.put("com.instagram.android", R.drawable.N);
        byPackage.put("com.zhiliaoapp.musically", R.drawable.k0);
        byPackage.put("com.twitter.android", R.drawable.r0);
        byPackage.put("org.telegram.messenger", R.drawable.h0);
        byPackage.put("com.snapchat.android", R.drawable.d0);
        byPackage.put("com.google.android.youtube", R.drawable.s0);
        byPackage.put("com.netflix.mediaclient", R.drawable.Q);
        byPackage.put("com.spotify.music", R.drawable.f0);
        byPackage.put("com.google.android.apps.maps", R.drawable.L);
        byPackage.put("com.google.android.gm", R.drawable.J);
        byPackage.put("com.android.chrome", R.drawable.x);
        byPackage.put("us.zoom.videomeetings", R.drawable.t0);
        byPackage.put("com.ubercab", R.drawable.m0);
        byPackage.put("com.airbnb.android", R.drawable.s);
        byPackage.put("com.amazon.mShop.android.shopping", R.drawable.t);
        byPackage.put("com.paypal.android.p2pmobile", R.drawable.T);
        byPackage.put("com.duolingo", R.drawable.F);
        byPackage.put("com.discord", R.drawable.B);

        // All these browser packages map to one drawable, so they share a single icon instead of
        // each having its own.
        byPackage.put("org.mozilla.firefox", R.drawable.u);
        byPackage.put("com.microsoft.emmx", R.drawable.u);
        byPackage.put("com.opera.browser", R.drawable.u);
        byPackage.put("com.opera.mini.native", R.drawable.u);
        byPackage.put("com.sec.android.app.sbrowser", R.drawable.u);
        byPackage.put("com.brave.browser", R.drawable.u);
        byPackage.put("com.duckduckgo.mobile.android", R.drawable.u);
        byPackage.put("com.UCMobile.intl", R.drawable.u);
        byPackage.put("com.yandex.browser", R.drawable.u);
        byPackage.put("com.kiwibrowser.browser", R.drawable.u);
        byPackage.put("com.vivaldi.browser", R.drawable.u);

        byPackage.put("com.android.vending", R.drawable.M);

        // Settings and two TV packages share one drawable.
        byPackage.put("com.android.settings", R.drawable.c0);
        byPackage.put("com.android.tv.settings", R.drawable.c0);
        byPackage.put("com.google.android.tvlauncher", R.drawable.c0);

        // Dialer and contacts packages from several makers share one drawable.
        byPackage.put("com.android.dialer", R.drawable.U);
        byPackage.put("com.google.android.dialer", R.drawable.U);
        byPackage.put("com.samsung.android.dialer", R.drawable.U);
        byPackage.put("com.android.contacts", R.drawable.U);
        byPackage.put("com.google.android.contacts", R.drawable.U);
        byPackage.put("com.huawei.contacts", R.drawable.U);
        byPackage.put("com.xiaomi.xdialer", R.drawable.U);
        byPackage.put("com.oppo.contacts", R.drawable.U);
        byPackage.put("com.vivo.contacts", R.drawable.U);

        byPackage.put("com.google.android.apps.messaging", R.drawable.O);

        // Camera apps from many makers share one drawable, as the gallery and music groups below
        // do too.
        byPackage.put("com.android.camera", R.drawable.w);
        byPackage.put("com.android.camera2", R.drawable.w);
        byPackage.put("com.google.android.GoogleCamera", R.drawable.w);
        byPackage.put("com.samsung.android.camera", R.drawable.w);
        byPackage.put("com.sec.android.app.camera", R.drawable.w);
        byPackage.put("com.huawei.camera", R.drawable.w);
        byPackage.put("com.xiaomi.camera", R.drawable.w);
        byPackage.put("com.mi.android.camera", R.drawable.w);
        byPackage.put("com.oppo.camera", R.drawable.w);
        byPackage.put("com.vivo.camera", R.drawable.w);
        byPackage.put("com.motorola.camera", R.drawable.w);
        byPackage.put("com.sonyericsson.android.camera", R.drawable.w);
        byPackage.put("com.lge.camera", R.drawable.w);
        byPackage.put("com.asus.camera", R.drawable.w);
        byPackage.put("org.codeaurora.snapcam", R.drawable.w);

        byPackage.put("com.android.gallery3d", R.drawable.V);
        byPackage.put("com.google.android.apps.photos", R.drawable.V);
        byPackage.put("com.samsung.android.gallery3d", R.drawable.V);
        byPackage.put("com.samsung.android.photos", R.drawable.V);
        byPackage.put("com.miui.gallery", R.drawable.V);
        byPackage.put("com.huawei.photos", R.drawable.V);
        byPackage.put("com.oppo.gallery3d", R.drawable.V);
        byPackage.put("com.vivo.gallery", R.drawable.V);
        byPackage.put("com.coloros.gallery3d", R.drawable.V);

        byPackage.put("com.android.music", R.drawable.P);
        byPackage.put("com.google.android.music", R.drawable.P);
        byPackage.put("com.samsung.android.music", R.drawable.P);
        byPackage.put("com.miui.player", R.drawable.P);
        byPackage.put("com.huawei.music", R.drawable.P);
        byPackage.put("com.oppo.music", R.drawable.P);
        byPackage.put("com.vivo.music", R.drawable.P);
        byPackage.put("com.asus.music", R.drawable.P);

        ICON_RES_BY_COMPONENT = Collections.unmodifiableMap(byComponent);
        ICON_RES_BY_PACKAGE = Collections.unmodifiableMap(byPackage);
    }

    // Look up a drawable by component (package + activity class name)
    @Nullable private static Drawable getComponentIcon(@NonNull Context safeContext, @NonNull String safePackageName, @Nullable String safeActivityClassName) {
        // Without an activity class name no component key can be built, so the caller falls back
        // to the package table.
        if (safeActivityClassName == null) {
            return null;
        }
        // Example: package "com.example.app" and class "com.example.app.MainActivity" form the key
        // "com.example.app/com.example.app.MainActivity".
        String key = safePackageName + "/" + safeActivityClassName;
        Integer resId = ICON_RES_BY_COMPONENT.get(key);
        return loadDrawableOrNull(safeContext, resId);
    }

    // Safely load a drawable by resource id, returning null on failure
    @Nullable private static Drawable loadDrawableOrNull(@NonNull Context safeContext, @Nullable Integer resId) {
        // A missing entry and a failed load both give null, so callers cannot tell them apart and
        // simply move to the next source.
        if (resId == null) {
            return null;
        }

        try {
            // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown id; that
            // is logged here and turned into null.
            return ContextCompat.getDrawable(safeContext, resId);
        } catch (Exception e) {
            Log.e(TAG, "Failed to load drawable: " + resId, e);
            return null;
        }
    }

    // Look up a drawable by package name only
    @Nullable private static Drawable getPackageIcon(@NonNull Context safeContext, @NonNull String safePackageName) {
        Integer resId = ICON_RES_BY_PACKAGE.get(safePackageName);
        return loadDrawableOrNull(safeContext, resId);
    }

    // Look up a bundled icon for the activity's component or package
    @Nullable private Drawable resolveComponentIcon(@Nullable Context context, @NonNull String packageName, @Nullable ActivityInfo activityInfo) {
        // This goes through the public getIconByComponent, so a subclass that overrides it changes
        // both resolvers.
        String activityClassName = activityInfo != null ? activityInfo.name : null;
        return getIconByComponent(context, packageName, activityClassName);
    }

    // Get an activity icon via the resource loader or system fallback
    @NonNull private Drawable getActivityIconFallback(@Nullable Context safeContext, @NonNull PackageManager packageManager, @Nullable AppIconLoader resourceLoader, @Nullable ActivityInfo activityInfo, @NonNull String packageName) {
        try {
            // The resource loader is used only when loader, context and info are all present; a
            // null context skips the loader and goes straight to loadIcon.
            if (resourceLoader != null && safeContext != null && activityInfo != null) {
                return resourceLoader.getActivityIcon(safeContext, activityInfo);
            }
            if (activityInfo != null) {
                return activityInfo.loadIcon(packageManager);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to load activity icon: " + packageName, e);
        }
        // Reached when activityInfo is null or a load throws, giving the platform's generic
        // activity icon.
        return packageManager.getDefaultActivityIcon();
    }

    // Get an app icon via the resource loader or system fallback
    @NonNull private Drawable getApplicationIconFallback(@Nullable Context safeContext, @NonNull PackageManager packageManager, @Nullable AppIconLoader resourceLoader, @Nullable ApplicationInfo appInfo, @NonNull String packageName) {
        try {
            if (resourceLoader != null && safeContext != null && appInfo != null) {
                // Same order as the activity fallback: loader first, then the ApplicationInfo's
                // own icon.
                return resourceLoader.getAppIcon(safeContext, appInfo);
            }
            if (appInfo != null) {
                return appInfo.loadIcon(packageManager);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to load application icon: " + packageName, e);
        }
        // The application path also falls back to the default activity icon; there is no separate
        // default for applications.
        return packageManager.getDefaultActivityIcon();
    }

    @Nullable
    @Override
    public Drawable getIconByComponent(@Nullable Context safeContext, @Nullable String packageName, @Nullable String componentClassName) {
        // A null context or package skips both tables and returns null.
        if (safeContext != null && packageName != null) {
            // A component match wins over a package match, so an activity-specific entry would
            // override the package icon.
            Drawable componentIcon = getComponentIcon(safeContext, packageName, componentClassName);
            if (componentIcon != null) {
                return componentIcon;
            }
            return getPackageIcon(safeContext, packageName);
        }
        return null;
    }

    @NonNull
    @Override
    public Drawable resolveActivityIcon(@Nullable Context safeContext, @NonNull PackageManager packageManager, @Nullable AppIconLoader resourceLoader, @NonNull String packageName, @Nullable ActivityInfo activityInfo) {
        // Bundled icons take priority over anything the AppIconLoader or the system would return.
        Drawable componentIcon = resolveComponentIcon(safeContext, packageName, activityInfo);
        if (componentIcon != null) {
            return componentIcon;
        }
        return getActivityIconFallback(safeContext, packageManager, resourceLoader, activityInfo, packageName);
    }

    @NonNull
    @Override
    public Drawable resolveAppIcon(@Nullable Context safeContext, @NonNull PackageManager packageManager, @Nullable AppIconLoader resourceLoader, @NonNull String packageName, @Nullable ApplicationInfo appInfo) {
        // Null activity info means only the package table can match here.
        Drawable componentIcon = resolveComponentIcon(safeContext, packageName, null);
        if (componentIcon != null) {
            return componentIcon;
        }
        return getApplicationIconFallback(safeContext, packageManager, resourceLoader, appInfo, packageName);
    }
}
