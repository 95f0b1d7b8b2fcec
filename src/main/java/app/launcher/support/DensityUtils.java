package app.launcher.support;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Uses the exact density with no rounding.
     */
    private static float applyDpToPixels(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    // Scales by the rounded density factor.
    public static int dpToPixelsInt(Context context, int dp) {
        int pxInt = Math.round(getDensityRounded(context) * dp);
        return pxInt;
    }

    public static float dpToPixels(Context context, float dp) {
        return applyDpToPixels(context, dp);
    }

    // Get the rounded device density scaling factor
    private static int getDensityRounded(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;
        int densityInt = Math.round(density);
        return densityInt;
    }
}
