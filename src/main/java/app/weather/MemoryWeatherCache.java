package app.weather;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-local cache keyed by lower-cased city name. Entries live for one hour and are lost when
 * the process ends.
 */
public class MemoryWeatherCache {

    private static MemoryWeatherCache instance;
    private final Map<String, CacheEntry> entries = new HashMap<>();

    private MemoryWeatherCache() {
    }

    public static synchronized MemoryWeatherCache getInstance() {
        if (instance == null) instance = new MemoryWeatherCache();
        return instance;
    }

    private void putEntry(String city, WeatherData data) {
        String key = city.toLowerCase();
        CacheEntry entry = new CacheEntry(data);
        entries.put(key, entry);
    }

    /**
     * city must not be null. Expired entries stay in the map and are reported as missing until
     * put replaces them.
     */
    private WeatherData readEntry(String city) {
        CacheEntry entry = entries.get(city.toLowerCase());
        if (entry == null || entry.isExpired()) return null;
        return entry.getData();
    }

    public WeatherData get(String city) {
        return readEntry(city);
    }

    public boolean isValid(String city) {
        // Keys are stored lower-cased
        CacheEntry entry = city == null ? null : entries.get(city.toLowerCase());
        return entry != null && !entry.isExpired();
    }

    public void put(String city, WeatherData data) {
        putEntry(city, data);
    }

    private static class CacheEntry {
        private final WeatherData data;
        private final long timestamp;

        CacheEntry(WeatherData data) {
            this.data = data;
            this.timestamp = System.currentTimeMillis();
        }

        WeatherData getData() {
            return data;
        }

        boolean isExpired() {
            // One hour, counted from when the entry was stored. Storing again restarts the hour.
            return System.currentTimeMillis() - timestamp > CityCatalog.ONE_HOUR_MS;
        }
    }
}
