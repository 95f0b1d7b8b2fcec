package location;

/**
 * A point with the name of its time zone, such as "Europe/London".
 */
public interface ZonedGeoPoint extends GeoPoint {
    String getTimezone();
}
