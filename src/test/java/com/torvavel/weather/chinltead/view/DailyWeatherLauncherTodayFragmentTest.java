/*
 * Tests the launcher's weather page against a local WeatherServer started on a free port. The
 * server's URL goes into the "weather.server" system property. setUp resets the app's singletons
 * by reflection and seeds two saved cities with Celsius as the unit, so each test starts as a
 * fresh install. Expected temperatures are not fixed values: the test asks the server for the same
 * point and formats the reply the way the page does. Loads complete on other threads, so every
 * check goes through `await`, which idles the main looper until the condition holds or 10 s pass.
 */
package com.torvavel.weather.chinltead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvavel.weather.chinltead.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.launcher.support.TemperatureUtils;
import app.weather.CityCatalog;
import app.weather.MemoryWeatherCache;
import app.weather.PageSettings;
import app.weather.SavedCityManager;
import app.weather.WeatherCache;
import weatherserver.WeatherServer;

/** The weather page in the launcher activity, fed by the local replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DailyWeatherLauncherTodayFragmentTest {
    private WeatherServer server;
    private DailyWeatherLauncherLauncherActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick any free port, so parallel runs or leftover sockets do not
        // collide.
        server = WeatherServer.start(0);
        // The property holds this run's server URL; it is set before any activity is built and
        // cleared in tearDown.
        System.setProperty("weather.server", server.getUrl());
        forgetSession();
        // Cities are separated by "/" and each one is name,country,latitude,longitude; London
        // comes first, so it is city 1 of 2.
        RuntimeEnvironment.getApplication().getSharedPreferences(CityCatalog.CITY_PREFS_KEY, 0).edit()
                .putString(CityCatalog.KEY_SAVED_CITIES, "London,UK,51.5074,-0.1278/Tokyo,Japan,35.6762,139.6503")
                .putString(CityCatalog.KEY_TEMPERATURE_UNIT, "\u00b0C")
                .commit();
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keeps the next test from reaching a dead
        // URL.
        server.stop();
        System.clearProperty("weather.server");
    }

    /** The app keeps these as process-wide singletons; each test starts a fresh app. */
    private static void forgetSession() throws Exception {
        // `getDeclaredField` throws if one of these classes has no static field named "instance",
        // which fails setUp instead of leaking state.
        for (Class<?> c : new Class<?>[]{PageSettings.class, MemoryWeatherCache.class, SavedCityManager.class, WeatherCache.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private View openPage() {
        activity = Robolectric.buildActivity(DailyWeatherLauncherLauncherActivity.class).setup().get();
        // `requireView` throws if the today fragment has not been created by the click, so a
        // missing page fails here.
        activity.findViewById(R.id.S1).performClick();
        return activity.getSupportFragmentManager().findFragmentByTag(CityCatalog.TODAY_FRAGMENT_TAG).requireView();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Real time must pass with `Thread.sleep` so the fetch threads can finish; `idle` then
        // runs the results they posted to the main looper.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        // Reached only when the condition stayed false for the whole 10 s.
        fail("timed out");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the page shows the city's weather as the server computes it now. */
    private void awaitWeather(View page, String name, double lat, double lon) throws Exception {
        // The server is asked before waiting, so the expected text matches what it computes at
        // this moment and not a stored constant.
        String temperature = serverTemperature(lat, lon);
        await(() -> page.findViewById(R.id.daily_weather_weather_info).getVisibility() == View.VISIBLE
                && name.equals(text(page, R.id.daily_weather_tv_location))
                && temperature.equals(text(page, R.id.daily_weather_tv_temperature)));
    }

    /** What the server computes now for the point, as the page formats it. */
    private String serverTemperature(double lat, double lon) throws Exception {
        // The query asks for the current temperature_2m with timezone auto at the same coordinates
        // the page uses.
        URL url = new URL(server.getUrl() + "/v1/forecast?latitude=" + lat + "&longitude=" + lon
                + "&current=temperature_2m&timezone=auto");
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject();
        // The default locale decides the decimal mark, as on the page: 12.34 becomes "12.3", or
        // "12,3" in a comma locale.
        return String.format(Locale.getDefault(), "%.1f",
                reply.getAsJsonObject("current").get("temperature_2m").getAsDouble());
    }

    @Test
    public void showsTheFetchedWeatherOfTheCurrentCity() throws Exception {
        View page = openPage();
        awaitWeather(page, "London", 51.5074, -0.1278);
        assertEquals("\u00b0C", text(page, R.id.daily_weather_tv_temperature_type));
        // The counter reads position/total, so London as the first of two saved cities gives
        // "1/2".
        assertEquals("1/2", text(page, R.id.daily_weather_tv_city_count));
    }

    @Test
    public void nextAndPreviousStepThroughTheSavedCities() throws Exception {
        View page = openPage();
        awaitWeather(page, "London", 51.5074, -0.1278);
        page.findViewById(R.id.daily_weather_btn_next_city).performClick();
        awaitWeather(page, "Tokyo", 35.6762, 139.6503);
        assertEquals("2/2", text(page, R.id.daily_weather_tv_city_count));
        page.findViewById(R.id.daily_weather_btn_previous_city).performClick();
        awaitWeather(page, "London", 51.5074, -0.1278);
        assertEquals("1/2", text(page, R.id.daily_weather_tv_city_count));
    }

    @Test
    public void aLateLoadOfACityLeftBehindDoesNotReplaceTheCurrentOne() throws Exception {
        View page = openPage();
        awaitWeather(page, "London", 51.5074, -0.1278);
        // London's temperature is kept so the test can prove it is still shown after Tokyo's late
        // load lands.
        String london = text(page, R.id.daily_weather_tv_temperature);
        // Tokyo's load starts, and London comes back from the cache before it ends.
        page.findViewById(R.id.daily_weather_btn_next_city).performClick();
        page.findViewById(R.id.daily_weather_btn_previous_city).performClick();
        // Tokyo appearing in the memory cache shows its load has finished; only then is the page
        // checked for still showing London.
        await(() -> MemoryWeatherCache.getInstance().get("Tokyo") != null);
        assertEquals("London", text(page, R.id.daily_weather_tv_location));
        assertEquals(london, text(page, R.id.daily_weather_tv_temperature));
    }

    @Test
    public void theForecastListsSevenDaysOfTheCityItIsOpenedWith() throws Exception {
        View page = openPage();
        awaitWeather(page, "London", 51.5074, -0.1278);
        page.findViewById(R.id.daily_weather_btn_next_city).performClick();
        awaitWeather(page, "Tokyo", 35.6762, 139.6503);
        page.findViewById(R.id.view_details_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Tokyo", intent.getStringExtra("city"));

        DailyWeatherLauncherForecastActivity forecast =
                Robolectric.buildActivity(DailyWeatherLauncherForecastActivity.class, intent).setup().get();
        RecyclerView days = forecast.findViewById(R.id.G0);
        // The forecast list holds one row per day, seven for the city named in the "city" extra.
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(((TextView) forecast.findViewById(R.id.j1)).getText().toString().startsWith("Tokyo"));
    }

    @Test
    public void aUnitChangeRendersInTheNewUnit() throws Exception {
        View page = openPage();
        awaitWeather(page, "London", 51.5074, -0.1278);
        // Back on London from the cache, while Tokyo was the last city loaded.
        page.findViewById(R.id.daily_weather_btn_next_city).performClick();
        awaitWeather(page, "Tokyo", 35.6762, 139.6503);
        page.findViewById(R.id.daily_weather_btn_previous_city).performClick();
        // The comma is replaced so `parseDouble` works with the text from comma-decimal locales.
        double celsius = Double.parseDouble(text(page, R.id.daily_weather_tv_temperature).replace(',', '.'));
        activity.getSharedPreferences(CityCatalog.CITY_PREFS_KEY, 0).edit()
                .putString(CityCatalog.KEY_TEMPERATURE_UNIT, CityCatalog.UNIT_FAHRENHEIT).commit();
        // The preference is committed before the broadcast, so the page finds Fahrenheit when the
        // broadcast arrives.
        activity.sendBroadcast(TemperatureUtils.unitChangedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("London", text(page, R.id.daily_weather_tv_location));
        assertEquals("\u00b0F", text(page, R.id.daily_weather_tv_temperature_type));
        // The expected value comes from the rounded Celsius text: "12.3" gives 12.3 × 9 / 5 + 32 =
        // 54.14, shown as "54.1".
        assertEquals(String.format(Locale.getDefault(), "%.1f", celsius * 9 / 5 + 32),
                text(page, R.id.daily_weather_tv_temperature));
    }

    @Test
    public void aFailedFetchShowsTheErrorText() throws Exception {
        // With the server stopped before the page opens, the first fetch fails and the page must
        // show its error view.
        server.stop();
        View page = openPage();
        await(() -> page.findViewById(R.id.daily_weather_tv_error).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Couldn't load"));
    }

    @Test
    public void freshStoredWeatherIsShownWithoutTheServer() throws Exception {
        View first = openPage();
        awaitWeather(first, "London", 51.5074, -0.1278);
        String shown = text(first, R.id.daily_weather_tv_temperature);
        server.stop();
        // The singletons are cleared again, so the memory cache is empty and the second page can
        // only use weather stored by the first session.
        forgetSession();
        View page = openPage();
        await(() -> page.findViewById(R.id.daily_weather_weather_info).getVisibility() == View.VISIBLE);
        assertEquals(shown, text(page, R.id.daily_weather_tv_temperature));
    }
}
