/*
 * Stores one Gson-serialised WeatherData and one write time per city in a private preferences
 * file, under keys made of a fixed prefix and the lower-cased city name. A read treats the entry
 * as missing once its time is older than the lifetime. The public methods ignore null names and
 * swallow exceptions instead of passing them on.
 */
package app.weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvavel.weather.chinltead.DailyWeatherChannel;
import com.google.gson.Gson;

/**
 * 按城市将天气数据以 JSON 形式缓存在 SharedPreferences 中，有效期 30 分钟
 */
public class WeatherCache {
    private static final String WEATHER_CACHE_PREFS = "DailyWeatherLauncherWeatherCache";
    private static final String TIMESTAMP_KEY_PREFIX = "weather_timestamp_";
    private static final String DATA_KEY_PREFIX = "weather_data_";
    private static final long CACHE_TTL_MS = 30 * 60 * 1000; // 30 minutes

    private static WeatherCache instance;
    private final SharedPreferences prefs;
    private final Gson gson;

    private WeatherCache() {
        prefs = DailyWeatherChannel.context.getSharedPreferences(WEATHER_CACHE_PREFS, Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public static synchronized WeatherCache getInstance() {
        if (instance == null) {
            instance = new WeatherCache();
        }
        return instance;
    }

    private void writeData(String cityName, WeatherData data) {
        // Lower-casing makes Paris and paris share one entry. Both keys go into a single edit, so
        // they are written together.
        String key = cityName.toLowerCase();
        String json = gson.toJson(data);
        long now = System.currentTimeMillis();

        prefs.edit()
                .putString(DATA_KEY_PREFIX + key, json)
                .putLong(TIMESTAMP_KEY_PREFIX + key, now)
                .apply();
    }

    private WeatherData readData(String cityName) {
        String key = cityName.toLowerCase();
        String json = prefs.getString(DATA_KEY_PREFIX + key, null);
        // A missing timestamp reads as 0, which makes any stored data look expired.
        long timestamp = prefs.getLong(TIMESTAMP_KEY_PREFIX + key, 0);

        if (json == null) return null;

        // Check if cache is still valid
        long now = System.currentTimeMillis();
        // An entry stored at time t is still returned at t + 1,800,000 ms; one millisecond later
        // this returns null, and the old entry stays in the file until it is overwritten or
        // removed.
        if (now - timestamp > CACHE_TTL_MS) return null;

        return gson.fromJson(json, WeatherData.class);
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    public void removeWeather(String cityName) {
        if (cityName == null) return;
        String key = cityName.toLowerCase();
        prefs.edit()
                .remove(DATA_KEY_PREFIX + key)
                .remove(TIMESTAMP_KEY_PREFIX + key)
                .apply();
    }

    public WeatherData getCachedWeather(String city) {
        if (city == null) return null;

        try {
            // Malformed stored JSON makes Gson throw, and that is reported as no cached data.
            return readData(city);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isFresh(String cityName) {
        if (cityName == null) return false;
        String key = cityName.toLowerCase();
        long timestamp = prefs.getLong(TIMESTAMP_KEY_PREFIX + key, 0);
        long now = System.currentTimeMillis();
        // Checks only the timestamp and never parses the JSON.
        return timestamp > 0 && (now - timestamp <= CACHE_TTL_MS);
    }

    public void putWeather(String city, WeatherData data) {
        if (city == null || data == null) return;

        try {
            writeData(city, data);
        } catch (Exception e) {
            // 忽略缓存异常
        }
    }
}
