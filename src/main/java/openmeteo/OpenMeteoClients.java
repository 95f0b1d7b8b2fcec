/*
 * Builds and caches one Retrofit instance per service base URL, each with the HTTP client and
 * lenient Gson from ClientSupport; instances are made on first request and then reused.
 */
package openmeteo;

import retrofit2.Retrofit;
import app.converter.gson.GsonConverterFactory;

public class OpenMeteoClients extends ClientSupport {

  /**
   * Null until the matching getter first runs, then reused on every later call.
   */
  private static Retrofit weatherClient;
  private static Retrofit geocodingClient;
  private static Retrofit airQualityClient;

  private OpenMeteoClients() {
  }

  /**
   * Each call builds a fresh OkHttpClient and Gson through ClientSupport; the base URLs end in a
   * slash, which Retrofit requires, so relative paths like forecast append to them.
   */
  private static Retrofit createClient(String baseUrl) {
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(getHttpClient())
        .addConverterFactory(GsonConverterFactory.create(getGson()))
        .build();
  }

  private static Retrofit createAirQualityClient() {
    return createClient("https://air-quality-api.open-meteo.com/v1/");
  }

  private static Retrofit createGeocodingClient() {
    return createClient("https://geocoding-api.open-meteo.com/v1/");
  }

  private static Retrofit createWeatherClient() {
    return createClient("https://api.open-meteo.com/v1/");
  }

  public static Retrofit getAirQualityClient() {
    if (airQualityClient == null) {
      airQualityClient = createAirQualityClient();
    }
    return airQualityClient;
  }

  public static GeocodingApi getGeocodingApi() {
    return getGeocodingClient().create(GeocodingApi.class);
  }

  public static Retrofit getGeocodingClient() {
    if (geocodingClient == null) {
      geocodingClient = createGeocodingClient();
    }
    return geocodingClient;
  }

  public static Retrofit getWeatherClient() {
    if (weatherClient == null) {
      weatherClient = createWeatherClient();
    }
    return weatherClient;
  }

}
