/*
 * Holds a label, package name and icon as a mutable ListEntry; subclasses either use the empty
 * constructor plus setters or pass all three values to the three-argument constructor.
 */
package app.weather.ui;

import android.graphics.drawable.Drawable;

import model.ListEntry;

public abstract class AbstractWidgetItem implements ListEntry {

    private String label;
    private String packageName;
    private Drawable icon;

    /**
     * Leaves every field null until the setters are called.
     */
    protected AbstractWidgetItem() {
    }

    /**
     * Routes through setFields, so each field takes the given value, null included.
     */
    protected AbstractWidgetItem(String label, String packageName, Drawable icon) {
        setFields(label, packageName, icon);
    }

    private void setFields(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }
}
