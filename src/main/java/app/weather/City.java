/*
 * Holds a city's name, country and coordinates in mutable fields. Equality, hashing, getId and
 * toString all depend on the name alone, so two cities with the same name but a different country
 * or different coordinates count as one.
 */
package app.weather;

public class City {
    private String name;
    private String country;
    private double latitude;
    private double longitude;

    public City(String name, String country, double latitude, double longitude) {
        this.name = name;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private boolean isSameType(Object o) {
        // Identical references pass at once; otherwise the classes must match exactly, so an
        // instance of a subclass never equals a plain City.
        return this == o || o != null && getClass() == o.getClass();
    }

    private boolean nameEquals(City other) {
        return name.equals(other.name);
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    /** The key of the weather caches and of WeatherData.getCityId(): the name, as equals uses. */
    public String getId() {
        return name;
    }

    public String getLabel() {
        // For name Tokyo and country Japan this gives Tokyo(Japan), with no space before the
        // bracket.
        return name + "(" + country + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (!isSameType(o)) return false;
        City city = (City) o;
        return nameEquals(city);
    }

    public String getDetailLabel() {
        return name + "\n" + country;
    }

    @Override
    public int hashCode() {
        // Hashes only the name, to agree with equals; renaming through setName therefore moves the
        // city to a different hash bucket.
        return name.hashCode();
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
