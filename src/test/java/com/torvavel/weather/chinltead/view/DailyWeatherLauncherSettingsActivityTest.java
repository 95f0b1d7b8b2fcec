/*
 * Exercises the city manager activity against a local weather server that is started once for the
 * whole class. Searching through the debounced input lists the server's matches, and queries
 * shorter than two letters send nothing. Only two cities save directly; the third goes through an
 * ad that fails here. The location button turns the last known fix into the selected city, a
 * refused permission shows a message, and saved cities can be selected and removed except the
 * last. Each test resets the SavedCityManager singleton and opens the activity itself, so
 * permissions and saved cities can be set up first.
 */
package com.torvavel.weather.chinltead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.weather.City;
import app.weather.SavedCityManager;
import openmeteo.GeocodingResponse;
import weatherserver.WeatherServer;

/** The city manager against the local replacement server (stubs/weatherserver) on a loopback port. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height, so the saved-city list gets room for rows
public class DailyWeatherLauncherSettingsActivityTest {

    /**
     * Static because the BeforeClass and AfterClass methods that start and stop it are static;
     * every test shares it.
     */
    private static WeatherServer server;

    private DailyWeatherLauncherSettingsActivity activity;
    private EditText input;
    private ListView suggestions;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherServer.start(0);
        // Set once for the whole class, because the server runs across all of its tests.
        System.setProperty("weather.server", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property stays on the loopback, so a weather prefetch still queued fails here.
        server.stop();
    }

    @Before
    public void freshCityStore() throws Exception {
        // The store is a process-wide singleton; each test starts from an empty one.
        Field instance = SavedCityManager.class.getDeclaredField("instance");
        // The field is private, so it must be made accessible before it can be written.
        instance.setAccessible(true);
        // The null receiver is used because the field is static; the next getInstance call then
        // finds no earlier instance.
        instance.set(null, null);
    }

    private void open() {
        // setup runs the activity through resume, so its views exist when they are looked up
        // below.
        activity = Robolectric.buildActivity(DailyWeatherLauncherSettingsActivity.class).setup().get();
        input = activity.findViewById(R.id.g0);
        suggestions = activity.findViewById(R.id.x0);
    }

    /** Runs the main looper until the condition holds, while OkHttp answers on its own threads. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 1000 tries of 10 ms give OkHttp about 10 s of real time.
        return await(condition, 1000);
    }

    private static boolean await(BooleanSupplier condition, int tries) throws InterruptedException {
        // The condition is checked before each sleep, so a condition that already holds returns at
        // once. The final check decides the result, also when the tries run out.
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }

    /** Types the text and lets the 500 ms debounce run out. */
    private void type(String text) {
        input.setText(text);
        // idleFor advances the paused main-looper clock by 500 ms and runs everything then due, so
        // the delayed search fires without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void pick(String query, int position) throws InterruptedException {
        type(query);
        assertTrue(await(() -> suggestions.getVisibility() == View.VISIBLE));
        // No row view is passed, and the position doubles as the item id.
        suggestions.performItemClick(null, position, position);
    }

    private List<City> cities() {
        return SavedCityManager.getInstance().getCities();
    }

    @Test
    public void searchListsTheServersMatchesAndAPickFillsTheInput() throws Exception {
        open();
        pick("Sh", 1);

        // The server answers "Sh" with two matches. Picking position 1 puts "Shenzhen(China)" into
        // the input in Name(Country) form and hides the list.
        assertEquals(2, suggestions.getAdapter().getCount());
        GeocodingResponse.GeocodingResult first = (GeocodingResponse.GeocodingResult) suggestions.getAdapter().getItem(0);
        assertEquals("Shanghai, Shanghai, China", first.getDisplayName());
        assertEquals("Shenzhen(China)", input.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void emptyOrOneLetterQuerySendsNothing() throws Exception {
        open();
        // The server would answer both with matches, so any request would show the list.
        type("P");
        // About 1 s of polling (100 × 10 ms) without the list appearing shows that no request was
        // answered for "P".
        assertFalse(await(() -> suggestions.getVisibility() == View.VISIBLE, 100));

        type("Pa");
        assertTrue(await(() -> suggestions.getVisibility() == View.VISIBLE));
        type("");
        // Clearing the input hides the list at once, without any wait.
        assertEquals(View.GONE, suggestions.getVisibility());
        assertFalse(await(() -> suggestions.getVisibility() == View.VISIBLE, 100));
    }

    @Test
    public void firstTwoCitiesSaveAndTheThirdGoesThroughTheAd() throws Exception {
        open();
        View save = activity.findViewById(R.id.w);
        // The save click with an empty input is expected to show only the R.string.R2 toast.
        save.performClick();
        assertEquals(activity.getString(R.string.R2), ShadowToast.getTextOfLatestToast());

        pick("Pa", 0);
        save.performClick();
        // The toast is formatted with the city name, and the input is cleared once the city is
        // saved.
        assertEquals(activity.getString(R.string.d, "Paris"), ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        pick("To", 0);
        save.performClick();
        assertEquals(2, cities().size());
        // R.id.m0 turns visible once two cities are saved.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.m0).getVisibility());

        // No ad is ready here, so the third city is not saved.
        pick("Lo", 0);
        save.performClick();
        // The ad failure arrives asynchronously, so the toast text is polled. String.valueOf
        // guards against there being no toast yet.
        assertTrue(await(() -> "failed to show ad".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(2, cities().size());
        // The input keeps the pick that was not saved.
        assertEquals("London(United Kingdom)", input.getText().toString());
    }

    @Test
    public void myLocationAddsAndSelectsTheCityTheServerNames() throws Exception {
        // Both permissions are granted up front, so the button can go straight to the last known
        // location without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The fix lies close to the Paris coordinates used elsewhere in these tests, and the
        // server is expected to name Paris.
        here.setLatitude(48.86);
        here.setLongitude(2.34);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Tokyo is saved first, so reaching two cities proves the located city was added rather
        // than replacing it.
        SavedCityManager.getInstance().addCity(new City("Tokyo", "Japan", 35.6762, 139.6503));
        open();

        activity.findViewById(R.id.m1).performClick();

        assertTrue(await(() -> cities().size() == 2));
        assertEquals("Paris", SavedCityManager.getInstance().getSelectedCity().getName());
        assertEquals("Paris", SavedCityManager.getInstance().getCurrentCity().getName());
        assertEquals(activity.getString(R.string.e, "Paris"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLocationPermissionShowsTheCodesText() {
        open();
        activity.findViewById(R.id.m1).performClick();

        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Index 1 of the request holds the coarse permission, which makes the fine permission
        // index 0.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked[1]);
        // Robolectric does not answer permission requests, so the result is delivered by hand with
        // request code 1001 and both permissions denied.
        activity.onRequestPermissionsResult(1001, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.b2), ShadowToast.getTextOfLatestToast());
        assertEquals(0, cities().size());
    }

    @Test
    public void selectAndRemoveSavedCitiesButNeverTheLast() {
        SavedCityManager.getInstance().addCity(new City("Paris", "France", 48.8566, 2.3522));
        SavedCityManager.getInstance().addCity(new City("Tokyo", "Japan", 35.6762, 139.6503));
        open();
        RecyclerView list = activity.findViewById(R.id.I0);
        // The extra 100 ms lets the list bind its rows before view holders are looked up by
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Clicking row 1, Tokyo, makes it the current city.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Tokyo", SavedCityManager.getInstance().getCurrentCity().getName());
        assertEquals(activity.getString(R.string.b3, "Tokyo(Japan)"), ShadowToast.getTextOfLatestToast());

        // R.id.a in row 0 removes Paris, and the selection is expected to move to Tokyo, the city
        // that remains.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a).performClick();
        assertEquals(activity.getString(R.string.F, "Paris(France)"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, cities().size());
        assertEquals("Tokyo", SavedCityManager.getInstance().getSelectedCity().getName());

        // Idles again so the list rebinds after the removal before row 0 is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View removeLast = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a);
        // With one city left, its R.id.a control is INVISIBLE, and clicking it anyway must leave
        // the count at 1.
        assertEquals(View.INVISIBLE, removeLast.getVisibility());
        removeLast.performClick();
        assertEquals(1, cities().size());
    }
}
