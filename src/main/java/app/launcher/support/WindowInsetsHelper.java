/*
 * Keeps a view padded by the current system-bar insets. It registers an insets listener that
 * rewrites the view's padding each time insets are dispatched.
 */
package app.launcher.support;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsHelper {

    private WindowInsetsHelper() {
    }

    public static void applySystemBarPadding(View target) {
        // A null view is ignored, so no listener is attached.
        if (target == null) {
            return;
        }
        setupInsetsListener(target);
    }

    // Applies the system-bar insets as padding to the given view.
    private static WindowInsetsCompat applyInsetsPadding(View v, WindowInsetsCompat insets) {
        // systemBars() combines the status bar, navigation bar and caption bar insets.
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // setPadding replaces all four sides, so any padding set on this view in layout or code is
        // overwritten on each dispatch.
        v.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                systemInsets.bottom
        );
        // Return the insets unconsumed
        return insets;
    }

    // Attaches an OnApplyWindowInsetsListener that delegates to applyInsetsPadding.
    private static void setupInsetsListener(View target) {
        // This replaces any insets listener already set on the view.
        ViewCompat.setOnApplyWindowInsetsListener(target, (v, insets) -> applyInsetsPadding(v, insets));
    }
}
