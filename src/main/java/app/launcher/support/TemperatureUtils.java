package app.launcher.support;

import android.content.Context;
import android.content.Intent;

import com.torvavel.weather.chinltead.DailyWeatherChannel;

/**
 * Utility class for temperature conversion and formatting.
 */
public class TemperatureUtils {
 
    /** Converts Celsius to Fahrenheit. */
    public static double celsiusToFahrenheit(double celsius) {
        // Multiplying first keeps the math in double: 100 gives 100*9/5+32 = 212. Writing 9 / 5
        // first would be integer division and give 1.
        return celsius * 9 / 5 + 32;
    }

    /** Converts a Celsius value to the selected unit. */
    public static double convert(Context ctx, double celsius) {
        return isFahrenheit() ? celsiusToFahrenheit(celsius) : celsius;
    }

    /** Converts Fahrenheit to Celsius. */
    public static double fahrenheitToCelsius(double fahrenheit) {
        // This is the inverse of the above: 212 gives (212-32)*5/9 = 100.
        return (fahrenheit - 32) * 5 / 9;
    }

    /** Formats a temperature value with the current unit. */
    private static String formatWithUnit(double value) {
        // %.1f rounds to one decimal and follows the default locale, so 21.46 formats as "21.5"
        // plus the unit, and some locales use a decimal comma.
        return String.format("%.1f%s", value, getUnitSymbol());
    }

    /** Converts a value to the selected unit and formats it with the unit symbol. */
    public static String formatTemperature(Context ctx, double celsius) {
        double v = isFahrenheit() ? celsiusToFahrenheit(celsius) : celsius;
        return formatWithUnit(v);
    }

    /** Returns the intent broadcast when temperature units change. */
    public static Intent unitChangedIntent() {
        return new Intent("com.torvavel.weather.chinltead.TEMPERATURE_UNIT_CHANGED");
    }

    /** Returns the selected unit symbol. */
    public static String getUnitSymbol() {
        return readUnitPreference();
    }

    /** Returns true if Fahrenheit is the selected unit. */
    public static boolean isFahrenheit() {
        // Only an exact "°F" counts as Fahrenheit; any other stored string leaves values
        // unconverted.
        return getUnitSymbol().equals("\u00b0F");
    }

    /** Reads the current unit from SharedPreferences; defaults to Fahrenheit. */
    private static String readUnitPreference() {
        // An unset preference yields "°F".
        return DailyWeatherChannel.instance.getSharedPreferences("city_prefs", Context.MODE_PRIVATE)
            .getString("temperature_unit", "\u00b0F");
    }
}
