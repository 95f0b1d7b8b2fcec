/*
 * Converts density-independent pixels to screen pixels using the context's display metrics, as a
 * float or rounded to a whole number.
 */
package app.launcher.support;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DensityUtils {

    private DensityUtils() {
    }

    private static float applyDpToPixels(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // COMPLEX_UNIT_DIP multiplies by displayMetrics.density; 16 dp at density 2.75 gives 44.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    // Scales by the exact density, as dpToPixels does, then rounds to whole pixels.
    public static int dpToPixelsInt(Context context, int dp) {
        // Math.round rounds halves up: 10 dp at density 1.75 is 17.5, giving 18.
        return Math.round(applyDpToPixels(context, dp));
    }

    public static float dpToPixels(Context context, float dp) {
        return applyDpToPixels(context, dp);
    }
}
