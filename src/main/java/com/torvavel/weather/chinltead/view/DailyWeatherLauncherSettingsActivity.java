/*
 * Lets the user search for, save, select and remove weather cities, and add one from the device
 * location. Typing runs a debounced city search on the Nominatim search endpoint. The results
 * become suggestion rows, a tapped row becomes selectedCity, and Save stores it through
 * SavedCityManager, after an ad once more than one city is stored. The location button goes
 * through the permission flow, reads the last known location and reverse-geocodes it on a separate
 * thread. The result is stored and selected at once. The fields hasSelection, selectedQuery and
 * selectedCity are shared by the text watcher, the suggestion click and Save, and refreshCityList
 * keeps the list and the multi-city icon in step with the manager after each change.
 */
package com.torvavel.weather.chinltead.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;
import com.torvavel.weather.chinltead.kixua.Futile;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import model.CityListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.weather.City;
import app.weather.PageSettings;
import app.weather.SavedCityManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import openmeteo.GeocodingResponse;
import openmeteo.ReverseGeocodingResponse;

import app.weather.ui.CityArrayAdapter;
import app.weather.ui.CityListAdapter;

/**
 * Acts as the CityListener handed to CityListAdapter, so row taps and removals in the saved-city
 * list come back through onCitySelected and onCityRemoved.
 */
public class DailyWeatherLauncherSettingsActivity extends DailyWeatherLauncherBaseActivity implements CityListener {

    private EditText cityInput;
    private ImageView searchIcon;
    private CardView saveCard;
    private ImageView multiCityIcon;
    private ImageView closeIcon;

    private SavedCityManager cityManager;
    private PageSettings weatherRepository;

    private FusedLocationProviderClient locationClient;
    private CityListAdapter cityAdapter;
    private RecyclerView cityRecycler;
    private ConstraintLayout locationButton;

    private CityArrayAdapter suggestionAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so scheduled searches start on the UI thread.
     */
    private Handler searchHandler = new Handler();
    /**
     * Holds the last scheduled search so the next keystroke can cancel it before it fires.
     */
    private Runnable pendingSearch;
    /**
     * Set only by a suggestion pick; together with selectedQuery it lets the text watcher tell the
     * pick's own setText apart from later edits by the user.
     */
    private boolean hasSelection = false;
    private String selectedQuery = "";
    private City selectedCity = null;
    private ListView suggestionList;
    private Geocoder geocoder;

    /**
     * Has three paths. If Android says a rationale should be shown, a dialog offers the app
     * settings screen and no request is made. If permission is not yet granted, fine and coarse
     * location are requested with code 1001, which onRequestPermissionsResult matches. If it is
     * already granted, the location is read directly.
     */
    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.r2))
                    .setMessage(getString(R.string.q2))
                    .setPositiveButton(getString(R.string.U2), this::openAppSettings)
                    .setNegativeButton(getString(R.string.v), null)
                    .create()
                    .show();

        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        1001);
            } else {
                fetchLastLocation();
            }
        }
    }

    private void bindClickListeners() {
        saveCard.setOnClickListener(this::onSaveClicked);
        closeIcon.setOnClickListener(this::onCloseClicked);
        locationButton.setOnClickListener(this::onLocationButtonClicked);
    }

    /**
     * Pads the root by the system bar sizes so content is not drawn under the status or navigation
     * bars, and returns the insets unchanged.
     */
    private WindowInsetsCompat applySystemBarInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    /**
     * bindViews must run before bindClickListeners, refreshCityList and the suggestion adapter
     * setup, because each of them uses the view fields it fills.
     */
    private void initialize() {
        cityManager = SavedCityManager.getInstance();
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        geocoder = new Geocoder(this, Locale.getDefault());
        bindViews();
        weatherRepository = PageSettings.getInstance(this);
        bindClickListeners();
        refreshCityList();

        suggestionAdapter = new CityArrayAdapter(this, new ArrayList<>());
        suggestionList.setAdapter(suggestionAdapter);
        setupListeners();
    }

    /**
     * Builds the reverse lookup for one coordinate pair; addressdetails=1 asks for the address
     * breakdown from which reverseGeocode reads the locality.
     */
    private HttpUrl buildReverseGeocodeUrl(Location location) {
        return new HttpUrl.Builder()
                .scheme("https")
                .host("nominatim.openstreetmap.org")
                .addPathSegment("reverse")
                .addQueryParameter("lat", String.valueOf(location.getLatitude()))
                .addQueryParameter("lon", String.valueOf(location.getLongitude()))
                .addQueryParameter("format", "json")
                .addQueryParameter("zoom", "10")
                .addQueryParameter("addressdetails", "1")
                .build();
    }

    private void setupListeners() {
        cityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This branch is reached by the setText in onSuggestionClicked itself, because
                // hasSelection is set to true before the text is written.
                if (hasSelection && s.toString().equals(selectedQuery)) {
                    cityInput.setTextColor(getColor(R.color.h));
                } else {
                    // Any other edit drops the selection, so Save cannot store a city whose label
                    // no longer matches the text.
                    hasSelection = false;
                    selectedCity = null;
                    cityInput.setTextColor(getColor(R.color.K));

                    // Cancelling the previous runnable is what makes the debounce work: typing
                    // three letters quickly posts three searches, but only the last survives and
                    // fires 500 ms after the final key.
                    if (pendingSearch != null) {
                        searchHandler.removeCallbacks(pendingSearch);
                    }
                    // Empty text only hides the suggestions; the removal above has already
                    // cancelled any pending search.
                    if (s.length() == 0) {
                        suggestionList.setVisibility(View.GONE);
                        return;
                    }
                    pendingSearch = () -> {
                        searchCities(s.toString());
                    };

                    // Debounce: search only after typing pauses
                    searchHandler.postDelayed(pendingSearch, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping a row turns the suggestion into selectedCity; see onSuggestionClicked.
        suggestionList.setOnItemClickListener(this::onSuggestionClicked);

        View rootView = findViewById(android.R.id.content);
        // Touches on the content root that reach this listener close an open suggestion list.
        rootView.setOnTouchListener(this::onOutsideTouch);
    }

    /**
     * Does nothing when no view has focus, because no window token is available then.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The save depends on the ad: onAdShown saves the city, while onAdFailed only shows a toast
     * and leaves the city unsaved.
     */
    private void showAdThenSave() {
        Futile.getImpl().showAd(this,
                this::onAdShown,
                this::onAdFailed);
    }

    /**
     * Expects selectedCity to be non-null; confirmSave checks this. The final setText("") runs the
     * text watcher, which sees text that differs from selectedQuery, clears the selection and
     * hides the suggestions.
     */
    private void saveSelectedCity() {
        cityManager.addCity(selectedCity);
        Toast.makeText(this, getString(R.string.d, selectedCity.getName()), Toast.LENGTH_SHORT).show();
        weatherRepository.prefetchWeather(selectedCity);
        refreshCityList();
        cityInput.setText("");
    }

    /**
     * Checks again because this is also reached from the permission result. It checks only fine
     * location and returns quietly when that is not granted.
     */
    private void fetchLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The activity-scoped listeners are removed when the activity stops, so a late result does
        // not reach a stopped screen.
        locationClient.getLastLocation()
                .addOnSuccessListener(this, this::onLocationReceived)
                .addOnFailureListener(this, this::onLocationFailed);
    }

    private void bindViews() {
        cityInput = findViewById(R.id.g0);
        searchIcon = findViewById(R.id.D);
        saveCard = findViewById(R.id.w);
        multiCityIcon = findViewById(R.id.m0);
        closeIcon = findViewById(R.id.y);
        cityRecycler = findViewById(R.id.I0);
        suggestionList = findViewById(R.id.x0);
        locationButton = findViewById(R.id.m1);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; refreshCityList fills it from the manager during initialize.
        cityAdapter = new CityListAdapter(new ArrayList<>(), this);
        cityRecycler.setAdapter(cityAdapter);
    }

    private void onSuggestionClicked(AdapterView<?> parent, View view, int position, long id) {
        GeocodingResponse.GeocodingResult selected = suggestionAdapter.getItem(position);
        if (selected != null) {
            hasSelection = true;
            // Builds the city from the suggestion's name, country and coordinates. Its label
            // becomes the text that the watcher compares against.
            selectedCity = new City(selected.getName(), selected.getCountry(), selected.getLatitude(), selected.getLongitude());
            selectedQuery = selectedCity.getLabel();
            // Runs the text watcher at once; because hasSelection is already true and the text
            // equals selectedQuery, the selection survives.
            cityInput.setText(selectedQuery);
            suggestionList.setVisibility(View.GONE);
            // The session remembers the picked city right away, but only when its name is not
            // already stored. The city list itself changes only on Save.
            if (!cityManager.hasCity(selectedCity.getName())) {
                weatherRepository.prefetchWeather(selectedCity);
            }
        }
    }


    /**
     * Consumes the touch only when it actually hid the list; otherwise it returns false so normal
     * touch handling goes on.
     */
    private boolean onOutsideTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (suggestionList.getVisibility() == View.VISIBLE) {
                suggestionList.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    private void onAdShown() {
        saveSelectedCity();
    }

    private void onAdFailed() {
        Toast.makeText(this, "failed to show ad", Toast.LENGTH_SHORT).show();
    }

    /**
     * The last location can be null when the device has no cached fix. The reverse lookup uses a
     * blocking call, so it runs on a new thread, not the UI thread.
     */
    private void onLocationReceived(Location location) {
        if (location != null) {
            new Thread(() -> reverseGeocode(location)).start();
        } else {
            Toast.makeText(this, getString(R.string.r3), Toast.LENGTH_SHORT).show();
        }
    }

    private void onLocationFailed(Exception e) {
        Toast.makeText(this, getString(R.string.O), Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike the search path, it stores and selects the city directly, with no Save tap and no ad.
     * It is called through runOnUiThread, so the toast and the list refresh run on the UI thread.
     */
    private void saveGeocodedCity(String cityName,
                                  ReverseGeocodingResponse.Address address,
                                  ReverseGeocodingResponse result) {
        City city = new City(cityName, address.getCountry(), result.getLatitude(), result.getLongitude());
        SavedCityManager.getInstance().addCity(city);
        SavedCityManager.getInstance().selectCity(city);
        weatherRepository.prefetchWeather(city);
        Toast.makeText(this, getString(R.string.e, cityName),
                Toast.LENGTH_SHORT).show();
        refreshCityList();
    }

    private void showNoAddressError() {
        Toast.makeText(this, getString(R.string.x),
                Toast.LENGTH_SHORT).show();
    }

    private void showNoResultsError() {
        Toast.makeText(this, getString(R.string.Q),
                Toast.LENGTH_SHORT).show();
    }

    private void showHttpError(Response response) {
        Toast.makeText(this, getString(R.string.P, response.message()),
                Toast.LENGTH_SHORT).show();
    }

    private void showNetworkError(IOException e) {
        Toast.makeText(this, getString(R.string.i2, e.getMessage()),
                Toast.LENGTH_SHORT).show();
    }

    // Runs on a background thread; results are posted back to the UI thread
    private void reverseGeocode(Location location) {
        try {
            HttpUrl httpUrl = buildReverseGeocodeUrl(location);

            // Sends the same User-Agent and Accept-Language headers as the search request, so both
            // lookups ask for names in the same language order.
            Request request =
                    new Request.Builder()
                            .url(httpUrl)
                            .addHeader("User-Agent", "WeatherApp/1.0")
                            .addHeader("Accept-Language", "en-US,en;q=0.9,zh-CN;q=0.8,zh;q=0.7")
                            .build();

            // execute() blocks until the response arrives, which is why this method must not run
            // on the UI thread.
            Response response =
                    PageSettings.getInstance(this)
                            .getHttpClient()
                            .newCall(request)
                            .execute();

            if (response.isSuccessful() && response.body() != null) {
                String body =
                        response.body().string();

                ReverseGeocodingResponse result =
                        new Gson().fromJson(
                                body,
                                ReverseGeocodingResponse.class
                        );

                // There are two error toasts: a null result or missing address gives the
                // no-results toast, and an address with no locality gives the no-address toast.
                if (result != null && result.getAddress() != null) {
                    ReverseGeocodingResponse.Address address =
                            result.getAddress();
                    String cityName =
                            address.getLocality();

                    if (cityName != null) {
                        runOnUiThread(() -> saveGeocodedCity(cityName, address, result));
                    } else {
                        runOnUiThread(this::showNoAddressError);
                    }
                } else {
                    runOnUiThread(this::showNoResultsError);
                }
            } else {
                // The response is captured so its status message can be shown on the UI thread;
                // the message stays readable after the response is closed.
                response.close();
                runOnUiThread(() -> showHttpError(response));
            }

        } catch (IOException e) {
            runOnUiThread(() -> showNetworkError(e));
        }
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so the rationale dialog's positive
     * button can use it. It opens this app's details screen, where the user can grant location by
     * hand.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void onSaveClicked(View view) {
        confirmSave();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onLocationButtonClicked(View view) {
        requestLocationPermission();
    }

    /**
     * Queries shorter than two characters send no request and leave any suggestions already shown
     * as they are.
     */
    private void searchCities(String query) {
        if (query.length() < 2) {
            return;
        }

        // limit=5 caps the suggestions at five, and featuretype=city narrows the search to
        // city-level places.
        HttpUrl httpUrl =
                new HttpUrl.Builder()
                        .scheme("https")
                        .host("nominatim.openstreetmap.org")
                        .addPathSegment("search")
                        .addQueryParameter("q", query)
                        .addQueryParameter("format", "json")
                        .addQueryParameter("limit", "5")
                        .addQueryParameter("addressdetails", "1")
                        .addQueryParameter("featuretype", "city")
                        .build();

        Request request =
                new Request.Builder()
                        .url(httpUrl)
                        .addHeader("User-Agent", "WeatherApp/1.0")
                        .addHeader("Accept-Language", "en-US,en;q=0.9,zh-CN;q=0.8,zh;q=0.7")
                        .build();

        // enqueue delivers the callback on an OkHttp worker thread, so each UI update below goes
        // through runOnUiThread.
        PageSettings.getInstance(this)
                .getHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call,
                                          @NonNull IOException e) {
                        runOnUiThread(() -> showSearchError(e));
                    }

                    @Override
                    public void onResponse(@NonNull Call call,
                                           @NonNull Response response)
                            throws IOException {
                        // An unsuccessful response is closed without any message, and the
                        // suggestion list keeps whatever it showed before.
                        if (response.isSuccessful() && response.body() != null) {
                            String body =
                                    response.body().string();

                            // The search returns a JSON array, so the type is built with a
                            // TypeToken to keep the List element type that erasure would lose. The
                            // same model class is used as for reverse lookups.
                            Type listType =
                                    new TypeToken<List<ReverseGeocodingResponse>>() {
                                    }.getType();
                            List<ReverseGeocodingResponse> results =
                                    new Gson().fromJson(body, listType);

                            runOnUiThread(() -> showSearchResults(results));
                        } else {
                            response.close();
                        }
                    }

                    // Declared inside the anonymous callback, so the activity is reached through
                    // the qualified this.
                    private void showSearchError(IOException e) {
                        Toast.makeText(DailyWeatherLauncherSettingsActivity.this,
                                        getString(R.string.Q2, e.getMessage()),
                                        Toast.LENGTH_SHORT)
                                .show();
                    }

                    // A null or empty result hides the list instead of showing an empty one.
                    private void showSearchResults(List<ReverseGeocodingResponse> results) {
                        if (results != null && !results.isEmpty()) {
                            List<GeocodingResponse.GeocodingResult> suggestions =
                                    new ArrayList<>();

                            // Each entry maps to at most one suggestion; for example, five results
                            // of which two have neither city nor state give three suggestions.
                            for (ReverseGeocodingResponse rev : results) {
                                GeocodingResponse.GeocodingResult suggestion =
                                        new GeocodingResponse.GeocodingResult();

                                // Prefer the city name, fall back to the state; skip entries with neither
                                if (rev.getAddress().getCity() != null) {
                                    suggestion.setName(rev.getAddress().getCity());
                                } else if (rev.getAddress().getState() != null) {
                                    suggestion.setName(rev.getAddress().getState());
                                } else {
                                    continue;
                                }

                                suggestion.setDisplayName(rev.getDisplayName());

                                suggestion.setCountry(rev.getAddress().getCountry());
                                suggestion.setLatitude(rev.getLatitude());
                                suggestion.setLongitude(rev.getLongitude());

                                suggestions.add(suggestion);
                            }

                            // Clearing first replaces the previous query's rows instead of adding
                            // to them.
                            suggestionAdapter.clear();
                            suggestionAdapter.addAll(suggestions);
                            suggestionList.setVisibility(View.VISIBLE);
                        } else {
                            suggestionList.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Any exception thrown while saving is caught and shown as a toast, so a failed save does not
     * close the screen.
     */
    private void confirmSave() {
        try {
            if (selectedCity != null) {
                // An ad is shown before saving once more than one city is stored
                if (cityManager.getCities().size() > 1) {
                    showAdThenSave();
                } else {
                    saveSelectedCity();
                }
            } else {
                Toast.makeText(this, getString(R.string.R2),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.M, e.getMessage()),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With one stored city the multi-city icon is hidden, and with two or more it is shown. The
     * adapter always gets the manager's current list. Exceptions are swallowed, so a failure
     * leaves the list as it was.
     */
    private void refreshCityList() {
        try {
            if (cityManager.getCities().size() > 1) {
                multiCityIcon.setVisibility(View.VISIBLE);
            } else {
                multiCityIcon.setVisibility(View.GONE);

            }

            cityAdapter.updateCities(cityManager.getCities());
        } catch (Exception e) {
        }
    }

    /**
     * Called by the list adapter when a row is removed. The manager is updated first, and the list
     * is refreshed afterwards so it shows the removal.
     */
    @Override
    public void onCityRemoved(City city) {
        try {
            cityManager.removeCity(city);
            Toast.makeText(this, getString(R.string.F, city.getLabel()),
                    Toast.LENGTH_SHORT).show();
            refreshCityList();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.N, e.getMessage()),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the soft keyboard before every finish, including the one from the close icon.
     */
    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
    }

    /**
     * Makes the tapped city the current one and fetches its weather. The list itself is not
     * refreshed here.
     */
    @Override
    public void onCitySelected(City city) {
        try {
            cityManager.selectCity(city);
            weatherRepository.prefetchWeather(city);
            Toast.makeText(this, getString(R.string.b3, city.getLabel()),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.R, e.getMessage()),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing is turned on before the layout is set; the insets listener below
        // then pads the root so content clears the bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.y);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.y0),
                this::applySystemBarInsets
        );
        // Runs after setContentView because initialize looks up views in that layout.
        initialize();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // Only the first result is checked; it belongs to fine location, the first permission
            // in the request array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLastLocation();
            } else {
                Toast.makeText(this, getString(R.string.b2),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshing on each resume shows changes made to the saved cities while this screen
            // was in the background.
            refreshCityList();
        } catch (Exception e) {
        }
    }

}
