/*
 * Retrofit interface with two GET calls whose arguments become query parameters; each returns a
 * Call that runs only when executed or enqueued.
 */
package openmeteo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ForecastApi {

  @GET("forecast")
  Call<ForecastResponse> fetchForecast(
      @Query("latitude") double latitude,
      @Query("longitude") double longitude,
      @Query("hourly") String hourly,
      @Query("daily") String daily,
      @Query("current") String current,
      @Query("timezone") String timezone,
      @Query("forecast_days") int days
  );

  /**
   * The path is relative, so it resolves against the base URL of whichever Retrofit instance
   * creates this interface.
   */
  @GET("air-quality")
  Call<AirQualityResponse> fetchAirQuality(
      @Query("latitude") double latitude,
      @Query("longitude") double longitude,
      @Query("hourly") String hourly,
      @Query("timezone") String timezone,
      @Query("forecast_days") int days
  );

}
