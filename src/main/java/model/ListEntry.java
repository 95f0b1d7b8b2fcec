package model;

import android.graphics.drawable.Drawable;

/**
 * One row of an app or widget list: what the row shows and the package it stands for.
 */
public interface ListEntry {
    Drawable getIcon();

    String getLabel();

    String getPackageName();
}
