/*
 * Base for replies that carry latitude, longitude and timezone at top level; Gson fills these
 * private fields for each subclass, which exposes them through ZonedGeoPoint.
 */
package openmeteo;

import com.google.gson.annotations.SerializedName;

import location.ZonedGeoPoint;

public abstract class LocationResponse implements ZonedGeoPoint {

  @SerializedName("latitude")
  private double latitude;

  @SerializedName("longitude")
  private double longitude;

  @SerializedName("timezone")
  private String timezone;

  @Override
  public double getLatitude() {
    return latitude;
  }

  @Override
  public double getLongitude() {
    return longitude;
  }

  @Override
  public String getTimezone() {
    return timezone;
  }

}
