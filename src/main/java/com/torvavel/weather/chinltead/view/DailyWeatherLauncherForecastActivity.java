/*
 * Shows one city's daily forecast from the in-memory weather cache. onCreate enables edge-to-edge,
 * inflates the layout, pads the y0 root by the system-bar insets, then runs loadWeather, which
 * finds the views, wires the back button and reads the cache entry for the city extra. showWeather
 * sets the summary and fills the list, or shows the empty view when the forecast list is null or
 * empty. When there is no cache entry the views stay as inflated. Exceptions from loading reach
 * onCreate, which reports them in a toast.
 */
package com.torvavel.weather.chinltead.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;

import java.util.ArrayList;
import java.util.Locale;

import app.weather.MemoryWeatherCache;
import app.weather.SavedCityManager;
import app.weather.WeatherData;

import app.launcher.support.TemperatureUtils;

import app.weather.ui.ForecastAdapter;

public class DailyWeatherLauncherForecastActivity extends DailyWeatherLauncherBaseActivity {

    private RecyclerView forecastList;

    private ForecastAdapter forecastAdapter;

    private TextView emptyView;

    private SavedCityManager cityManager;
    private TextView summaryText;
    private ImageView backButton;

    private void loadWeather() {

        cityManager = SavedCityManager.getInstance();

        // initViews must run before setupBackButton and showWeather, since both use the fields it
        // assigns.
        initViews();
        setupBackButton();
        MemoryWeatherCache cache = MemoryWeatherCache.getInstance();
        // Shows the city named by the "city" extra. Without it this throws; onCreate catches that
        // and shows a toast.
        WeatherData weatherData = cache.get(getIntent().getStringExtra("city"));

        // A missing cache entry skips showWeather entirely, so neither the summary nor the
        // visibility of the list and empty view is changed.
        if (weatherData != null) {
            showWeather(weatherData);
        }

    }

    private ForecastAdapter createAdapter() {

        // The adapter starts with an empty list and receives the forecasts later from showWeather.
        // The override converts each Celsius value to the unit chosen in TemperatureUtils and
        // formats it with one decimal in the default locale, e.g. a converted 70.16 with symbol °F
        // becomes "70.2°F".
        return new ForecastAdapter(new ArrayList<>()) {

            @Override protected String formatTemperature(double celsius) {

                return String.format(Locale.getDefault(), "%.1f%s", TemperatureUtils.convert(DailyWeatherLauncherForecastActivity.this, celsius), TemperatureUtils.getUnitSymbol());
            }
        };
    }

    private void initViews() {

        forecastList = findViewById(R.id.G0);

        emptyView = findViewById(R.id.o1);

        summaryText = findViewById(R.id.j1);

        backButton = findViewById(R.id.a1);

        forecastList.setLayoutManager(new LinearLayoutManager(this));

        forecastAdapter = createAdapter();

        forecastList.setAdapter(forecastAdapter);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Any exception is passed on to the caller, which reports it with a toast.
     */
    private void showWeather(WeatherData data) {

        try {

            if (data == null) {
                forecastList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }

            summaryText.setText(data.getSummary());

            // Each branch sets both the list and the empty view, so exactly one of them is visible
            // after an update.
            if (data.getDailyForecasts() != null && !data.getDailyForecasts().isEmpty()) {



                forecastAdapter.updateForecasts(data.getDailyForecasts());


                forecastList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

            } else {


                forecastList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            throw e;
        }

    }

    private WindowInsetsCompat applyWindowInsets(View root, WindowInsetsCompat windowInsets) {

        // systemBars covers both the status and navigation bars; padding the root by them keeps
        // the content clear of the bars that EdgeToEdge lets the window draw behind.
        Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return windowInsets;

    }

    private void setupBackButton() {

        backButton.setOnClickListener(v -> onBackClicked(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Enabled before setContentView so the window already draws behind the bars; the insets
        // listener below then puts the padding back on the root.
        EdgeToEdge.enable(this);

        setContentView(R.layout.t);

        // Registered before loadWeather, so the padding applies even when loading throws.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.y0), (v, insets) -> applyWindowInsets(v, insets));

        try {
            loadWeather();
        } catch (Exception e) {

            Toast.makeText(this, getString(R.string.I, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
