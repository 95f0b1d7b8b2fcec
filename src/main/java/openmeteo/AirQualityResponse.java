/*
 * Holds an air-quality reply parsed by Gson: the inherited location fields plus an hourly block of
 * pollutant and index series kept as parallel lists.
 */
package openmeteo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirQualityResponse extends LocationResponse {

  @SerializedName("hourly")
  private AirQualityHourly hourly;

  public AirQualityHourly getHourly() {
    return hourly;
  }

  /**
   * Each list has one entry per time stamp, so index i of any series pairs with getTime().get(i);
   * a series absent from the reply stays null.
   */
  public static class AirQualityHourly {

    @SerializedName("time")
    private List<String> time;

    @SerializedName("pm10")
    private List<Double> pm10;

    /**
     * The JSON key pm2_5 maps to the field pm25.
     */
    @SerializedName("pm2_5")
    private List<Double> pm25;

    @SerializedName("carbon_monoxide")
    private List<Double> carbonMonoxide;

    @SerializedName("nitrogen_dioxide")
    private List<Double> nitrogenDioxide;

    @SerializedName("sulphur_dioxide")
    private List<Double> sulphurDioxide;

    @SerializedName("ozone")
    private List<Double> ozone;

    /**
     * The index series are Integer lists, so an entry with a fractional part fails the parse.
     */
    @SerializedName("european_aqi")
    private List<Integer> europeanAqi;

    @SerializedName("us_aqi")
    private List<Integer> usAqi;

    public List<Double> getCarbonMonoxide() {
      return carbonMonoxide;
    }

    public List<Integer> getEuropeanAqi() {
      return europeanAqi;
    }

    public List<Double> getNitrogenDioxide() {
      return nitrogenDioxide;
    }

    public List<Double> getOzone() {
      return ozone;
    }

    public List<Double> getPm10() {
      return pm10;
    }

    public List<Double> getPm25() {
      return pm25;
    }

    public List<Double> getSulphurDioxide() {
      return sulphurDioxide;
    }

    public List<String> getTime() {
      return time;
    }

    public List<Integer> getUsAqi() {
      return usAqi;
    }

  }

}
