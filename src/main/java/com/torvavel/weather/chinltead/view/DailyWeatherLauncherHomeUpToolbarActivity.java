/*
 * Abstract activity that shows an up arrow on the support action bar and closes itself when it is
 * pressed. Subclasses call setActionBarTitle, which does nothing without an action bar and keeps
 * the current title when given 0.
 */
package com.torvavel.weather.chinltead.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

public abstract class DailyWeatherLauncherHomeUpToolbarActivity extends AppCompatActivity {

    private void setupActionBar(@StringRes int titleResId) {
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (titleResId != 0) {
            getSupportActionBar().setTitle(titleResId);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Returning true marks the up navigation as handled.
        return true;
    }

    protected void setActionBarTitle(@StringRes int titleResId) {
        setupActionBar(titleResId);
    }
}
