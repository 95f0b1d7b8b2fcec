package app.weather.ui;

import android.graphics.drawable.Drawable;

/**
 * One launchable app: the ListEntry fields plus the activity to start and the first install time.
 * Entries are mutable and may be shared between the app list and the dock.
 */
public class AppEntry extends AbstractWidgetItem {

    private String activityName;
    private long installTime;

    public AppEntry() {
    }

    public AppEntry(String label, String packageName, String activityName, Drawable icon) {
        super(label, packageName, icon);
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }
}
