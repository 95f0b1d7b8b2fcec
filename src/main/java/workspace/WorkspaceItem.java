/*
 * Holds one home-screen item as package-private fields with getters and chaining setters; the
 * setters do not check their values. Other classes in this package can also read and write the
 * fields directly.
 */
package workspace;

import android.content.ComponentName;
import android.content.Intent;

/**
 * One home-screen item, an app shortcut or a hosted widget, with its page, cell and span. Setters
 * return the item so a new one can be built in one expression.
 */
public class WorkspaceItem {
    public enum ItemType { APP, WIDGET }

    /**
     * Zero until setId is called; nothing here assigns ids.
     */
    long id;
    /**
     * Defaults to APP, so a widget item must set its type explicitly.
     */
    ItemType type = ItemType.APP;
    /**
     * Page and cell default to zero, which is the first page's top-left cell.
     */
    int screenId;
    int cellX;
    int cellY;
    /**
     * Spans default to a single cell.
     */
    int spanX = 1;
    int spanY = 1;
    int appWidgetId;
    String providerPackage;
    String providerClass;
    String label;
    ComponentName component;
    Intent intent;

    public long getId() {
        return id;
    }

    /**
     * Each setter returns this, e.g. new
     * WorkspaceItem().setType(ItemType.WIDGET).setSpanX(2).setSpanY(2) builds a 2x2 widget item.
     */
    public WorkspaceItem setId(long id) {
        this.id = id;
        return this;
    }

    public ItemType getType() {
        return type;
    }

    public WorkspaceItem setType(ItemType type) {
        this.type = type;
        return this;
    }

    public int getScreenId() {
        return screenId;
    }

    public WorkspaceItem setScreenId(int screenId) {
        this.screenId = screenId;
        return this;
    }

    public int getCellX() {
        return cellX;
    }

    public WorkspaceItem setCellX(int cellX) {
        this.cellX = cellX;
        return this;
    }

    public int getCellY() {
        return cellY;
    }

    public WorkspaceItem setCellY(int cellY) {
        this.cellY = cellY;
        return this;
    }

    public int getSpanX() {
        return spanX;
    }

    public WorkspaceItem setSpanX(int spanX) {
        this.spanX = spanX;
        return this;
    }

    public int getSpanY() {
        return spanY;
    }

    public WorkspaceItem setSpanY(int spanY) {
        this.spanY = spanY;
        return this;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public WorkspaceItem setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
        return this;
    }

    public String getProviderPackage() {
        return providerPackage;
    }

    public WorkspaceItem setProviderPackage(String providerPackage) {
        this.providerPackage = providerPackage;
        return this;
    }

    public WorkspaceItem setProviderClass(String providerClass) {
        this.providerClass = providerClass;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public WorkspaceItem setLabel(String label) {
        this.label = label;
        return this;
    }

    public ComponentName getComponent() {
        return component;
    }

    public WorkspaceItem setComponent(ComponentName component) {
        this.component = component;
        return this;
    }

    public WorkspaceItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }
}
