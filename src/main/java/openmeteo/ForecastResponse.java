/*
 * Models a forecast reply that Gson fills from JSON by the SerializedName keys: location fields
 * inherited from LocationResponse plus current, hourly and daily blocks. The current block holds
 * one value per field, while the hourly and daily blocks hold parallel lists that line up with
 * their own time list. Only getters are offered, and the list getters hand out the stored lists
 * themselves.
 */
package openmeteo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also reads the private latitude, longitude and timezone fields of LocationResponse, because
 * it walks superclass fields as well.
 */
public class ForecastResponse extends LocationResponse {

  /**
   * Null when the reply has no current object; hourly and daily below behave the same way.
   */
  @SerializedName("current")
  private CurrentWeather current;

  @SerializedName("hourly")
  private HourlyWeather hourly;

  @SerializedName("daily")
  private DailyWeather daily;

  public CurrentWeather getCurrent() {
    return current;
  }

  public DailyWeather getDaily() {
    return daily;
  }

  public HourlyWeather getHourly() {
    return hourly;
  }

  /**
   * Primitive fields keep their Java defaults, 0 or 0.0, when a key is absent, so a zero here
   * cannot be told apart from a missing value.
   */
  public static class CurrentWeather {

    @SerializedName("time")
    private String time;

    /**
     * The key names a measurement height that the field name drops; only the SerializedName value
     * has to match the reply.
     */
    @SerializedName("temperature_2m")
    private double temperature;

    /**
     * Declared int, so Gson accepts 55 or 55.0 but fails the whole parse on a value such as 55.5.
     */
    @SerializedName("relative_humidity_2m")
    private int humidity;

    @SerializedName("apparent_temperature")
    private double apparentTemperature;

    @SerializedName("precipitation")
    private double precipitation;

    /**
     * Kept as the raw integer code; nothing here turns it into a description.
     */
    @SerializedName("weather_code")
    private int weatherCode;

    @SerializedName("wind_speed_10m")
    private double windSpeed;

    @SerializedName("wind_direction_10m")
    private int windDirection;

    @SerializedName("wind_gusts_10m")
    private double windGusts;

    @SerializedName("pressure_msl")
    private double pressureMsl;

    @SerializedName("surface_pressure")
    private double surfacePressure;

    @SerializedName("cloud_cover")
    private int cloudCover;

    @SerializedName("visibility")
    private double visibility;

    @SerializedName("evapotranspiration")
    private double evapotranspiration;

    @SerializedName("dew_point_2m")
    private double dewPoint;

    @SerializedName("precipitation_probability")
    private int precipitationProbability;

    @SerializedName("uv_index")
    private double uvIndex;

    /**
     * Kept as an int flag; Gson would not read a JSON number into a boolean field.
     */
    @SerializedName("is_day")
    private int isDay;

    public double getApparentTemperature() {
      return apparentTemperature;
    }

    public int getCloudCover() {
      return cloudCover;
    }

    public double getDewPoint() {
      return dewPoint;
    }

    public double getEvapotranspiration() {
      return evapotranspiration;
    }

    public int getHumidity() {
      return humidity;
    }

    public int getIsDay() {
      return isDay;
    }

    public double getPrecipitation() {
      return precipitation;
    }

    public int getPrecipitationProbability() {
      return precipitationProbability;
    }

    public double getPressureMsl() {
      return pressureMsl;
    }

    public double getSurfacePressure() {
      return surfacePressure;
    }

    public double getTemperature() {
      return temperature;
    }

    /**
     * Returned as the reply's text; no parsing into a date or time happens here.
     */
    public String getTime() {
      return time;
    }

    public double getUvIndex() {
      return uvIndex;
    }

    public double getVisibility() {
      return visibility;
    }

    public int getWeatherCode() {
      return weatherCode;
    }

    public int getWindDirection() {
      return windDirection;
    }

    public double getWindGusts() {
      return windGusts;
    }

    public double getWindSpeed() {
      return windSpeed;
    }

  }

  /**
   * Each list has one entry per hour aligned with time, so getTemperatures().get(i) belongs to
   * getTimes().get(i); an entry is null wherever the JSON array holds null.
   */
  public static class HourlyWeather {

    @SerializedName("time")
    private List<String> time;

    /**
     * Double lists take any JSON number, so an integral temperature such as 21 is read as 21.0.
     */
    @SerializedName("temperature_2m")
    private List<Double> temperatures;

    @SerializedName("relative_humidity_2m")
    private List<Integer> humidities;

    /**
     * Integer lists such as this one need integral entries, while the Double lists around them
     * take any number.
     */
    @SerializedName("precipitation_probability")
    private List<Integer> precipitationProbabilities;

    @SerializedName("weather_code")
    private List<Integer> weatherCodes;

    @SerializedName("apparent_temperature")
    private List<Double> apparentTemperatures;

    @SerializedName("precipitation")
    private List<Double> precipitations;

    @SerializedName("wind_speed_10m")
    private List<Double> windSpeeds;

    @SerializedName("wind_direction_10m")
    private List<Integer> windDirections;

    @SerializedName("wind_gusts_10m")
    private List<Double> windGusts;

    @SerializedName("pressure_msl")
    private List<Double> pressureMsl;

    @SerializedName("surface_pressure")
    private List<Double> surfacePressure;

    @SerializedName("cloud_cover")
    private List<Integer> cloudCover;

    @SerializedName("visibility")
    private List<Double> visibility;

    @SerializedName("evapotranspiration")
    private List<Double> evapotranspiration;

    @SerializedName("dew_point_2m")
    private List<Double> dewPoints;

    @SerializedName("uv_index")
    private List<Double> uvIndex;

    @SerializedName("is_day")
    private List<Integer> isDay;


    public List<Double> getApparentTemperatures() {
      return apparentTemperatures;
    }

    /**
     * Getter names are plural while some fields, such as cloudCover, are singular; each getter
     * still returns the whole hourly list.
     */
    public List<Integer> getCloudCovers() {
      return cloudCover;
    }

    public List<Double> getDewPoints() {
      return dewPoints;
    }

    public List<Double> getEvapotranspirations() {
      return evapotranspiration;
    }

    public List<Integer> getHumidities() {
      return humidities;
    }

    public List<Integer> getIsDay() {
      return isDay;
    }

    public List<Double> getPrecipitations() {
      return precipitations;
    }

    public List<Integer> getPrecipitationProbabilities() {
      return precipitationProbabilities;
    }

    public List<Double> getPressureMsl() {
      return pressureMsl;
    }

    public List<Double> getSurfacePressure() {
      return surfacePressure;
    }

    public List<Double> getTemperatures() {
      return temperatures;
    }

    /**
     * The times list is the index every other hourly list lines up with; its length is the number
     * of hours.
     */
    public List<String> getTimes() {
      return time;
    }

    public List<Double> getUvIndex() {
      return uvIndex;
    }

    public List<Double> getVisibility() {
      return visibility;
    }

    public List<Integer> getWeatherCodes() {
      return weatherCodes;
    }

    public List<Integer> getWindDirections() {
      return windDirections;
    }

    public List<Double> getWindGusts() {
      return windGusts;
    }

    public List<Double> getWindSpeeds() {
      return windSpeeds;
    }

  }

  /**
   * Same layout as the hourly block with one entry per day; sunrise and sunset stay the reply's
   * strings and are not parsed into times here.
   */
  public static class DailyWeather {

    @SerializedName("time")
    private List<String> time;

    /**
     * Maximum temperatures.
     */
    @SerializedName("temperature_2m_max")
    private List<Double> temperatureMaxes;

    /**
     * Minimum temperatures.
     */
    @SerializedName("temperature_2m_min")
    private List<Double> temperatureMins;

    /**
     * Daily sums and maxima come straight from the reply; nothing here derives them from the
     * hourly lists.
     */
    @SerializedName("precipitation_sum")
    private List<Double> precipitationSums;

    @SerializedName("weather_code")
    private List<Integer> weatherCodes;

    @SerializedName("precipitation_probability_max")
    private List<Integer> precipitationProbabilityMaxes;

    @SerializedName("wind_speed_10m_max")
    private List<Double> windSpeedMaxes;

    @SerializedName("wind_gusts_10m_max")
    private List<Double> windGustsMaxes;

    @SerializedName("wind_direction_10m_dominant")
    private List<Integer> windDirectionDominants;

    @SerializedName("uv_index_max")
    private List<Double> uvIndexMaxes;

    @SerializedName("sunrise")
    private List<String> sunrises;

    @SerializedName("sunset")
    private List<String> sunsets;

    public List<Integer> getPrecipitationProbabilityMaxes() {
      return precipitationProbabilityMaxes;
    }

    public List<Double> getPrecipitationSums() {
      return precipitationSums;
    }

    public List<String> getSunrises() {
      return sunrises;
    }

    public List<String> getSunsets() {
      return sunsets;
    }

    /**
     * Index i pairs with getTemperatureMins().get(i) and getTimes().get(i) for the same day.
     */
    public List<Double> getTemperatureMaxes() {
      return temperatureMaxes;
    }

    public List<Double> getTemperatureMins() {
      return temperatureMins;
    }

    public List<String> getTimes() {
      return time;
    }

    public List<Double> getUvIndexMaxes() {
      return uvIndexMaxes;
    }

    public List<Integer> getWeatherCodes() {
      return weatherCodes;
    }

    public List<Integer> getWindDirectionDominants() {
      return windDirectionDominants;
    }

    public List<Double> getWindGustsMaxes() {
      return windGustsMaxes;
    }

    public List<Double> getWindSpeedMaxes() {
      return windSpeedMaxes;
    }

  }
}
