/*
 * Turns a weather condition string into a drawable resource id. getIconRes returns the sunny icon
 * for null, otherwise lowercases the text and matches it exactly in a switch.
 */
package app.launcher.support;

import com.torvavel.weather.chinltead.R;

import java.util.Locale;

/**
 * Maps weather condition names to drawable icon resources.
 * Unknown conditions use the sunny icon.
 */
public class WeatherIconMapper {

    private static int getIconForNormalized(String c) {
        // Matching is exact after lowercasing: "Rainy" becomes "rainy" and gets the rain icon,
        // while "Partly Sunny" becomes "partly sunny", whose space misses "partlysunny", so it
        // falls to the default.
        switch (c) {
            case "thunderstorm": return R.drawable.ic_weather_thunderstorm;
            case "cloudy": return R.drawable.ic_weather_cloudy;
            case "partlysunny": return R.drawable.ic_weather_partly_sunny;
            case "fog": return R.drawable.ic_weather_fog;
            case "rain": return R.drawable.ic_weather_rain;
            case "rainy": return R.drawable.ic_weather_rain;
            case "snow": return R.drawable.ic_weather_snow;
            case "snowy": return R.drawable.ic_weather_snow;
            case "sunny": return R.drawable.ic_weather_sunny;
            case "overcast": return R.drawable.ic_weather_overcast;
            default: return R.drawable.ic_weather_sunny;
        }
    }

    public static int getIconRes(String condition) {
        if (condition == null) return R.drawable.ic_weather_sunny;
        String normalized = normalizeCondition(condition);
        return getIconForNormalized(normalized);
    }

    private static String normalizeCondition(String condition) {
        return condition.toLowerCase(Locale.ROOT);
    }
}
