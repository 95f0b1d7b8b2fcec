/*
 * Checks the Gson converter factory through a real Retrofit instance. A map written out as a
 * request body is read back as an equal value by the response converter. A response with a second
 * JSON value after the first is rejected, even though the Gson instance is lenient.
 */
package app.converter.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Through a real Retrofit, with a lenient Gson as the app's clients use. */
public class GsonConverterFactoryTest {
    /**
     * The base URL is needed only to build Retrofit; the tests call the converters directly and
     * send no request.
     */
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
            .build();
    /**
     * One empty array serves as both the parameter and the method annotations.
     */
    private final Annotation[] none = new Annotation[0];

    @Test
    public void requestBodyReadsBackAsTheSameValue() throws Exception {
        Converter<Map<String, Double>, RequestBody> toBody =
                retrofit.requestBodyConverter(Map.class, none, none);
        Converter<ResponseBody, Map<String, Double>> fromBody =
                retrofit.responseBodyConverter(Map.class, none);

        Buffer sink = new Buffer();
        RequestBody body = toBody.convert(Collections.singletonMap("lat", 52.5));
        body.writeTo(sink);

        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        // Gson reads the untyped number back as a Double, so 52.5 compares equal to the boxed
        // literal in the expected map.
        assertEquals(Collections.singletonMap("lat", 52.5),
                fromBody.convert(ResponseBody.create(body.contentType(), sink.readUtf8())));
    }

    @Test
    public void trailingContentAfterTheValueIsRejected() throws Exception {
        Converter<ResponseBody, Object> fromBody = retrofit.responseBodyConverter(Map.class, none);

        // Leniency lets the first "{}" parse, but the converter then checks that the document has
        // ended, finds the second value and throws JsonIOException.
        assertThrows(JsonIOException.class, () -> fromBody.convert(
                ResponseBody.create(MediaType.get("application/json"), "{} {}")));
    }
}
