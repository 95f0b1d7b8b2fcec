package openmeteo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class ClientSupport {
  private static Gson createGson() {
    final GsonBuilder builder = new GsonBuilder();
    // Lenient parsing accepts some malformed JSON, such as unquoted names, instead of failing.
    builder.setLenient();
    return builder.create();
  }

  private static OkHttpClient createHttpClient() {
    // Connecting gives up after 10 seconds and reading after 30.
    return new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build();
  }

  /**
   * Not cached. Every call here and in getGson returns a new instance.
   */
  protected static OkHttpClient getHttpClient() {
    return createHttpClient();
  }

  protected static Gson getGson() {
    return createGson();
  }

}
