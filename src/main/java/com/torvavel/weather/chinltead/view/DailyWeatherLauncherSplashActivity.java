/*
 * Shows a splash screen built in code, with a background, a logo and a spinning loading icon.
 * After three seconds it moves on to exactly one next screen, chosen in navigateNext. That is the
 * welcome screen on the very first launch, otherwise a guide when the app is not the default
 * launcher, otherwise the launcher activity. Each route finishes the splash. The first-launch flag
 * lives in "splash_prefs" and is cleared the first time it is read, and onDestroy cancels the
 * pending timer so that leaving early skips navigation.
 */
package com.torvavel.weather.chinltead.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvavel.weather.chinltead.R;
import com.torvavel.weather.chinltead.kixua.Futile;

import java.util.Timer;
import java.util.TimerTask;

import app.weather.SavedCityManager;

import app.launcher.support.AppLauncher;

public class DailyWeatherLauncherSplashActivity extends DailyWeatherLauncherChromeActivity {

    private static final String PREFS_NAME = "splash_prefs";
    private static final String FIRST_LAUNCH_KEY = "first_launch";
    SavedCityManager cityManager;
    /**
     * Kept as a field so onDestroy can cancel the pending task.
     */
    private Timer navigationTimer;

    private void navigateNext() {
        // The first launch wins even when the app is not yet the default launcher. The launcher
        // check only decides on later launches.
        if (openWelcomeIfFirstLaunch()) {
            return;
        }

        if (openSettingGuideIfNeeded()) {
            return;
        }

        openLauncherActivity();
    }

    private boolean openWelcomeIfFirstLaunch() {
        if (!isFirstLaunch()) {
            return false;
        }

        startActivity(new Intent(this, DailyWeatherLauncherWelcomeActivity.class));
        finish();
        return true;
    }

    private boolean openSettingGuideIfNeeded() {
        if (AppLauncher.isDefaultLauncher(this)) {
            return false;
        }

        startActivity(new Intent(this, DailyWeatherLauncherSettingGuideActivity.class));
        finish();
        return true;
    }

    /**
     * Reads and clears the flag in one step. A missing key counts as a first launch, and the flag
     * is stored as false before returning. So only the first call ever returns true, and a second
     * call in the same launch would return false.
     */
    private boolean isFirstLaunch() {
        SharedPreferences prefs =
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        boolean isFirst =
                prefs.getBoolean(FIRST_LAUNCH_KEY, true);

        if (isFirst) {
            prefs.edit()
                    .putBoolean(FIRST_LAUNCH_KEY, false)
                    .apply();
        }

        return isFirst;
    }

    private void openLauncherActivity() {
        startActivity(new Intent(this, DailyWeatherLauncherLauncherActivity.class));
        finish();
    }

    /**
     * Adds three views to root in drawing order, so the background goes in first and sits behind
     * the rest. Sizes and margins are dp values converted by dpToPx; for example, the logo is 288
     * by 92 dp, centred horizontally and 100 dp from the top.
     */
    private ImageView buildSplashLayout(ConstraintLayout root) {

        ImageView bg = new ImageView(this);
        bg.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        ));

        root.addView(bg);

        bg.setImageResource(R.drawable.splash_background);
        bg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageView logo = new ImageView(this);
        logo.setLayoutParams(new ConstraintLayout.LayoutParams(
                dpToPx(288),
                dpToPx(92)
        ));

        root.addView(logo);

        logo.setImageResource(R.drawable.splash_logo);
        logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) logo.getLayoutParams();

        lp.leftToLeft =
                ConstraintLayout.LayoutParams.PARENT_ID;

        lp.rightToRight =
                ConstraintLayout.LayoutParams.PARENT_ID;

        lp.topToTop =
                ConstraintLayout.LayoutParams.PARENT_ID;

        lp.topMargin = dpToPx(100);

        ImageView icon = new ImageView(this);
        icon.setLayoutParams(new ConstraintLayout.LayoutParams(
                dpToPx(45),
                dpToPx(45)
        ));

        root.addView(icon);

        icon.setBackgroundResource(R.drawable.splash_loading);

        ConstraintLayout.LayoutParams lp2 =
                (ConstraintLayout.LayoutParams) icon.getLayoutParams();

        lp2.leftToLeft =
                ConstraintLayout.LayoutParams.PARENT_ID;

        lp2.rightToRight =
                ConstraintLayout.LayoutParams.PARENT_ID;

        lp2.bottomToBottom =
                ConstraintLayout.LayoutParams.PARENT_ID;

        // The 45 dp loading icon is centred horizontally, 200 dp above the bottom. It is returned
        // so onCreate can spin it.
        lp2.bottomMargin = dpToPx(200);

        return icon;
    }

    private void scheduleNavigation() {

        // Navigation fires after 3000 ms, unless the splash is destroyed first. The task runs on
        // the Timer's own thread, not the main thread.
        navigationTimer = new Timer();
        navigationTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                navigateNext();
            }

        }, 3000);
    }

    private void startRotation(ImageView icon) {

        // One full turn about the icon's centre, with the pivot at 0.5 of its own size on both
        // axes, every 2000 ms, repeated without end.
        Animation rotate = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );

        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);

        icon.startAnimation(rotate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        applyChromeInsetsToRoot();

        ConstraintLayout root =
                findViewById(R.id.y0);

        ImageView icon =
                buildSplashLayout(root);

        startRotation(icon);

        cityManager =
                SavedCityManager.getInstance();

        scheduleNavigation();

        Futile.getImpl().enterLauncherActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is null only if onCreate did not reach scheduleNavigation. Cancelling after
        // the task has already run does no harm.
        if (navigationTimer != null) {
            navigationTimer.cancel();
        }
        super.onDestroy();
    }
}
