/*
 * Records which bundled drawable the user picked as wallpaper and later paints it behind a view.
 * saveWallpaper turns the id into its entry name, and saveWallpaperPrefs writes the id, name and a
 * flag to a private preferences file. applyWallpaper reads the flag and name back, resolves the
 * drawable and decodes it through decodeWallpaper with the options from createDecodeOptions.
 */
package app.launcher.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Persists the user's selected in-app wallpaper resource.
 */
public final class WallpaperHelper {

    private static final String PREFS_NAME = "launcher_wallpaper";
    private static final String KEY_RESOURCE_ID = "wallpaper_resource_id";
    private static final String KEY_RESOURCE_NAME = "wallpaper_resource_name";
    /**
     * applyWallpaper tests this flag first, and it reads as false until saveWallpaper has run
     * once.
     */
    private static final String KEY_CUSTOM_WALLPAPER = "has_custom_wallpaper";

    private WallpaperHelper() {
    }

    private static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 asks for two bytes per pixel with no alpha channel, half the four bytes of the
        // ARGB_8888 default, which matters for a full-screen image.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    public static Bitmap decodeWallpaper(Resources resources, int drawableResId) {
        return BitmapFactory.decodeResource(
            resources, drawableResId,
            createDecodeOptions());
    }

    private static void saveWallpaperPrefs(Context context,
            int drawableResId, String resourceName) {
        SharedPreferences prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an applyWallpaper call right after this already sees the new values.
        prefs.edit()
                .putInt(KEY_RESOURCE_ID, drawableResId)
                .putString(KEY_RESOURCE_NAME, resourceName)
                .putBoolean(KEY_CUSTOM_WALLPAPER, true)
                .apply();
    }

    public static void saveWallpaper(Context context, int drawableResId) {
        // getResourceEntryName throws Resources.NotFoundException for an id that is not among the
        // app's resources; since it runs before any write, nothing is saved in that case.
        String resourceName = context.getResources()
                .getResourceEntryName(drawableResId);
        saveWallpaperPrefs(context, drawableResId, resourceName);
    }

    /**
     * Sets the saved wallpaper as the view's background; without a saved one, or when its drawable
     * is gone from this build, the view keeps its own. The id is looked up again by the saved name.
     */
    public static void applyWallpaper(View view) {
        Context context = view.getContext();
        SharedPreferences prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.getBoolean(KEY_CUSTOM_WALLPAPER, false)) {
            return;
        }
        Resources resources = context.getResources();
        int drawableResId = resources.getIdentifier(
            prefs.getString(KEY_RESOURCE_NAME, ""), "drawable", context.getPackageName());
        if (drawableResId != 0) {
            view.setBackground(new BitmapDrawable(resources, decodeWallpaper(resources, drawableResId)));
        }
    }
}
