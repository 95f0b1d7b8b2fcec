/*
 * Returns wind direction text as given, or a string resource when it is null or empty.
 */
package app.launcher.support;

import android.content.Context;
import android.text.TextUtils;

import com.torvavel.weather.chinltead.R;

public final class TextFallback {

    private TextFallback() {
    }

    public static String getDirectionName(Context context, String windDirection) {
        return resolveText(context, windDirection);
    }

    // Falls back to the default string when the given text is empty.
    private static String resolveText(Context context, String windDirection) {
        // TextUtils.isEmpty is true for null and for "", so both get the resource string;
        // whitespace-only text counts as present and is returned unchanged.
        boolean hasText = !TextUtils.isEmpty(windDirection);
        if (hasText) {
            return windDirection;
        }
        return context.getString(R.string.u3);
    }
}
