package app.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import ct.f_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import qr.l_2;

final class GsonRequestBodyConverter<T> implements f_2<T, RequestBody> {
  /**
   * The charset named here must match UTF_8 used by the writer below, or the receiver decodes the
   * bytes wrongly.
   */
  private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    l_2 buffer = new l_2();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.x1(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the encoder into the buffer; without it trailing bytes are lost. Gson also
    // throws here if the written JSON is incomplete.
    jsonWriter.close();
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.r0());
  }
}
