package app.launcher.support;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A thread-safe, singleton cache implementation for application information.
 * 
 * <p>This class caches application labels and icons in concurrent collections and
 * loads them asynchronously where requested, delivering results on the main thread.</p>
 * 
 * <p><b>Key Features:</b></p>
 * <ul>
 * <li><b>Singleton Pattern:</b> A single shared instance</li>
 * <li><b>Thread Safety:</b> Uses ConcurrentHashMap and ExecutorService</li>
 * <li><b>Async Loading:</b> Icons and labels can be loaded off the main thread</li>
 * <li><b>Caching:</b> Caches loaded resources to avoid repeated PackageManager calls</li>
 * <li><b>Fallbacks:</b> Provides defaults when resources cannot be loaded</li>
 * </ul>
 * 
 * <p><b>Usage:</b> Access the shared instance via {@link #getInstance()}.</p>
 * 
 */
public class AppInfoCache implements AppIconLoader {
    
    /** Separator used in building cache keys to uniquely identify components */
    private static final String SEPARATOR = "/";
    
    /** 
     * Singleton instance of the AppInfoCache.
     */
    private static AppInfoCache instance;
    
    /**
     * Thread-safe cache for application labels.
     * Key: package name or component name, Value: cached label string
     */
    private final ConcurrentHashMap<String, String> labelCache = new ConcurrentHashMap<>();
    
    /**
     * Thread-safe cache for application icons.
     * Key: package name or component name, Value: cached Drawable icon
     */
    private final ConcurrentHashMap<String, Drawable> iconCache = new ConcurrentHashMap<>();

    /**
     * Fixed thread pool of 4 threads for background icon and label loading.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    /**
     * Main thread handler for posting UI updates from background threads.
     * Ensures all callbacks are invoked on the main application thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Private constructor for singleton pattern implementation.
     * Prevents direct instantiation outside the class.
     */
    private AppInfoCache() {
        // Initialization handled by field declarations
    }

    /**
     * Returns the singleton instance of AppInfoCache, creating it on first use.
     * 
     * <p>The method is synchronized so that only one instance is ever created.</p>
     * 
     * @return The singleton AppInfoCache instance
     */
    public static synchronized AppInfoCache getInstance() {
        // Creation runs under the class lock, so concurrent first calls all get the same instance.
        // The field is never reset, so the caches, the thread pool and the handler are shared by
        // every caller for the rest of the process.
        if (instance == null) {
            instance = new AppInfoCache();
        }
        return instance;
    }
    
    /**
     * Functional interface for loading icons from the PackageManager.
     */
    @FunctionalInterface
    private interface IconLoader {
        /**
         * Loads an icon drawable.
         * 
         * @return The loaded Drawable icon
         * @throws Exception If the icon cannot be loaded
         */
        Drawable load() throws Exception;
    }

    /**
     * Functional interface for loading labels from the PackageManager.
     */
    @FunctionalInterface
    private interface LabelLoader {
        /**
         * Loads a label string.
         * 
         * @return The loaded label string
         */
        String load();
    }
    
    /**
     * Loads an icon and delivers it to the callback on the main thread.
     * 
     * <p>This method runs on a background thread; if loading fails, the default
     * icon is delivered instead.</p>
     * 
     * @param context The context for resource access
     * @param key The cache key for storing the result
     * @param iconLoader Function to load the icon
     * @param callback Callback to receive the icon
     */
    private void loadIconAndDeliver(Context context, String key, IconLoader iconLoader, IconCallback callback) {
        // Runs on an executor thread. The catch covers both the load and the cache-and-post step,
        // so any exception there becomes a default-icon delivery. The callback itself runs later
        // on the main thread and is outside this try.
        try {
            // A null result is not treated as an error here; cacheAndDeliverIcon turns it into the
            // default icon without caching it.
            Drawable icon = iconLoader.load();
            cacheAndDeliverIcon(context, key, icon, callback);
        } catch (Exception e) {
            postDefaultIcon(context, callback);
        }
    }

    /**
     * Loads a label and delivers it to the callback on the main thread.
     * 
     * <p>This method runs on a background thread.</p>
     * 
     * @param labelLoader Function to load the label
     * @param callback Callback to receive the label
     */
    private void loadLabelAndDeliver(LabelLoader labelLoader, LabelCallback callback) {
        // There is no catch because the label loaders end in getActivityLabel or getAppLabel.
        // Their loadAndCache helpers already fall back to a name and cache the result.
        String label = labelLoader.load();
        postLabel(label, callback);
    }
    
    /**
     * Helper method to load an icon from a ResolveInfo.
     * 
     * @param resolveInfo The ResolveInfo containing activity information
     * @param context The context for accessing the PackageManager
     * @return The loaded Drawable icon
     * @throws Exception If the icon cannot be loaded
     */
    private static Drawable loadIconFromResolveInfo(ResolveInfo resolveInfo, Context context) throws Exception {
        return resolveInfo.activityInfo.loadIcon(context.getPackageManager());
    }

    /**
     * Helper method to load an icon from an ActivityInfo.
     * 
     * @param activityInfo The ActivityInfo containing activity information
     * @param context The context for accessing the PackageManager
     * @return The loaded Drawable icon
     * @throws Exception If the icon cannot be loaded
     */
    private static Drawable loadIconFromActivityInfo(ActivityInfo activityInfo, Context context) throws Exception {
        return activityInfo.loadIcon(context.getPackageManager());
    }

    /**
     * Helper method to load an icon from an ApplicationInfo.
     * 
     * @param appInfo The ApplicationInfo containing application information
     * @param context The context for accessing the PackageManager
     * @return The loaded Drawable icon
     * @throws Exception If the icon cannot be loaded
     */
    private static Drawable loadIconFromAppInfo(ApplicationInfo appInfo, Context context) throws Exception {
        return appInfo.loadIcon(context.getPackageManager());
    }

    /**
     * Helper method to resolve an activity label.
     * 
     * @param context The context for accessing resources
     * @param resolveInfo The ResolveInfo containing activity information
     * @return The resolved activity label
     */
    private String resolveActivityLabel(Context context, ResolveInfo resolveInfo) {
        // The async path goes through the synchronous getter, so a background load checks
        // labelCache again and also fills it.
        return getActivityLabel(context, resolveInfo);
    }

    /**
     * Helper method to resolve an application label.
     * 
     * @param context The context for accessing resources
     * @param appInfo The ApplicationInfo containing application information
     * @return The resolved application label
     */
    private String resolveAppLabel(Context context, ApplicationInfo appInfo) {
        return getAppLabel(context, appInfo);
    }

    /**
     * Helper method to deliver a default icon to the callback.
     * 
     * @param callback The callback to receive the icon
     * @param defaultIcon The default icon to deliver
     */
    private static void deliverDefaultIcon(IconCallback callback, Drawable defaultIcon) {
        callback.onResult(defaultIcon);
    }

    /**
     * Helper method to deliver an icon to the callback.
     * 
     * @param callback The callback to receive the icon
     * @param icon The icon to deliver
     */
    private static void deliverIcon(IconCallback callback, Drawable icon) {
        callback.onResult(icon);
    }

    /**
     * Helper method to deliver a label to the callback.
     * 
     * @param callback The callback to receive the label
     * @param label The label to deliver
     */
    private static void deliverLabel(LabelCallback callback, String label) {
        callback.onResult(label);
    }
    
    /**
     * Loads an application label from the PackageManager and caches it.
     * 
     * <p>If the label cannot be loaded, the package name is used as a fallback.</p>
     * 
     * @param context The context for accessing the PackageManager
     * @param appInfo The ApplicationInfo containing application information
     * @param key The cache key for storing the label
     * @return The loaded or fallback label string
     */
    private String loadAndCacheAppLabel(Context context, ApplicationInfo appInfo, String key) {
        try {
            // If loadLabel returns null, toString throws and control takes the fallback path. The
            // fallback is cached as well, so a failed label is not retried until reset().
            CharSequence charLabel = appInfo.loadLabel(context.getPackageManager());
            String label = charLabel.toString();
            labelCache.put(key, label);
            return label;
        } catch (Exception e) {
            // The package name stands in for the label under the same key. Later lookups cannot
            // tell it apart from a loaded label.
            String label = appInfo.packageName;
            labelCache.put(key, label);
            return label;
        }
    }

    /**
     * Loads an activity label from the PackageManager and caches it.
     * 
     * <p>If the label cannot be loaded, the class name is used as a fallback.</p>
     * 
     * @param context The context for accessing the PackageManager
     * @param resolveInfo The ResolveInfo containing activity information
     * @param key The cache key for storing the label
     * @return The loaded or fallback label string
     */
    private String loadAndCacheActivityLabel(Context context, ResolveInfo resolveInfo, String key) {
        try {
            // If loadLabel returns null, toString throws and control takes the fallback path. The
            // cached fallback stays until reset().
            CharSequence charLabel = resolveInfo.loadLabel(context.getPackageManager());
            String label = charLabel.toString();
            labelCache.put(key, label);
            return label;
        } catch (Exception e) {
            // activityInfo.name is the fallback here, whereas app labels fall back to the package
            // name.
            String label = resolveInfo.activityInfo.name;
            labelCache.put(key, label);
            return label;
        }
    }

    /**
     * Posts the default icon to the callback on the main thread.
     * 
     * <p>Ensures UI updates occur on the main thread.</p>
     * 
     * @param context The context for accessing default resources
     * @param callback The callback to receive the default icon
     */
    private void postDefaultIcon(Context context, AppIconLoader.IconCallback callback) {
        if (callback != null) {
            // The default icon is fetched on the caller's thread, which is an executor thread when
            // reached from loadIconAndDeliver; only the delivery moves to the main thread. The
            // default is never cached, so later requests try the real icon again.
            Drawable defaultIcon = getDefaultIcon(context);
            mainHandler.post(() -> deliverDefaultIcon(callback, defaultIcon));
        }
    }

    /**
     * Posts an icon to the callback on the main thread.
     * 
     * <p>Ensures UI updates occur on the main thread.</p>
     * 
     * @param icon The icon to post
     * @param callback The callback to receive the icon
     */
    private void postIcon(Drawable icon, AppIconLoader.IconCallback callback) {
        if (callback != null) {
            // Cache hits are posted too, so a callback never runs inside the calling method and
            // always runs on the main thread. A null callback drops the result, but async loads
            // still fill the cache.
            mainHandler.post(() -> deliverIcon(callback, icon));
        }
    }

    /**
     * Posts a label to the callback on the main thread.
     * 
     * <p>Ensures UI updates occur on the main thread.</p>
     * 
     * @param label The label to post
     * @param callback The callback to receive the label
     */
    private void postLabel(String label, AppIconLoader.LabelCallback callback) {
        if (callback != null) {
            mainHandler.post(() -> deliverLabel(callback, label));
        }
    }

    /**
     * Builds a component key from package and class names using the separator.
     * 
     * <p>Uses {@link #SEPARATOR} to join the two strings.</p>
     * 
     * @param packageName The package name
     * @param className The class name
     * @return The constructed component key
     */
    private String buildKey(String packageName, String className) {
        // Example: "pkg" and "pkg.Main" give "pkg/pkg.Main". Android package names cannot contain
        // "/", so these keys never equal the plain package-name keys that app icons and labels use
        // in the same maps.
        return packageName + SEPARATOR + className;
    }

    /**
     * Caches an icon and posts it to the callback, or uses default if null.
     * 
     * @param context The context for accessing default resources
     * @param key The cache key for storing the icon
     * @param icon The icon to cache (may be null)
     * @param callback The callback to receive the icon
     */
    private void cacheAndDeliverIcon(Context context, String key, Drawable icon, AppIconLoader.IconCallback callback) {
        // Only non-null icons are stored. A null result posts the default and leaves the key
        // empty, so the next request loads again.
        if (icon != null) {
            iconCache.put(key, icon);
            postIcon(icon, callback);
        } else {
            postDefaultIcon(context, callback);
        }
    }

    /**
     * Loads an icon on a background thread and delivers it to the callback on the main thread.
     * 
     * <p>The {@link #loadIconAndDeliver(Context, String, IconLoader, IconCallback)} method
     * loads the icon and caches or posts the result.</p>
     * 
     * @param context The context for resource access
     * @param key The cache key for storing the result
     * @param iconLoader Function to load the icon
     * @param callback Callback to receive the icon
     */
    private void loadIconAsync(Context context, String key, IconLoader iconLoader, AppIconLoader.IconCallback callback) {
        // The pool has four threads and further loads queue behind them. Two requests for the same
        // uncached key that arrive before the first load finishes each run their own load, and the
        // later put replaces the earlier entry.
        executor.execute(() -> loadIconAndDeliver(context, key, iconLoader, callback));
    }

    /**
     * Fetches an icon, using cache if available, otherwise loads asynchronously.
     * 
     * <p>Checks the icon cache first to avoid unnecessary loading.</p>
     * 
     * @param context The context for resource access
     * @param key The cache key for lookup and storage
     * @param callback Callback to receive the icon
     * @param iconLoader Function to load the icon if not cached
     */
    private void fetchIcon(
            Context context, String key,
            AppIconLoader.IconCallback callback,
            IconLoader iconLoader) {
        Drawable cachedIcon = iconCache.get(key);

        // A hit is posted rather than returned, so hits and misses both reach the callback later
        // on the main thread.
        if (cachedIcon != null) {
            postIcon(cachedIcon, callback);
            return;
        }

        loadIconAsync(context, key, iconLoader, callback);
    }

    /**
     * Fetches a label, using cache if available, otherwise loads asynchronously.
     * 
     * <p>Checks the label cache first to avoid unnecessary loading.</p>
     * 
     * @param key The cache key for lookup and storage
     * @param callback Callback to receive the label
     * @param labelLoader Function to load the label if not cached
     */
    private void fetchLabel(String key, AppIconLoader.LabelCallback callback, LabelLoader labelLoader) {
        // Misses go to the pool without a second check here. The loader's getter checks the cache
        // again on the worker thread.
        String cachedLabel = labelCache.get(key);
        if (cachedLabel != null) {
            postLabel(cachedLabel, callback);
            return;
        }
        
        executor.execute(() -> loadLabelAndDeliver(labelLoader, callback));
    }

    /**
     * Returns the system default activity icon.
     * 
     * <p>Provides a fallback when an application icon cannot be loaded.</p>
     * 
     * @param context The context for accessing the PackageManager
     * @return The default activity icon Drawable
     */
    private Drawable getDefaultIcon(Context context) {
        // This asks the PackageManager each time and never goes into iconCache.
        return context.getPackageManager().getDefaultActivityIcon();
    }

    /**
     * Clears all cached labels and icons, forcing reloads on subsequent requests.
     */
    @Override
    public void reset() {
        // Queued or running loads are not cancelled. A load that finishes after this call puts its
        // result back into the cleared map.
        labelCache.clear();
        iconCache.clear();
    }

    /**
     * Loads an activity label asynchronously and delivers it to the callback.
     * 
     * <p>Delivers an empty label when no activity information is available.</p>
     * 
     * @param context The context for accessing the PackageManager
     * @param resolveInfo The ResolveInfo containing activity information
     * @param callback The callback to receive the label
     */
    @Override
    public void loadActivityLabel(
            Context context,
            ResolveInfo resolveInfo,
            AppIconLoader.LabelCallback callback) {
        // Null input answers with "" on the main thread without touching the cache or the pool.
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            postLabel("", callback);
            return;
        }
    
        final String key = buildKey(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        
        fetchLabel(key, callback, () -> resolveActivityLabel(context, resolveInfo));
    }

    /**
     * Retrieves the label for a ResolveInfo synchronously, using cache if available.
     * 
     * <p>This method provides a synchronous way to get labels when asynchronous loading is not appropriate.</p>
     * 
     * @param context The context for accessing the PackageManager
     * @param resolveInfo The ResolveInfo containing activity information
     * @return The label string, or an empty string when no activity information is available
     */
    @Override
    public String getActivityLabel(Context context, ResolveInfo resolveInfo) {
        // On a miss this calls the PackageManager synchronously on whatever thread called it.
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return "";
        }
    
        String key = buildKey(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        String cachedLabel = labelCache.get(key);

        return cachedLabel != null ? cachedLabel : loadAndCacheActivityLabel(context, resolveInfo, key);
    }

    /**
     * Retrieves the icon for an ApplicationInfo synchronously, using cache if available.
     * 
     * <p>Returns a default icon if the application icon cannot be loaded.</p>
     * 
     * @param context The context for accessing the PackageManager
     * @param appInfo The ApplicationInfo containing application information
     * @return The icon Drawable
     */
    @Override
    public Drawable getAppIcon(Context context, ApplicationInfo appInfo) {
        // Null input gets the default icon, which is not cached.
        if (appInfo == null) return getDefaultIcon(context);
    
        String packageName = appInfo.packageName;

        // Keyed by package name alone, the same key loadAppIcon uses, so both paths share entries.
        Drawable cachedIcon = iconCache.get(packageName);

        if (cachedIcon != null) return cachedIcon;
    
        try {
            // A null icon or a thrown exception falls through to the default without caching, so
            // the next call tries again.
            Drawable icon = appInfo.loadIcon(context.getPackageManager());
            if (icon != null) {
                iconCache.put(packageName, icon);
                return icon;
            }
        } catch (Exception ignored) {
            // Ignore and use default icon
        }
    
        return getDefaultIcon(context);
    }

    /**
     * Retrieves the label for an ApplicationInfo synchronously, using cache if available.
     * 
     * <p>Returns an empty string if no ApplicationInfo is given, and the package name
     * if the label cannot be loaded.</p>
     * 
     * @param context The context for accessing the PackageManager
     * @param appInfo The ApplicationInfo containing application information
     * @return The label string
     */
    @Override
    public String getAppLabel(Context context, ApplicationInfo appInfo) {
        if (appInfo == null) {
            return "";
        }
    
        // This is the same package-name key as loadAppLabel, so a label cached by either path
        // serves both.
        String key = appInfo.packageName;
        String cachedLabel = labelCache.get(key);

        return cachedLabel != null ? cachedLabel : loadAndCacheAppLabel(context, appInfo, key);
    }

    /**
     * Loads an application label asynchronously and delivers it to the callback.
     * 
     * <p>Delivers an empty label when no ApplicationInfo is given.</p>
     * 
     * @param context The context for accessing the PackageManager
     * @param applicationInfo The ApplicationInfo containing application information
     * @param callback The callback to receive the label
     */
    @Override
    public void loadAppLabel(
            Context context,
            ApplicationInfo applicationInfo,
            AppIconLoader.LabelCallback callback) {
        if (applicationInfo == null) {
            postLabel("", callback);
            return;
        }
    
        final String key = applicationInfo.packageName;
        
        fetchLabel(key, callback, () -> resolveAppLabel(context, applicationInfo));
    }

    /**
     * Retrieves the icon for an ActivityInfo synchronously, using cache if available.
     * 
     * <p>Returns a default icon if the activity icon cannot be loaded.</p>
     * 
     * @param context The context for accessing the PackageManager
     * @param activityInfo The ActivityInfo containing activity information
     * @return The icon Drawable
     */
    @Override
    public Drawable getActivityIcon(Context context, ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return getDefaultIcon(context);
        }
    
        // This is the same package/class key as loadActivityIcon and loadResolveIcon, so all three
        // share one entry per activity.
        String key = buildKey(activityInfo.packageName, activityInfo.name);
        Drawable cachedIcon = iconCache.get(key);
        if (cachedIcon != null) {
            return cachedIcon;
        }
    
        try {
            Drawable icon = activityInfo.loadIcon(context.getPackageManager());
            if (icon != null) {
                iconCache.put(key, icon);
                return icon;
            }
        } catch (Exception ignored) {
            // Ignore and use default icon
        }
    
        return getDefaultIcon(context);
    }

    /**
     * Loads an activity icon asynchronously and delivers it to the callback.
     * 
     * <p>Delivers the default icon when no ActivityInfo is given.</p>
     * 
     * @param applicationContext The context for accessing the PackageManager
     * @param activityInfo The ActivityInfo containing activity information
     * @param callback The callback to receive the icon
     */
    @Override
    public void loadActivityIcon(
            Context applicationContext,
            ActivityInfo activityInfo, AppIconLoader.IconCallback callback) {
        if (activityInfo == null) {
            // Null input still answers a non-null callback, with the default icon on the main
            // thread.
            postDefaultIcon(applicationContext, callback);
            return;
        }
    
        final String key = buildKey(activityInfo.packageName, activityInfo.name);
        
        fetchIcon(applicationContext, key, callback, () -> loadIconFromActivityInfo(activityInfo, applicationContext));
    }

    /**
     * Loads an application icon asynchronously and delivers it to the callback.
     * 
     * <p>Delivers the default icon when no ApplicationInfo is given.</p>
     * 
     * @param applicationContext The context for accessing the PackageManager
     * @param applicationInfo The ApplicationInfo containing application information
     * @param callback The callback to receive the icon
     */
    @Override
    public void loadAppIcon(
            Context applicationContext,
            ApplicationInfo applicationInfo, AppIconLoader.IconCallback callback) {
        if (applicationInfo == null) {
            postDefaultIcon(applicationContext, callback);
            return;
        }
    
        final String packageName = applicationInfo.packageName;
        
        // The package-name key is shared with getAppIcon.
        fetchIcon(applicationContext, packageName, callback, () -> loadIconFromAppInfo(applicationInfo, applicationContext));
    }

    /**
     * Loads an icon for a ResolveInfo asynchronously and delivers it to the callback.
     * 
     * <p>Uses the activity information from the ResolveInfo to determine the package and class names.</p>
     * 
     * @param applicationContext The context for accessing the PackageManager
     * @param resolveInfo The ResolveInfo containing activity information
     * @param callback The callback to receive the icon
     */
    @Override
    public void loadResolveIcon(
            Context applicationContext,
            ResolveInfo resolveInfo,
            AppIconLoader.IconCallback callback) {
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            postDefaultIcon(applicationContext, callback);
            return;
        }
    
        // The key matches loadActivityIcon for the same activity, and the icon comes from
        // resolveInfo.activityInfo either way.
        final String key = buildKey(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        
        fetchIcon(applicationContext, key, callback, () -> loadIconFromResolveInfo(resolveInfo, applicationContext));
    }
}
