/*
 * Contract for deciding from an app label and package name, either of which may be null, whether
 * an app counts as sensitive.
 */
package app.launcher.support;

import androidx.annotation.Nullable;

public interface SensitiveAppFilter {

    boolean isSensitive(@Nullable String appLabel, @Nullable String lowerPackageName);
}
