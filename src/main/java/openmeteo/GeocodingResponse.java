/*
 * Models a place-search reply that Gson parses into a list of results, each a GeoPoint carrying
 * coordinates and naming fields. getFullName joins the name with any non-empty subregion, region
 * and country into one comma-separated label.
 */
package openmeteo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import location.GeoPoint;

public class GeocodingResponse {

  /**
   * Null, not an empty list, when the reply has no results key.
   */
  @SerializedName("results")
  private List<GeocodingResult> results;

  public List<GeocodingResult> getResults() {
    return results;
  }

  public static class GeocodingResult implements GeoPoint {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Unlike the other keys this one is camel case, so only a JSON key spelled displayName fills
     * it.
     */
    @SerializedName("displayName")
    private String displayName;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("country")
    private String country;

    @SerializedName("admin1")
    private String region;

    @SerializedName("admin2")
    private String subregion;

    /**
     * Adds the separator only together with a present segment, so null or empty parts leave no
     * stray commas.
     */
    private static void appendSegment(StringBuilder builder, String segment) {
      if (segment != null && !segment.isEmpty()) {
        builder.append(", ");
        builder.append(segment);
      }
    }

    public String getRegion() {
      return region;
    }

    public String getSubregion() {
      return subregion;
    }

    public String getCountry() {
      return country;
    }

    public void setCountry(String country) {
      this.country = country;
    }

    public String getDisplayName() {
      return displayName;
    }

    public void setDisplayName(String displayName) {
      this.displayName = displayName;
    }

    /**
     * Example: name Springfield, subregion null, region Illinois, country United States gives
     * Springfield, Illinois, United States; a null name is appended as the text null.
     */
    public String getFullName() {
      final StringBuilder sb = new StringBuilder();
      sb.append(name);
      appendSegment(sb, subregion);
      appendSegment(sb, region);
      appendSegment(sb, country);
      return sb.toString();
    }

    public int getId() {
      return id;
    }

    @Override
    public double getLatitude() {
      return latitude;
    }

    public void setLatitude(double latitude) {
      this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
      return longitude;
    }

    public void setLongitude(double longitude) {
      this.longitude = longitude;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }
}
