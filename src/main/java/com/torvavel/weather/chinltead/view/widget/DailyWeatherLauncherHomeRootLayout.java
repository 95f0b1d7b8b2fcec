/*
 * Exposes the horizontal swipe detection of HorizontalSwipeLayout under home-specific names. Both
 * setters forward directly to the parent's setters, so the flag, the gesture state and the
 * listener live in the parent.
 */
package com.torvavel.weather.chinltead.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class DailyWeatherLauncherHomeRootLayout extends HorizontalSwipeLayout {
    /**
     * Declares no methods of its own, so setOnHomeSwipeListener receives the same left and right
     * callbacks, at most once per gesture.
     */
    public interface HomeSwipeListener extends SwipeListener {
    }

    public DailyWeatherLauncherHomeRootLayout(Context context) {
        this(context, null);
    }

    public DailyWeatherLauncherHomeRootLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyWeatherLauncherHomeRootLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHomeSwipeEnabled(boolean enabled) {
        setHorizontalSwipeEnabled(enabled);
    }

    public void setOnHomeSwipeListener(@Nullable HomeSwipeListener listener) {
        setHorizontalSwipeListener(listener);
    }
}
