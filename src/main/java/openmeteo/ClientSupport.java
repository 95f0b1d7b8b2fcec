package openmeteo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
        .addInterceptor(ClientSupport::toLocalServer)
        .build();
  }

  /**
   * When the system property weather.server holds a base URL (the local replacement server in
   * stubs/, such as http://127.0.0.1:8080), each request goes to its scheme, host and port, with
   * path and query kept. Unset, requests keep their own hosts.
   */
  private static Response toLocalServer(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    HttpUrl server = HttpUrl.parse(System.getProperty("weather.server", ""));
    if (server == null) return chain.proceed(request);
    HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    return chain.proceed(request.newBuilder().url(url).build());
  }

  /**
   * Not cached. Every call here and in getGson returns a new instance.
   */
  public static OkHttpClient getHttpClient() {
    return createHttpClient();
  }

  protected static Gson getGson() {
    return createGson();
  }

}
