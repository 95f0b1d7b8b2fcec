/*
 * Turns off both child clipping and padding clipping in every constructor through the same init.
 * As a result, children drawn past this layer's bounds or into its padding are not cut off.
 */
package com.torvavel.weather.chinltead.view.workspace;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import launcher.drag.DragLayer;

public class DailyWeatherLauncherAppDragLayer extends DragLayer {
    public DailyWeatherLauncherAppDragLayer(@NonNull Context context) {
        super(context);
        init();
    }

    public DailyWeatherLauncherAppDragLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DailyWeatherLauncherAppDragLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupClipping();
    }

    private void setupClipping() {
        setClipChildren(false);
        setClipToPadding(false);
    }
}
