/*
 * Welcome screen whose continue button sends the user onward: to the setting guide when this app
 * is not the default launcher, otherwise straight to the launcher activity. Both paths finish this
 * activity afterwards, so going back does not return here.
 */
package com.torvavel.weather.chinltead.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvavel.weather.chinltead.R;

import app.weather.SavedCityManager;

import app.launcher.support.AppLauncher;

public class DailyWeatherLauncherWelcomeActivity extends DailyWeatherLauncherChromeActivity {
    SavedCityManager cityManager;

    private void openNextScreen() {
        if (!AppLauncher.isDefaultLauncher(this)) {
            openSettingGuide();
            return;
        }

        openLauncher();
    }

    private void onContinueClicked(View view) {
        openNextScreen();
    }

    private void openSettingGuide() {
        Intent intent = new Intent(this, DailyWeatherLauncherSettingGuideActivity.class);
        startActivity(intent);

        finish();
    }

    private void openLauncher() {
        Intent intent = new Intent(this, DailyWeatherLauncherLauncherActivity.class);
        startActivity(intent);

        finish();
    }

    private void bindClickListeners() {
        // The listener is attached only when the layout contains this view. Without it, the screen
        // offers no way forward.
        View continueButton = findViewById(R.id.M0);

        if (continueButton != null) {
            continueButton.setOnClickListener(this::onContinueClicked);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c);
        applyChromeInsetsToRoot();

        bindClickListeners();
        cityManager = SavedCityManager.getInstance();
    }
}
