/*
 * Tests the start chain by setting three conditions before building a screen. The conditions are
 * the "first_launch" flag in "splash_prefs", whether another app is the preferred home, and
 * whether the shadow RoleManager lists the home role as held. Each test then reads the class name
 * of the next activity started. The splash routes from its own timer thread, so `routeFromSplash`
 * waits in real time rather than idling the looper. The guide test plays the role request as
 * pause, grant and resume.
 */
package com.torvavel.weather.chinltead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.torvavel.weather.chinltead.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start chain: splash, welcome and the setting guide route on to the right screen. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    private static final String LAUNCHER = DailyWeatherLauncherLauncherActivity.class.getName();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchOpensWelcome() throws Exception {
        // With no stored flag the splash treats the launch as the first one and opens the welcome
        // screen.
        assertEquals(DailyWeatherLauncherWelcomeActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void laterLaunchOpensSettingGuideWhileAnotherAppIsHome() throws Exception {
        notFirstLaunch();
        makeAnotherAppHome();
        // Without the home role, and with another app preferred as home, the splash opens the
        // setting guide.
        assertEquals(DailyWeatherLauncherSettingGuideActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void laterLaunchOpensLauncherWhenThisAppIsHome() throws Exception {
        notFirstLaunch();
        holdHomeRole();
        assertEquals(LAUNCHER, routeFromSplash());
    }

    @Test
    public void welcomeContinueOpensSettingGuideOrLauncher() {
        makeAnotherAppHome();
        Activity welcome = Robolectric.buildActivity(DailyWeatherLauncherWelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.M0).performClick();
        assertEquals(DailyWeatherLauncherSettingGuideActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The role is added on the same application, so the second welcome instance sees it and
        // goes straight to the launcher.
        holdHomeRole();
        welcome = Robolectric.buildActivity(DailyWeatherLauncherWelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.M0).performClick();
        assertEquals(LAUNCHER, shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideRequestsHomeRoleAndGoesOnOnceHeld() {
        makeAnotherAppHome();
        // The home role is marked available in the shadow before the guide is built.
        shadowOf(app.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_HOME);
        ActivityController<DailyWeatherLauncherSettingGuideActivity> guide =
                Robolectric.buildActivity(DailyWeatherLauncherSettingGuideActivity.class).setup();
        // While the role is not held, simply opening the guide starts nothing.
        assertNull(shadowOf(guide.get()).getNextStartedActivity());

        guide.get().findViewById(R.id.setting_guide_button).performClick();
        Intent request = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
        assertEquals(RoleManager.ROLE_HOME, request.getStringExtra(Intent.EXTRA_ROLE_NAME));
        // Sending the role request must not finish the guide, because it has to be there when the
        // user returns.
        assertFalse(guide.get().isFinishing());

        // The user grants the role in the system dialog and comes back.
        guide.pause();
        holdHomeRole();
        guide.resume();
        assertEquals(LAUNCHER, shadowOf(guide.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.get().isFinishing());
    }

    /**
     * Starts the splash and waits for its 3 s timer (its own thread) to finish it, which it does
     * only after opening the next screen.
     */
    private String routeFromSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(DailyWeatherLauncherSplashActivity.class).setup().get();
        // At most 60 waits of 100 ms, about 6 s, twice the splash's 3 s timer.
        for (int i = 0; i < 60 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue("the splash did not route on", splash.isFinishing());
        // The splash finishes only after starting the next screen, so this intent exists once
        // `isFinishing` is true.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private void notFirstLaunch() {
        // `commit` writes synchronously, so the flag is already stored when the splash is built.
        app.getSharedPreferences("splash_prefs", Application.MODE_PRIVATE).edit()
                .putBoolean("first_launch", false).commit();
    }

    private void makeAnotherAppHome() {
        ComponentName otherHome = new ComponentName("com.example.home", "com.example.home.Home");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(otherHome);
        shadowOf(pm).addIntentFilterForActivity(otherHome, filter);
        // Registering the other app as preferred for MAIN/HOME makes it the current default home.
        pm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, null, otherHome);
    }

    private void holdHomeRole() {
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_HOME);
    }
}
