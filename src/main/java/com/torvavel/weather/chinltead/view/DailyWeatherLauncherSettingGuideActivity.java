package com.torvavel.weather.chinltead.view;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.torvavel.weather.chinltead.R;

import app.launcher.support.AppLauncher;

/**
 * Leads the user to make this app the default home app, then opens the launcher. The check runs on
 * every resume, so coming back from the role dialog or the home settings moves on by itself.
 */
public class DailyWeatherLauncherSettingGuideActivity extends DailyWeatherLauncherChromeActivity {

    private static final int REQUEST_HOME_ROLE = 1001;

    // The home role request from Android 10 on; before that, or without the role, the system's
    // home app settings.
    private void onSetDefaultClicked(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = getSystemService(RoleManager.class);
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME)) {
                startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME), REQUEST_HOME_ROLE);
                return;
            }
        }
        startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
    }

    private void openLauncher() {
        startActivity(new Intent(this, DailyWeatherLauncherLauncherActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_guide);
        applyChromeInsetsToRoot();

        findViewById(R.id.setting_guide_button).setOnClickListener(this::onSetDefaultClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppLauncher.isDefaultLauncher(this)) {
            openLauncher();
        }
    }
}
