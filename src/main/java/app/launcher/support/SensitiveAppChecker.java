/*
 * Gives static access to one shared DefaultSensitiveAppFilter, passing it a label and package name
 * and returning whether they match its keyword lists.
 */
package app.launcher.support;

import androidx.annotation.Nullable;

public class SensitiveAppChecker {

    /**
     * Created once when the class loads and reused for every check.
     */
    private static final SensitiveAppFilter FILTER = new DefaultSensitiveAppFilter();

    private SensitiveAppChecker() {
    }

    private static boolean checkSensitive(@Nullable String label, @Nullable String packageName) {
        return FILTER.isSensitive(label, packageName);
    }

    public static boolean isSensitiveApp(@Nullable String label, @Nullable String packageName) {
        return checkSensitive(label, packageName);
    }
}
