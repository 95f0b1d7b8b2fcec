/*
 * Activity base that holds a public flag, true by default, which the listener's setter writes and
 * getter reads; finish() goes straight to the superclass without reading the flag.
 */
package com.torvavel.weather.chinltead.view;

import androidx.appcompat.app.AppCompatActivity;

import j6.PlayAdOnFinishListener;

public class DailyWeatherLauncherAdFinishingActivity extends AppCompatActivity implements PlayAdOnFinishListener {
    public boolean playAdOnFinish = true;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setPlayAdOnFinish(boolean playAd) {
        playAdOnFinish = playAd;
    }

    @Override
    public boolean isPlayAdOnFinish() {
        return playAdOnFinish;
    }
}
