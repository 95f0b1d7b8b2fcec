/*
 * Adds a fullscreen entry point to the raw-sound activity that passes this activity to the
 * system-bar helper to make the bars transparent.
 */
package com.torvavel.weather.chinltead.view;

import j6.FullscreenCapable;

import app.launcher.support.SystemBarsHelper;

public class DailyWeatherLauncherBaseFullscreenRawSoundActivity extends DailyWeatherLauncherBaseRawSoundActivity implements FullscreenCapable {

    @Override
    public void enterFullscreen() {
        SystemBarsHelper.applyTransparentBars(this);
    }
}
