package util;

import android.content.Context;

import app.launcher.support.AppLauncher;

/**
 * Launcher-wide checks that the home screen asks before it shows optional parts.
 */
public final class LauncherUtils {

    private LauncherUtils() {
    }

    /**
     * The first-run guide explains the home screen's gestures, so it is offered only while this
     * app is the device's home app.
     */
    public static boolean isGuideEnabled(Context context) {
        return AppLauncher.isDefaultLauncher(context);
    }
}
