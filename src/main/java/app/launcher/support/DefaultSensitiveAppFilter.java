package app.launcher.support;

import androidx.annotation.Nullable;

/**
 * An app counts as sensitive when its label or package contains any listed substring. Matching is
 * substring-based and case-sensitive. "Unlock" in a label does not match, but a package holding
 * "contest" matches "test".
 */
public class DefaultSensitiveAppFilter implements SensitiveAppFilter {

    // Checks whether the label or package name contains any sensitive match.
    private boolean matchesLabelOrPackage(String safeLabel, String safePackageName) {
        if (labelMatches(safeLabel)) {
            return true;
        }
        return packageMatches(safePackageName);
    }

    // Returns true if the app label contains any sensitive keyword.
    private boolean labelMatches(String safeLabel) {
        // The label list is separate from the package list and shorter. Adding a keyword to one
        // does not affect the other.
        return safeLabel.contains("unlock") || safeLabel.contains("hidden")
                || safeLabel.contains("network unlock") || safeLabel.contains("link to windows")
                || safeLabel.contains("your phone");

    }

    // Returns true if the package name contains any sensitive pattern.
    private boolean packageMatches(String safePackageName) {
        return safePackageName.contains("unlock") || safePackageName.contains("hidden")
                || safePackageName.contains("test") || safePackageName.contains("debug")
                || safePackageName.contains("engineering") || safePackageName.contains("qualcomm")
                || safePackageName.contains("diag") || safePackageName.contains("yourphone")
                || safePackageName.contains("linktowindows") || safePackageName.contains("com.microsoft.appmanager")
                || safePackageName.contains("com.microsoft.phone");
    }

    // Normalizes nulls, then checks if the app matches any sensitive pattern.
    @Override
    public boolean isSensitive(@Nullable String label, @Nullable String packageName) {
        // Null becomes "", which contains none of the keywords, so two null arguments return
        // false.
        String safeLabel = label != null ? label : "";
        String safePackageName = packageName != null ? packageName : "";

        return matchesLabelOrPackage(safeLabel, safePackageName);
    }
}
