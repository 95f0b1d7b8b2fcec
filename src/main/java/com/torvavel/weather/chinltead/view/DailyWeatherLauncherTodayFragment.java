/*
 * Shows the current weather for one saved city on a launcher page: current conditions, air-quality
 * details, an alert card, an hourly chart and row of up to 12 points each, three daily cells and a
 * seven-day trend. Weather arrives through the LiveData observers on the PageSettings instance,
 * and every loaded value is cached by city id in MemoryWeatherCache. A value is drawn only when it
 * belongs to the city that SavedCityManager marks as current. Switching cities and onResume read
 * the cache first and start a load only on a miss, leaving the observer to draw the result.
 * bindWeather is the one path that fans out to the smaller bind methods, and initViews must have
 * filled the view fields before any of them run.
 */
package com.torvavel.weather.chinltead.view;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvavel.weather.chinltead.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import binding.DailyWeatherBinding;

import app.weather.City;
import app.weather.MemoryWeatherCache;
import app.weather.PageSettings;
import app.weather.SavedCityManager;
import app.weather.WeatherData;

import app.launcher.support.AqiUtils;
import app.launcher.support.TemperatureUtils;
import app.launcher.support.TextFallback;
import app.launcher.support.WeatherIconMapper;

import page.RefreshableFragment;

import host.CityManagerHost;

public class DailyWeatherLauncherTodayFragment extends RefreshableFragment {
    private static final String logTag = "DailyWeatherLauncherTodayFragment";

    private TextView cityIndexView;
    private ImageButton previousCityButton, nextCityButton;
    private DailyWeatherBinding binding;

    private SavedCityManager cityManager;
    private int selectedIndex = 0;
    private List<Location> locations = new ArrayList<>();

    private TextView cityNameView, currentTempView, unitView, tempRangeView, descriptionView,
            windDirectionView, windSpeedView, windChillView, errorView;
    private ConstraintLayout contentLayout, detailsLayout;
    private ImageView settingsButton, weatherIcon, setupButton;
    private ProgressBar progressBar;

    private TextView pressureView, visibilityView, humidityView, uvIndexView,
            precipitationProbabilityView, rainfallView, aqiView, aqiLevelView,
            pm25View, pm10View, o3View, no2View;

    private CardView alertCard;
    private TextView alertText;
    private LineChart temperatureChart;
    private LinearLayout hourlyLayout;

    private TextView todayLabel, tomorrowLabel, dayAfterLabel;
    private ImageView todayIcon, tomorrowIcon, dayAfterIcon;
    private TextView todayRangeView, tomorrowRangeView, dayAfterRangeView;
    private ImageView trendIcon;
    private TextView trendText, trendLabel;
    private TextView rainyDaysView, rainDescView;

    /**
     * Set in initViews from PageSettings.getInstance; it supplies the weather, loading and error
     * LiveData observed here and receives the loadWeather calls.
     */
    private PageSettings weatherRepository;

    /**
     * Fills the air-quality panel. The level text comes from the data when it is non-empty and
     * otherwise from AqiUtils using the numeric index. The badge color always comes from the
     * index.
     */
    private void bindDetails(WeatherData data) {
        int aqi = data.getAqi();
        aqiView.setText(getString(R.string.n, aqi));
        pm25View.setText(getString(R.string.v2, data.getPm25()));
        pm10View.setText(getString(R.string.u2, data.getPm10()));
        o3View.setText(getString(R.string.m2, data.getO3()));
        no2View.setText(getString(R.string.j2, data.getNo2()));

        String aqiName = data.getAqiLevel();
        if (aqiName == null || aqiName.isEmpty()) {
            aqiName = AqiUtils.getLevelName(requireContext(), aqi);
        }

        aqiLevelView.setText(aqiName);
        int color = AqiUtils.getLevelColor(requireContext(), aqi);
        aqiLevelView.setBackgroundColor(color);

        // The seek bar is disabled so it acts only as a gauge. Its progress is the raw AQI, and
        // ProgressBar clamps any value outside the bar's range.
        SeekBar aqiSeekBar = binding.seekbarAirQuality;
        aqiSeekBar.setEnabled(false);
        aqiSeekBar.setProgress(aqi);
    }

    /**
     * Shows a one-based position: current index 0 of 3 saved cities displays "1/3". Any exception,
     * such as a null manager after a failed initViews, leaves the text unchanged.
     */
    private void updateCityCounter() {
        try {
            List<City> savedCities = cityManager.getCities();
            int currentIndex = cityManager.getCurrentIndex();
            cityIndexView.setText(String.format("%d/%d", currentIndex + 1, savedCities.size()));
        } catch (Exception e) {
        }
    }

    /**
     * Fills the three fixed day cells from the first three entries, and a missing entry leaves its
     * cell as it was. The second and third labels are short weekday names for the device date plus
     * one and plus two days, taken from the clock rather than from the forecast entries.
     */
    private void bindDailyForecasts(List<WeatherData.DailyForecast> forecasts) {
        if (forecasts == null || forecasts.isEmpty()) return;

        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String tempUnit = TemperatureUtils.getUnitSymbol();

        if (forecasts.size() > 0) {
            WeatherData.DailyForecast today = forecasts.get(0);
            todayLabel.setText(getString(R.string.W));
            double todayLow = TemperatureUtils.convert(requireContext(), today.getMinTemp());
            double todayHigh = TemperatureUtils.convert(requireContext(), today.getMaxTemp());
            todayRangeView.setText(String.format(Locale.getDefault(), "%.1f%s ~ %.1f%s", todayLow, tempUnit,
                    todayHigh, tempUnit));
            todayIcon.setImageResource(WeatherIconMapper.getIconRes(today.getCondition()));
        }

        if (forecasts.size() > 1) {
            WeatherData.DailyForecast tomorrow = forecasts.get(1);
            // The calendar advances cumulatively: this step makes it tomorrow, and the next block
            // adds one more day on top.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            tomorrowLabel.setText(dayFormat.format(calendar.getTime()));
            double tomorrowLow = TemperatureUtils.convert(requireContext(), tomorrow.getMinTemp());
            double tomorrowHigh = TemperatureUtils.convert(requireContext(), tomorrow.getMaxTemp());
            tomorrowRangeView.setText(String.format(Locale.getDefault(), "%.1f%s ~ %.1f%s",
                    tomorrowLow, tempUnit, tomorrowHigh, tempUnit));
            tomorrowIcon.setImageResource(WeatherIconMapper.getIconRes(tomorrow.getCondition()));
        }

        if (forecasts.size() > 2) {
            WeatherData.DailyForecast dayAfter = forecasts.get(2);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dayAfterLabel.setText(dayFormat.format(calendar.getTime()));
            double dayAfterLow = TemperatureUtils.convert(requireContext(), dayAfter.getMinTemp());
            double dayAfterHigh = TemperatureUtils.convert(requireContext(), dayAfter.getMaxTemp());
            dayAfterRangeView.setText(String.format(Locale.getDefault(), "%.1f%s ~ %.1f%s",
                    dayAfterLow, tempUnit, dayAfterHigh, tempUnit));
            dayAfterIcon.setImageResource(WeatherIconMapper.getIconRes(dayAfter.getCondition()));
        }
    }

    /**
     * Rebuilds the hourly row. Entries earlier than now, compared in epoch milliseconds, are
     * skipped. The filter and limit match showTemperatureChart, so the row and the chart cover the
     * same hours of the same list.
     */
    private void bindHourlyForecasts(List<WeatherData.HourlyForecast> hourlyForecasts) {
        if (hourlyForecasts == null || hourlyForecasts.isEmpty()) return;

        // Clearing first keeps repeated binds from appending a second set of items.
        hourlyLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(requireContext());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        long now = System.currentTimeMillis();

        // At most 12 upcoming hours are shown
        int itemCount = 0;
        for (WeatherData.HourlyForecast forecast : hourlyForecasts) {
            // Past entries are skipped before the limit check, so they never count toward the 12.
            if (forecast.getTime() < now) continue;
            if (itemCount >= 12) break;

            // Inflated without attaching, so it is attached only once, by addView below.
            View itemView = inflater.inflate(R.layout.G, hourlyLayout, false);

            TextView timeView = itemView.findViewById(R.id.f3);
            timeView.setText(timeFormat.format(new Date(forecast.getTime())));

            ImageView iconView = itemView.findViewById(R.id.t0);
            iconView.setImageResource(WeatherIconMapper.getIconRes(forecast.getCondition()));

            TextView tempView = itemView.findViewById(R.id.z1);
            double convertedTemp = TemperatureUtils.convert(requireContext(), forecast.getTemperature());
            String tempUnit = TemperatureUtils.getUnitSymbol();
            tempView.setText(String.format(Locale.getDefault(), "%.1f%s", convertedTemp, tempUnit));

            TextView rainChanceView = itemView.findViewById(R.id.a3);
            // A zero or negative chance hides the label instead of showing "0%".
            if (forecast.getPrecipitationChance() > 0) {
                rainChanceView.setText(String.format(Locale.getDefault(), "%d%%", forecast.getPrecipitationChance()));
                rainChanceView.setVisibility(View.VISIBLE);
            } else {
                rainChanceView.setVisibility(View.GONE);
            }

            hourlyLayout.addView(itemView);
            itemCount++;
        }
    }

    /**
     * A null value changes nothing. Otherwise the method reveals the content, hides the error text
     * and spinner, and then fills every section. Temperatures pass through
     * TemperatureUtils.convert so that the screen follows the unit setting.
     */
    private void bindWeather(WeatherData weather) {
        if (weather == null) return;

        errorView.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        cityNameView.setText(weather.getLocationName());

        String tempUnit = TemperatureUtils.getUnitSymbol();
        double convertedTemp = TemperatureUtils.convert(requireContext(), weather.getTemperature());
        currentTempView.setText(String.format(Locale.getDefault(), "%.1f", convertedTemp));
        unitView.setText(tempUnit);

        List<WeatherData.DailyForecast> dailyForecasts = weather.getDailyForecasts();
        if (dailyForecasts != null && !dailyForecasts.isEmpty()) {
            WeatherData.DailyForecast todayForecast = dailyForecasts.get(0);
            double minTemp = TemperatureUtils.convert(requireContext(), todayForecast.getMinTemp());
            double maxTemp = TemperatureUtils.convert(requireContext(), todayForecast.getMaxTemp());
            tempRangeView.setText(String.format(Locale.getDefault(), "%.1f%s ~ %.1f%s", minTemp, tempUnit, maxTemp, tempUnit));
        } else {
            // Without daily data, the range shows dashes in place of both values and keeps the
            // unit symbols.
            tempRangeView.setText(String.format(Locale.getDefault(), "--%s ~ --%s", tempUnit, tempUnit));
        }

        descriptionView.setText(weather.getCondition());
        windSpeedView.setText(getString(R.string.v4, weather.getWindSpeed()));

        double windChillTemp = TemperatureUtils.convert(requireContext(), weather.getWindChill());
        windChillView.setText(String.format(Locale.getDefault(), "%.1f%s", windChillTemp, tempUnit));

        String windDirectionName = TextFallback.getDirectionName(requireContext(), weather.getWindDirection());
        windDirectionView.setText(windDirectionName);

        pressureView.setText(getString(R.string.z2, weather.getPressure()));
        visibilityView.setText(getString(R.string.A3, weather.getVisibility()));
        humidityView.setText(getString(R.string.f0, weather.getHumidity()));
        uvIndexView.setText(getString(R.string.w3, weather.getUvIndex()));
        precipitationProbabilityView.setText(getString(R.string.y2, weather.getPrecipitationProbability()));
        rainfallView.setText(getString(R.string.H2, weather.getRainRate()));

        bindDetails(weather);
        bindAlert(weather);

        weatherIcon.setImageResource(WeatherIconMapper.getIconRes(weather.getWeatherType()));

        // The hourly and daily binders return early on null or empty lists. If the data lacks
        // those lists, the previous city's chart, row, day cells and trend therefore stay on
        // screen.
        if (weather.getHourlyForecasts() != null) {
            showTemperatureChart(weather.getHourlyForecasts());
        }
        bindHourlyForecasts(weather.getHourlyForecasts());
        bindDailyForecasts(weather.getDailyForecasts());
        bindTrend(weather.getDailyForecasts());
    }

    /**
     * Only the first alert is shown. The card is hidden when the list is null or empty.
     */
    private void bindAlert(WeatherData weather) {
        List<WeatherData.WeatherAlert> alerts = weather.getAlerts();
        if (alerts != null && !alerts.isEmpty()) {
            WeatherData.WeatherAlert alert = alerts.get(0);
            alertText.setText(alert.getDescription());
            alertCard.setVisibility(View.VISIBLE);
        } else {
            alertCard.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least seven daily entries; with fewer it returns and leaves the earlier trend and
     * rain views unchanged. Each day's average is (max + min) / 2, converted before subtracting,
     * so the 1.0 threshold is in the displayed unit. For example, day one at 10/20 averages 15,
     * and day seven at 14/24 averages 19. Without unit conversion the delta is +4.0, which shows
     * the up icon and "+4.0".
     */
    private void bindTrend(List<WeatherData.DailyForecast> forecasts) {
        if (forecasts == null || forecasts.size() < 7) return;

        // Compares the average temperature of the first and seventh day
        double firstDayAvgTemp = TemperatureUtils.convert(requireContext(), (forecasts.get(0).getMaxTemp() + forecasts.get(0).getMinTemp()) / 2.0);
        double lastDayAvgTemp = TemperatureUtils.convert(requireContext(), (forecasts.get(6).getMaxTemp() + forecasts.get(6).getMinTemp()) / 2.0);

        double trendDelta = lastDayAvgTemp - firstDayAvgTemp;

        trendIcon.setVisibility(View.VISIBLE);
        String tempUnit = TemperatureUtils.getUnitSymbol();

        // A change of less than one degree either way counts as flat. A delta of -0.6 shows "0"
        // and hides the label.
        if (Math.abs(trendDelta) < 1.0) {
            trendIcon.setImageResource(R.drawable.v);
            trendText.setText(String.format(Locale.getDefault(), "0%s", tempUnit));
            trendLabel.setVisibility(View.GONE);
        } else if (trendDelta > 0) {
            trendIcon.setImageResource(R.drawable.n0);
            trendText.setText(String.format(Locale.getDefault(), "+%.1f%s", trendDelta, tempUnit));
            trendLabel.setText(getString(R.string.p3));
            trendLabel.setVisibility(View.VISIBLE);
        } else {
            trendIcon.setImageResource(R.drawable.E);
            // A negative delta already carries its minus sign, so no sign is added here.
            trendText.setText(String.format(Locale.getDefault(), "%.1f%s", trendDelta, tempUnit));
            trendLabel.setText(getString(R.string.o3));
            trendLabel.setVisibility(View.VISIBLE);
        }

        // The rain count walks the whole list, not only the first seven days. It matches "rainy"
        // or "thunderstorm" as substrings in lowercased condition text.
        int rainyDays = 0;
        for (WeatherData.DailyForecast forecast : forecasts) {
            String condition = forecast.getCondition().toLowerCase();
            if (condition.contains("rainy") || condition.contains("thunderstorm")) {
                rainyDays++;
            }
        }
        rainyDaysView.setText(String.format(Locale.getDefault(), getString(R.string.G2), rainyDays));
    }

    /**
     * Observers are bound to the view lifecycle, so each new view registers fresh ones and they
     * detach when the view is destroyed. LiveData delivers only once that lifecycle has started,
     * which is after initViews has finished filling the fields.
     */
    private void observeData() {
        weatherRepository.getWeatherData().observe(getViewLifecycleOwner(), this::onWeatherLoaded);
        weatherRepository.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        weatherRepository.getErrorMessage().observe(getViewLifecycleOwner(), this::onError);
    }

    /**
     * Caches the detail, chart, day-cell and trend views from the binding, and wires the details
     * button to openForecast.
     */
    private void bindViews() {
        pressureView = binding.tvPressure;
        visibilityView = binding.tvVisibility;
        humidityView = binding.tvHumidity;
        uvIndexView = binding.tvUvIndex;
        precipitationProbabilityView = binding.tvPrecipitationProbability;
        rainfallView = binding.tvRainRate;
        aqiView = binding.tvAirQualityIndex;
        aqiLevelView = binding.tvAirQualityLevel;
        pm25View = binding.tvPm25;
        pm10View = binding.tvPm10;
        o3View = binding.tvO3;
        no2View = binding.tvNo2;

        alertCard = binding.cardWeatherAlert;
        alertText = binding.tvAlertDescription;

        temperatureChart = binding.chartHourlyForecast;
        hourlyLayout = binding.layoutHourlyItems;

        todayLabel = binding.tvTodayWeekday;
        tomorrowLabel = binding.tvTomorrowWeekday;
        dayAfterLabel = binding.tvDayAfterWeekday;

        todayIcon = binding.ivTodayWeather;
        tomorrowIcon = binding.ivTomorrowWeather;
        dayAfterIcon = binding.ivDayAfterWeather;

        todayRangeView = binding.tvTodayTempRange;
        tomorrowRangeView = binding.tvTomorrowTempRange;
        dayAfterRangeView = binding.tvDayAfterTempRange;

        trendIcon = binding.ivTempTrend;
        trendText = binding.tvTempTrend;
        trendLabel = binding.tvTempTrendDesc;

        rainyDaysView = binding.tvRainDays;
        rainDescView = binding.tvRainDesc;

        detailsLayout = binding.viewDetailsBtn;
        detailsLayout.setOnClickListener(this::openForecast);
    }

    /**
     * The button held in setupButton opens the setup activity, and the one held in settingsButton
     * opens the settings activity.
     */
    private void setClickListeners() {
        previousCityButton.setOnClickListener(this::onPreviousCityClicked);
        nextCityButton.setOnClickListener(this::onNextCityClicked);
        setupButton.setOnClickListener(this::onSetupClicked);
        settingsButton.setOnClickListener(this::onSettingsClicked);
    }

    /**
     * Builds the chart from the same future hours, at most 12, as the hourly row. The x values are
     * indexes 0..n-1, and IndexAxisValueFormatter maps each index to the HH:mm label added in the
     * same iteration, so entries and labels must stay in step. If every hour is in the past, the
     * chart gets an empty data set.
     */
    private void showTemperatureChart(List<WeatherData.HourlyForecast> hourlyForecasts) {
        if (hourlyForecasts == null || hourlyForecasts.isEmpty()) return;

        List<Entry> tempEntries = new ArrayList<>();
        List<String> timeLabels = new ArrayList<>();

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        long now = System.currentTimeMillis();

        int dataPointCount = 0;
        // The limit is part of the loop condition, so iteration stops as soon as 12 points are
        // collected.
        for (int i = 0; i < hourlyForecasts.size() && dataPointCount < 12; i++) {
            WeatherData.HourlyForecast forecast = hourlyForecasts.get(i);
            if (forecast.getTime() < now) continue;

            double convertedTemp = TemperatureUtils.convert(requireContext(), forecast.getTemperature());
            tempEntries.add(new Entry(dataPointCount, (float) convertedTemp));
            timeLabels.add(timeFormat.format(new Date(forecast.getTime())));
            dataPointCount++;
        }

        LineDataSet tempDataSet = new LineDataSet(tempEntries, "Temperature");
        tempDataSet.setColor(getResources().getColor(R.color.q));
        tempDataSet.setLineWidth(2f);
        tempDataSet.setDrawCircles(false);
        tempDataSet.setDrawValues(false);
        tempDataSet.setDrawFilled(true);
        tempDataSet.setFillColor(getResources().getColor(R.color.q));
        tempDataSet.setFillAlpha(50);
        tempDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData(tempDataSet);

        XAxis xAxis = temperatureChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(timeLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops the axis from labelling fractional positions between the indexes.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-45f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = temperatureChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(false);
        String tempUnit = TemperatureUtils.getUnitSymbol();
        // Left-axis labels are rounded to whole degrees and carry the unit; 21.6 becomes "22".
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.0f%s", value, tempUnit);
            }
        });

        // Only the left axis is drawn, so the chart has a single temperature scale.
        temperatureChart.getAxisRight().setEnabled(false);

        temperatureChart.setData(lineData);
        temperatureChart.getDescription().setEnabled(false);
        temperatureChart.getLegend().setEnabled(false);
        temperatureChart.setDrawGridBackground(false);
        // Forces a redraw with the new data set and axis settings.
        temperatureChart.invalidate();
    }

    private void initViews() {
        // Requires the hosting activity to implement CityManagerHost. Otherwise the cast throws,
        // and the catch in onCreateView turns the failure into a toast.
        cityManager = ((CityManagerHost) requireActivity()).getCityManager();

        errorView = binding.tvError;
        contentLayout = binding.weatherInfo;
        cityNameView = binding.tvLocation;
        cityIndexView = binding.tvCityCount;
        currentTempView = binding.tvTemperature;
        unitView = binding.tvTemperatureType;
        tempRangeView = binding.tvTemprange;
        descriptionView = binding.tvCondition;
        windSpeedView = binding.tvWindspeed;
        windChillView = binding.tvWindtemp;
        windDirectionView = binding.tvWinddirect;
        weatherIcon = binding.ivWeatherIcon;
        progressBar = binding.progressBar;

        previousCityButton = binding.btnPreviousCity;
        nextCityButton = binding.btnNextCity;
        setupButton = binding.btnSetting;
        settingsButton = binding.btnAdd;

        // Content and error stay hidden until weather or an error arrives.
        contentLayout.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);

        setClickListeners();

        // Fetched before observeData, which reads this field.
        weatherRepository = PageSettings.getInstance(requireContext());
        observeData();
        updateCityCounter();
        bindViews();
    }

    /**
     * Null values are ignored, so a null emission keeps the last bound city on screen. A result
     * for a city that is no longer the current one is only cached.
     */
    private void onWeatherLoaded(WeatherData weather) {
        if (weather != null) {
            // Every non-null result is cached by city id, even for a city that is not shown. A
            // later switch to that city can then bind without loading.
            MemoryWeatherCache.getInstance().put(weather.getCityId(), weather);
            if (isForCurrentCity(weather)) {
                bindWeather(weather);
            }
        }
    }

    /** True when the weather is the current city's, or when there is no current city. */
    private boolean isForCurrentCity(WeatherData weather) {
        City currentCity = cityManager.getCurrentCity();
        // City ids are compared case-insensitively.
        return currentCity == null || currentCity.getId().equalsIgnoreCase(weather.getCityId());
    }

    private void onLoadingChanged(Boolean isLoading) {
        // Any loading change, whether start or finish, hides the error text. The content layout is
        // left as it is.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.INVISIBLE);
    }

    private void onError(String errorMessage) {
        // Null or empty messages are ignored, so clearing an error never hides the content. A real
        // message hides the content and spinner and also shows a toast.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.INVISIBLE);
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    private void openForecast(View view) {
        // Passes the current city's id as the "city" extra. Nothing happens when there is no
        // current city.
        if (cityManager != null && cityManager.getCurrentCity() != null) {
            Intent intent = new Intent(requireContext(), DailyWeatherLauncherForecastActivity.class);
            intent.putExtra("city", cityManager.getCurrentCity().getId());
            startActivity(intent);
        }
    }

    private void onPreviousCityClicked(View view) {
        switchToPreviousCity();
    }

    private void onNextCityClicked(View view) {
        switchToNextCity();
    }

    private void onSetupClicked(View view) {
        Intent intent = new Intent(requireContext(), DailyWeatherLauncherSetupActivity.class);
        startActivity(intent);
    }

    private void onSettingsClicked(View view) {
        Intent intent = new Intent(requireContext(), DailyWeatherLauncherSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Advances the manager's current city and shows its name at once. On a cache hit the weather
     * is bound directly. On a miss loadWeather starts, and onWeatherLoaded binds the result only
     * if this city is still current. Until then, the rest of the screen keeps the previous city's
     * values. Any exception produces a toast.
     */
    private void switchToNextCity() {
        try {
            City nextCity = cityManager.nextCurrentCity();
            if (nextCity != null) {
                WeatherData cachedWeather = MemoryWeatherCache.getInstance().get(nextCity.getId());
                cityNameView.setText(nextCity.getName());

                if (cachedWeather != null) {
                    bindWeather(cachedWeather);
                    updateCityCounter();
                } else {
                    weatherRepository.loadWeather(nextCity);
                    updateCityCounter();
                }
            }
        } catch (Exception e) {
            Toast.makeText(requireContext(), "Failed to switch city", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as switchToNextCity, moving backward through the saved cities.
     */
    private void switchToPreviousCity() {
        try {
            City prevCity = cityManager.previousCurrentCity();
            if (prevCity != null) {
                WeatherData cachedWeather = MemoryWeatherCache.getInstance().get(prevCity.getId());
                cityNameView.setText(prevCity.getName());

                if (cachedWeather != null) {
                    bindWeather(cachedWeather);
                    updateCityCounter();
                } else {
                    weatherRepository.loadWeather(prevCity);
                    updateCityCounter();
                }
            }
        } catch (Exception e) {
            Toast.makeText(requireContext(), "Failed to switch city", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshWeather() {
        // Re-runs all formatting on the current city's latest loaded value without starting a new
        // load. Nothing happens before that city's first load.
        WeatherData weather = weatherRepository.getWeatherData().getValue();
        // After a city switch, the LiveData may hold another city's value, and then the cache
        // entry for the current city is used instead. This branch runs only when a current city
        // exists, because isForCurrentCity returns true when it is null.
        if (weather != null && !isForCurrentCity(weather)) {
            weather = MemoryWeatherCache.getInstance().get(cityManager.getCurrentCity().getId());
        }
        if (weather != null) {
            bindWeather(weather);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DailyWeatherBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // An initialization failure is reported in a toast, and the partly set-up view is still
        // returned.
        try {
            initViews();
        } catch (Exception e) {
            Toast.makeText(requireContext(), "Error initializing view: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume prefers cached weather for the current city. Only on a miss does it start a
        // load, whose result the observer binds. Exceptions here are dropped without feedback.
        try {
            updateCityCounter();

            City currentCity = cityManager.getCurrentCity();
            if (currentCity != null) {
                WeatherData cachedWeather = MemoryWeatherCache.getInstance().get(currentCity.getId());

                if (cachedWeather != null) {
                    bindWeather(cachedWeather);
                } else {
                    weatherRepository.loadWeather(currentCity);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Refreshes the counter once the view exists; initViews has already set it once.
            updateCityCounter();
        } catch (Exception e) {
        }
    }

}
