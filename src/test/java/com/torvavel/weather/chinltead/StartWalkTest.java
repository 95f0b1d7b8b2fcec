/*
 * Walks a first run through the real activities. It starts the local weather server, points the
 * weather.server property at it and saves Paris. It then goes from splash to welcome to home, each
 * time by waiting for the old screen to finish and building the screen from the intent it started.
 * On home, R.id.S1 brings up the today fragment; the test waits until it shows Paris from the
 * server, then checks that three of its buttons each start their expected activity. The After
 * method stops the server even when an assertion fails.
 */
package com.torvavel.weather.chinltead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvavel.weather.chinltead.view.DailyWeatherLauncherForecastActivity;
import com.torvavel.weather.chinltead.view.DailyWeatherLauncherLauncherActivity;
import com.torvavel.weather.chinltead.view.DailyWeatherLauncherSettingsActivity;
import com.torvavel.weather.chinltead.view.DailyWeatherLauncherSetupActivity;
import com.torvavel.weather.chinltead.view.DailyWeatherLauncherSplashActivity;
import com.torvavel.weather.chinltead.view.DailyWeatherLauncherWelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.weather.City;
import app.weather.CityCatalog;
import app.weather.SavedCityManager;
import weatherserver.WeatherServer;

/** A first run as a user goes: splash, welcome, home, then the weather page and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartWalkTest {
    /**
     * Kept in a field so the After method can stop it whatever the test outcome.
     */
    private WeatherServer server;

    @After
    public void stopServer() {
        // The field is still null if the test failed before the server started.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startLeadsHomeAndOnToTheWeatherPageCitiesAndSettings() throws Exception {
        // Port 0 is passed, and the URL actually served is read back through getUrl rather than
        // assumed.
        server = WeatherServer.start(0);
        System.setProperty("weather.server", server.getUrl());
        // The city is saved before any screen is built, so the weather page has a city to fetch.
        SavedCityManager.getInstance().addCity(new City("Paris", "France", 48.8566, 2.3522));

        Activity splash = Robolectric.buildActivity(DailyWeatherLauncherSplashActivity.class).setup().get();
        // 60 tries of 100 ms give the splash about 6 s of real time to finish on its timer thread.
        Activity welcome = follow(splash, DailyWeatherLauncherWelcomeActivity.class, 60);
        welcome.findViewById(R.id.M0).performClick();
        // A single 100 ms try: clicking R.id.M0 is expected to finish the welcome screen at once.
        DailyWeatherLauncherLauncherActivity home =
                (DailyWeatherLauncherLauncherActivity) follow(welcome, DailyWeatherLauncherLauncherActivity.class, 1);

        // The home's weather button opens the weather page, which fetches the current city.
        home.findViewById(R.id.S1).performClick();
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(CityCatalog.TODAY_FRAGMENT_TAG);
        assertNotNull(page);
        TextView location = page.requireView().findViewById(R.id.daily_weather_tv_location);
        // Up to 200 rounds of 50 ms, about 10 s. The sleep lets the HTTP threads answer, and idle
        // then runs the main-thread callbacks they posted.
        for (int i = 0; i < 200 && !"Paris".equals(location.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Paris", location.getText().toString());

        View pageView = page.requireView();
        assertOpens(home, pageView, R.id.daily_weather_btn_add, DailyWeatherLauncherSettingsActivity.class);
        assertOpens(home, pageView, R.id.daily_weather_btn_setting, DailyWeatherLauncherSetupActivity.class);
        assertOpens(home, pageView, R.id.view_details_btn, DailyWeatherLauncherForecastActivity.class);
    }

    /**
     * Waits for the activity to finish, which it does only after starting the next screen (the
     * splash on its timer's thread), and starts that screen as the system would.
     */
    private static Activity follow(Activity from, Class<? extends Activity> expected, int tries)
            throws InterruptedException {
        // The loop checks isFinishing before each sleep, so it stops as soon as the screen
        // finishes and waits at most tries × 100 ms.
        for (int i = 0; i < tries && !from.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(expected.getSimpleName() + " was not opened", from.isFinishing());
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Robolectric records a started intent but does not launch it, so the next screen is built
        // from that intent here.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void assertOpens(Activity host, View page, int buttonId, Class<? extends Activity> screen) {
        page.findViewById(buttonId).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by its own click.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs the screen through create, start and resume, so an error while opening it
        // also fails the test.
        Robolectric.buildActivity(screen, next).setup();
    }
}
