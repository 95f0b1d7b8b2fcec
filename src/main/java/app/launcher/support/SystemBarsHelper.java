/*
 * Makes an activity's window draw behind transparent status and navigation bars. On Android 11 and
 * above it turns off decor fitting through the window API and sets the bars to reappear briefly on
 * swipe. Below that it sets the older layout flags on the decor view. Exceptions anywhere are
 * swallowed, so a failure stops the setup without crashing the caller.
 */
package app.launcher.support;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class SystemBarsHelper {

    private SystemBarsHelper() {
    }

    public static void applyTransparentBars(Activity activity) {
        // Any exception is ignored; steps already applied before it stay in effect.
        try {
            applyToWindow(activity);
        } catch (Exception ignored) {
        }
    }

    // Lets the window draw behind the system bars, adapting to the SDK version.
    private static void setImmersiveFlags(Window window) {
        // setDecorFitsSystemWindows and getInsetsController exist only from API 30, hence the
        // version branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                // This behaviour only matters while bars are hidden; nothing in this class hides
                // them.
                controller.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                );
            }
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // These flags lay content out under both bars while leaving them visible;
                // LAYOUT_STABLE keeps the reported insets steady if the bars later show or hide.
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                );
            }
        }
    }

    // Sets status bar and navigation bar colors to fully transparent.
    private static void setBarColorsTransparent(Window window) {
        // The transparent colours let content drawn underneath show through; the layout flags
        // alone only extend the drawing area.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    private static void applyToWindow(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        setImmersiveFlags(window);
        setBarColorsTransparent(window);
    }
}
