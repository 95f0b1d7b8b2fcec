/*
 * Turns on edge-to-edge drawing for an activity, then makes the root view pad itself by the
 * system-bar insets so its content stays clear of the bars.
 */
package app.launcher.support;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

public final class EdgeToEdgeHelper {

    private EdgeToEdgeHelper() {
    }

    private static void enableEdgeToEdge(ComponentActivity activity, View root) {
        EdgeToEdge.enable(activity);
        WindowInsetsHelper.applySystemBarPadding(root);
    }

    public static void setupEdgeToEdge(ComponentActivity activity, View root) {
        enableEdgeToEdge(activity, root);
    }
}
