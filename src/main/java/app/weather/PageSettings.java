package app.weather;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torvavel.weather.chinltead.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import openmeteo.AirQualityResponse;
import openmeteo.ClientSupport;
import openmeteo.ForecastApi;
import openmeteo.ForecastResponse;
import openmeteo.OpenMeteoClients;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The weather page's session: fetches a city's forecast and air quality from Open-Meteo off the
 * main thread, maps them into WeatherData, keeps them in MemoryWeatherCache and WeatherCache, and
 * hands the result, the loading state and errors to the page as LiveData. It also holds the HTTP
 * client the city manager searches with.
 */
public class PageSettings {
    private static PageSettings instance;

    private final Context context;
    private final OkHttpClient httpClient = ClientSupport.getHttpClient();
    // One thread, so loads finish in the order they were asked for and the last one wins.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<WeatherData> weatherData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private PageSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PageSettings getInstance(Context context) {
        if (instance == null) instance = new PageSettings(context);
        return instance;
    }

    public LiveData<WeatherData> getWeatherData() {
        return weatherData;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Must be called on the main thread. The result arrives through getWeatherData(), or a message
     * through getErrorMessage(). Loading turns false before either is posted, since the page hides
     * its error text on every loading change.
     */
    public void loadWeather(City city) {
        loading.setValue(true);
        errorMessage.setValue(null);
        executor.execute(() -> {
            try {
                WeatherData data = obtain(city);
                loading.postValue(false);
                weatherData.postValue(data);
            } catch (Exception e) {
                loading.postValue(false);
                errorMessage.postValue(context.getString(R.string.I,
                        e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()));
            }
        });
    }

    /**
     * For a city the user picked or selected, its weather is fetched into the caches in the
     * background, so the page shows it at once. A failure is left for the page's own load.
     */
    public void prefetchWeather(City city) {
        executor.execute(() -> {
            try {
                obtain(city);
            } catch (Exception ignored) {
            }
        });
    }

    /** Serves WeatherCache while it is fresh, else fetches and stores in it; then fills the memory cache. */
    private WeatherData obtain(City city) throws IOException {
        WeatherData data = WeatherCache.getInstance().getCachedWeather(city.getId());
        if (data == null) {
            data = fetch(city);
            WeatherCache.getInstance().putWeather(city.getId(), data);
        }
        MemoryWeatherCache.getInstance().put(city.getId(), data);
        return data;
    }

    private static WeatherData fetch(City city) throws IOException {
        ForecastApi forecastApi = OpenMeteoClients.getWeatherClient().create(ForecastApi.class);
        ForecastApi airApi = OpenMeteoClients.getAirQualityClient().create(ForecastApi.class);
        ForecastResponse forecast = execute(forecastApi.fetchForecast(city.getLatitude(), city.getLongitude(),
                CityCatalog.HOURLY_VARIABLES, CityCatalog.DAILY_VARIABLES, CityCatalog.CURRENT_VARIABLES,
                CityCatalog.TIMEZONE_AUTO, CityCatalog.FORECAST_DAYS));
        AirQualityResponse air = execute(airApi.fetchAirQuality(city.getLatitude(), city.getLongitude(),
                CityCatalog.AIR_QUALITY_VARIABLES, CityCatalog.TIMEZONE_AUTO, CityCatalog.FORECAST_DAYS));
        try {
            return toWeatherData(city, forecast, air);
        } catch (ParseException | RuntimeException e) {
            throw new IOException("Unreadable reply: " + e.getMessage(), e);
        }
    }

    private static <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        return response.body();
    }

    private static WeatherData toWeatherData(City city, ForecastResponse forecast, AirQualityResponse air)
            throws ParseException {
        // Hourly times are local to the reply's time zone (timezone=auto).
        SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
        hourFormat.setTimeZone(TimeZone.getTimeZone(forecast.getTimezone()));

        WeatherData data = new WeatherData();
        data.cityId = city.getId();
        data.locationName = city.getName();

        ForecastResponse.CurrentWeather current = forecast.getCurrent();
        data.temperature = current.getTemperature();
        data.condition = describe(current.getWeatherCode());
        data.weatherType = typeOf(current.getWeatherCode());
        data.windSpeed = current.getWindSpeed();
        data.windChill = current.getApparentTemperature();
        data.windDirection = compassName(current.getWindDirection());
        data.pressure = current.getPressureMsl();
        data.visibility = current.getVisibility() / 1000.0;
        data.humidity = current.getHumidity();
        data.uvIndex = current.getUvIndex();
        data.precipitationProbability = current.getPrecipitationProbability();
        data.rainRate = current.getPrecipitation();
        data.summary = city.getName() + " · " + data.condition;

        ForecastResponse.DailyWeather daily = forecast.getDaily();
        for (int i = 0; i < daily.getTimes().size(); i++) {
            WeatherData.DailyForecast day = new WeatherData.DailyForecast();
            day.minTemp = daily.getTemperatureMins().get(i);
            day.maxTemp = daily.getTemperatureMaxes().get(i);
            day.condition = typeOf(daily.getWeatherCodes().get(i));
            day.description = describe(daily.getWeatherCodes().get(i));
            data.dailyForecasts.add(day);
        }
        // Open-Meteo has no warnings feed: a thunderstorm in today's forecast raises the one alert.
        if (!data.dailyForecasts.isEmpty() && daily.getWeatherCodes().get(0) >= 95) {
            WeatherData.WeatherAlert alert = new WeatherData.WeatherAlert();
            alert.description = "Thunderstorms expected today";
            data.alerts.add(alert);
        }

        ForecastResponse.HourlyWeather hourly = forecast.getHourly();
        for (int i = 0; i < hourly.getTimes().size(); i++) {
            WeatherData.HourlyForecast hour = new WeatherData.HourlyForecast();
            hour.time = hourFormat.parse(hourly.getTimes().get(i)).getTime();
            hour.condition = typeOf(hourly.getWeatherCodes().get(i));
            hour.temperature = hourly.getTemperatures().get(i);
            hour.precipitationChance = hourly.getPrecipitationProbabilities().get(i);
            data.hourlyForecasts.add(hour);
        }

        // Air quality of the hour now running: the last hour that has started.
        AirQualityResponse.AirQualityHourly airHourly = air.getHourly();
        List<String> airTimes = airHourly.getTime();
        long now = System.currentTimeMillis();
        int at = 0;
        while (at + 1 < airTimes.size() && hourFormat.parse(airTimes.get(at + 1)).getTime() <= now) at++;
        data.aqi = airHourly.getUsAqi().get(at);
        data.pm25 = airHourly.getPm25().get(at);
        data.pm10 = airHourly.getPm10().get(at);
        data.o3 = airHourly.getOzone().get(at);
        data.no2 = airHourly.getNitrogenDioxide().get(at);
        return data;
    }

    /** WMO weather code to the icon key of WeatherIconMapper. */
    private static String typeOf(int code) {
        if (code == 0) return CityCatalog.CONDITION_SUNNY;
        if (code == 1) return CityCatalog.CONDITION_PARTLY_SUNNY;
        if (code == 2) return CityCatalog.CONDITION_CLOUDY;
        if (code == 3) return CityCatalog.CONDITION_OVERCAST;
        if (code == 45 || code == 48) return CityCatalog.CONDITION_FOG;
        if (code >= 95) return CityCatalog.CONDITION_THUNDERSTORM;
        if (code >= 71 && code <= 77 || code == 85 || code == 86) return CityCatalog.CONDITION_SNOWY;
        return CityCatalog.CONDITION_RAINY;
    }

    /** WMO weather code to its text. */
    private static String describe(int code) {
        switch (code) {
            case 0: return "Clear sky";
            case 1: return "Mainly clear";
            case 2: return "Partly cloudy";
            case 3: return "Overcast";
            case 45: case 48: return "Fog";
            case 51: case 53: case 55: case 56: case 57: return "Drizzle";
            case 61: case 80: return "Light rain";
            case 63: case 81: return "Rain";
            case 65: case 82: return "Heavy rain";
            case 66: case 67: return "Freezing rain";
            case 71: case 85: return "Light snow";
            case 73: case 75: case 77: case 86: return "Snow";
            default: return code >= 95 ? "Thunderstorm" : "Rain";
        }
    }

    /** Degrees (0 = north, clockwise) to one of eight compass names. */
    private static String compassName(int degrees) {
        String[] names = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        int sector = Math.round(degrees / (float) CityCatalog.INT_45);
        return names[((sector % names.length) + names.length) % names.length];
    }
}
