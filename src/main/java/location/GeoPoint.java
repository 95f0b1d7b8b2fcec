package location;

/**
 * A point given by latitude and longitude in degrees.
 */
public interface GeoPoint {
    double getLatitude();

    double getLongitude();
}
