/*
 * Models a reverse-geocoding reply whose coordinates arrive as strings; getLatitude and
 * getLongitude parse them on each call, and Address picks the most specific locality present.
 */
package openmeteo;

import com.google.gson.annotations.SerializedName;

public class ReverseGeocodingResponse {

  @SerializedName("display_name")
  private String displayName;

  @SerializedName("address")
  private Address address;

  /**
   * Kept as the raw string; the getLat and getLon getters return it unparsed.
   */
  @SerializedName("lat")
  private String lat;

  @SerializedName("lon")
  private String lon;

  /**
   * Returns 0.0 when the text is not a number, for example abc, so a bad value looks like the
   * coordinate 0.0; a null string throws NullPointerException instead, because Double.parseDouble
   * raises that rather than NumberFormatException for null.
   */
  private static double parseCoordinate(String coordinate) {
    try {
      return Double.parseDouble(coordinate);
    } catch (NumberFormatException e) {
      return 0.0;
    }
  }

  public Address getAddress() {
    return address;
  }

  /**
   * Null when no address object was parsed, so callers get null rather than a
   * NullPointerException.
   */
  public String getCountry() {
    final Address addr = address;
    return addr != null ? addr.getCountry() : null;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getLat() {
    return lat;
  }

  public double getLatitude() {
    return parseCoordinate(lat);
  }

  public String getLon() {
    return lon;
  }

  public double getLongitude() {
    return parseCoordinate(lon);
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setLat(String lat) {
    this.lat = lat;
  }

  public void setLon(String lon) {
    this.lon = lon;
  }

  public static class Address {
    @SerializedName("city")
    private String city;

    @SerializedName("town")
    private String town;

    @SerializedName("village")
    private String village;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    /**
     * Picks the first non-null of city, town and village in that order; an empty city string still
     * wins over a present town. Example: city null, town Ashford gives Ashford.
     */
    private String resolveLocality() {
      if (city != null) {
        return city;
      }
      if (town != null) {
        return town;
      }
      if (village != null) {
        return village;
      }
      return null;
    }

    public String getCity() {
      return city;
    }

    public void setCity(String city) {
      this.city = city;
    }

    public String getLocality() {
      return resolveLocality();
    }

    public String getCountry() {
      return country;
    }

    public void setCountry(String country) {
      this.country = country;
    }

    public String getState() {
      return state;
    }

    public void setState(String state) {
      this.state = state;
    }

    public String getTown() {
      return town;
    }

    public void setTown(String town) {
      this.town = town;
    }

    public String getVillage() {
      return village;
    }

    public void setVillage(String village) {
      this.village = village;
    }
  }
}
