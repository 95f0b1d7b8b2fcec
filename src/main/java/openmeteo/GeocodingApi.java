/*
 * Retrofit interface whose one search call sends name, count, language and format as query
 * parameters.
 */
package openmeteo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeocodingApi {

  @GET("search")
  Call<GeocodingResponse> search(
      @Query("name") String query,
      @Query("count") int limit,
      @Query("language") String language,
      @Query("format") String format
  );

}
