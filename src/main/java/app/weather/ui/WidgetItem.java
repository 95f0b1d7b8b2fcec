/*
 * A widget list entry that either wraps an AppWidgetProviderInfo or marks itself as a system
 * widget without one.
 */
package app.weather.ui;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;

public class WidgetItem extends AbstractWidgetItem {

    private AppWidgetProviderInfo providerInfo;
    private boolean systemWidget;

    /**
     * Leaves systemWidget false and providerInfo null until the setters run.
     */
    public WidgetItem() {
    }

    public WidgetItem(String label, String packageName, Drawable icon,
                      AppWidgetProviderInfo providerInfo) {
        super(label, packageName, icon);
        this.providerInfo = providerInfo;
        this.systemWidget = false;
    }

    /**
     * No provider info, so getProviderInfo returns null and the item is flagged as a system
     * widget.
     */
    public WidgetItem(String label, String packageName, Drawable icon) {
        super(label, packageName, icon);
        this.systemWidget = true;
    }

    public AppWidgetProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public boolean isSystemWidget() {
        return systemWidget;
    }

    public void setProviderInfo(AppWidgetProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }

    public void setSystemWidget(boolean systemWidget) {
        this.systemWidget = systemWidget;
    }
}
