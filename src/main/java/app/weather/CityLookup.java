/*
 * Read-only lookups over CityCatalog's tables: coordinate checks and lookups accept a short or a
 * full name, and display names fall back to the input when no full name is registered.
 */
package app.weather;

public class CityLookup {
    public static boolean containsCity(String cityName) {
        return CityCatalog.CITY_COORDINATES.containsKey(cityName);
    }

    public static double[] getCoordinates(String cityName) {
        return CityCatalog.CITY_COORDINATES.get(cityName);
    }

    public static String getDisplayName(String cityName) {
        return lookupFullName(cityName);
    }

    private static String lookupFullName(String cityName) {
        String fullName = CityCatalog.CITY_FULL_NAMES.get(cityName);
        return fullName != null ? fullName : cityName;
    }
}
