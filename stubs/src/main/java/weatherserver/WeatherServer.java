// Local replacement server for Open-Meteo (/v1/forecast, /v1/air-quality, /v1/search) and Nominatim
// (/search, /reverse), which cannot be reached here. Places come from cities.csv beside this class;
// weather and air quality are computed from the coordinates and the date and hour asked for, so the
// same question always gets the same answer. The app's HTTP clients go to it when the system
// property weather.server holds its base URL (http://127.0.0.1:PORT).
package weatherserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Every answer is computed from the coordinates and the clock, not from measured or modelled data
 * as Open-Meteo gives. Parameters that are not read, such as temperature_unit or wind_speed_unit,
 * change nothing here, unlike Open-Meteo, which converts to the unit asked for.
 */
public final class WeatherServer {
    private static final long HOUR_MS = 3_600_000L;
    private static final long DAY_MS = 24 * HOUR_MS;

    private final HttpServer server;
    private final List<Place> places = new ArrayList<>();

    private WeatherServer(int port) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split(",");
                if (f.length == 6 && !line.startsWith("#")) {
                    places.add(new Place(places.size() + 1, f[0], f[1], f[2], f[3],
                            Double.parseDouble(f[4]), Double.parseDouble(f[5])));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on the loopback port given (0 picks a free one); see getUrl(). */
    public static WeatherServer start(int port) throws IOException {
        WeatherServer s = new WeatherServer(port);
        s.server.start();
        return s;
    }

    /** The base URL to put in the weather.server property. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: WeatherServer [port], 8080 by default. */
    public static void main(String[] args) throws IOException {
        WeatherServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving on " + s.getUrl() + " (run the app with -Dweather.server=" + s.getUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        JsonElement body;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/v1/forecast": body = forecast(q); break;
                case "/v1/air-quality": body = airQuality(q); break;
                case "/v1/search": body = geocode(q); break;
                case "/search": body = search(q); break;
                case "/reverse": body = reverse(q); break;
                default: status = 404; body = error("Not found");
            }
        } catch (RuntimeException e) {
            status = 400;
            body = error(String.valueOf(e.getMessage()));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static JsonObject error(String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("reason", reason);
        return o;
    }

    private static double number(Map<String, String> q, String name) {
        if (!q.containsKey(name)) throw new IllegalArgumentException("Parameter " + name + " is missing");
        return Double.parseDouble(q.get(name));
    }

    private static String[] names(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? new String[0] : v.split(",");
    }

    // ---- Open-Meteo forecast and air quality ----

    private JsonObject forecast(Map<String, String> q) {
        double lat = number(q, "latitude"), lon = number(q, "longitude");
        TimeZone zone = zone(q.get("timezone"), lon);
        int days = q.containsKey("forecast_days") ? Integer.parseInt(q.get("forecast_days")) : 7;
        long firstDay = startOfToday(zone);
        JsonObject reply = header(lat, lon, zone);

        String[] current = names(q, "current");
        if (current.length > 0) {
            long now = System.currentTimeMillis() / (15 * 60_000L) * (15 * 60_000L);
            Weather w = new Weather(lat, lon, zone, now);
            JsonObject o = new JsonObject();
            o.addProperty("time", format(now, zone, "yyyy-MM-dd'T'HH:mm"));
            o.addProperty("interval", 900);
            for (String v : current) o.add(v, w.value(v));
            reply.add("current", o);
        }
        String[] hourly = names(q, "hourly");
        if (hourly.length > 0) {
            JsonObject o = series(hourly, days * 24, firstDay, HOUR_MS, zone, "yyyy-MM-dd'T'HH:mm");
            for (int i = 0; i < days * 24; i++) {
                Weather w = new Weather(lat, lon, zone, firstDay + i * HOUR_MS);
                for (String v : hourly) o.getAsJsonArray(v).add(w.value(v));
            }
            reply.add("hourly", o);
        }
        String[] daily = names(q, "daily");
        if (daily.length > 0) {
            JsonObject o = series(daily, days, firstDay, DAY_MS, zone, "yyyy-MM-dd");
            for (int d = 0; d < days; d++) {
                Day day = new Day(lat, lon, zone, firstDay + d * DAY_MS);
                for (String v : daily) o.getAsJsonArray(v).add(day.value(v));
            }
            reply.add("daily", o);
        }
        return reply;
    }

    private JsonObject airQuality(Map<String, String> q) {
        double lat = number(q, "latitude"), lon = number(q, "longitude");
        TimeZone zone = zone(q.get("timezone"), lon);
        int days = q.containsKey("forecast_days") ? Integer.parseInt(q.get("forecast_days")) : 5;
        long firstDay = startOfToday(zone);
        JsonObject reply = header(lat, lon, zone);
        String[] hourly = names(q, "hourly");
        JsonObject o = series(hourly, days * 24, firstDay, HOUR_MS, zone, "yyyy-MM-dd'T'HH:mm");
        for (int i = 0; i < days * 24; i++) {
            Air air = new Air(new Weather(lat, lon, zone, firstDay + i * HOUR_MS));
            for (String v : hourly) o.getAsJsonArray(v).add(air.value(v));
        }
        reply.add("hourly", o);
        return reply;
    }

    private static JsonObject header(double lat, double lon, TimeZone zone) {
        JsonObject reply = new JsonObject();
        reply.addProperty("latitude", lat);
        reply.addProperty("longitude", lon);
        reply.addProperty("timezone", zone.getID());
        reply.addProperty("utc_offset_seconds", zone.getRawOffset() / 1000);
        return reply;
    }

    /** A "time" array of count steps from first, and an empty array for each variable. */
    private static JsonObject series(String[] vars, int count, long first, long step, TimeZone zone, String pattern) {
        JsonObject o = new JsonObject();
        JsonArray times = new JsonArray();
        for (int i = 0; i < count; i++) times.add(format(first + i * step, zone, pattern));
        o.add("time", times);
        for (String v : vars) o.add(v, new JsonArray());
        return o;
    }

    /** "auto" (or none) is the whole-hour zone of the longitude, such as GMT+08:00 at 116°E. */
    private static TimeZone zone(String name, double lon) {
        if (name != null && !name.isEmpty() && !name.equals("auto")) return TimeZone.getTimeZone(name);
        // Here "auto" gives a whole-hour GMT offset with no daylight saving, unlike Open-Meteo,
        // which resolves the real time zone at the coordinates. For 116°E, 116 / 15 = 7.73 rounds
        // to 8, which gives GMT+08:00.
        int hours = (int) Math.round(lon / 15);
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", hours));
    }

    private static long startOfToday(TimeZone zone) {
        long now = System.currentTimeMillis();
        long local = now + zone.getOffset(now);
        return local - Math.floorMod(local, DAY_MS) - zone.getRawOffset();
    }

    private static String format(long time, TimeZone zone, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(zone);
        return f.format(time);
    }

    private static double round(double v, int places) {
        double scale = Math.pow(10, places);
        return Math.round(v * scale) / scale;
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(100, Math.round(v)));
    }

    /** Straight lines between the points (xs[i], ys[i]); past the last point the last line goes on. */
    private static double interpolate(double x, double[] xs, double[] ys) {
        int i = 1;
        while (i < xs.length - 1 && x > xs[i]) i++;
        return ys[i - 1] + (x - xs[i - 1]) * (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
    }

    /**
     * The weather at one place and hour. Temperature: a yearly mean falling with latitude, a season
     * swinging with latitude (opposite in the south), a day-to-day swing, and a daily cycle peaking
     * at 15:00. "wet" (-1 dry .. 1 stormy) drives the sky, rain, humidity and pressure.
     */
    private static final class Weather {
        final double lat, hour, temperature, wet, wind, uv, humidity;
        final long day;

        Weather(double lat, double lon, TimeZone zone, long time) {
            long local = time + zone.getOffset(time);
            this.lat = lat;
            day = Math.floorDiv(local, DAY_MS);
            hour = Math.floorMod(local, DAY_MS) / (double) HOUR_MS;
            // Local days with their fraction, so the swings run on smoothly through midnight.
            double days = local / (double) DAY_MS;
            temperature = round(mean(lat, day) + 3 * Math.sin(days * 1.3 + lat * 0.7 + lon * 0.3)
                    + 4 * Math.cos(2 * Math.PI * (hour - 15) / 24), 1);
            wet = 0.7 * Math.sin(days * 2.1 + lat * 1.7 + lon * 0.9) + 0.3 * Math.sin(days * 12 + lon);
            wind = round(8 + 12 * Math.abs(Math.sin(days * 0.9 + lon * 0.05)), 1);
            humidity = clamp(60 + 35 * wet);
            double sun = Math.max(0, Math.cos(2 * Math.PI * (hour - 13) / 24)) * (0.6 + 0.4 * season(lat, day));
            uv = round(Math.max(0, 11 - Math.abs(lat) / 8) * sun * (wet > 0.2 ? 0.5 : 1), 1);
        }

        /** 1 at midsummer, -1 at midwinter (mid-July in the north, mid-January in the south). */
        static double season(double lat, long day) {
            return Math.cos(2 * Math.PI * (day % 365.2425 - 196) / 365.2425) * Math.signum(lat);
        }

        static double mean(double lat, long day) {
            return 28 - 0.3 * Math.abs(lat) + 0.2 * Math.abs(lat) * season(lat, day);
        }

        int code() {
            if (wet < -0.4) return 0;
            if (wet < -0.1) return 1;
            if (wet < 0.2) return 2;
            if (wet < 0.4) return 3;
            if (wet < 0.5) return 45;
            if (wet < 0.75) return temperature < 0 ? 71 : 61;
            if (wet < 0.9) return temperature < 0 ? 73 : 63;
            return 95;
        }

        double precipitation() {
            return wet > 0.5 ? round((wet - 0.5) * 8, 1) : 0.0;
        }

        Number number(String name) {
            switch (name) {
                case "temperature_2m": return temperature;
                case "relative_humidity_2m": return (int) humidity;
                case "apparent_temperature": return round(temperature - 0.1 * wind + (humidity - 60) * 0.05, 1);
                case "dew_point_2m": return round(temperature - (100 - humidity) / 5, 1);
                case "precipitation": return precipitation();
                case "precipitation_probability": return clamp(50 + 50 * wet);
                case "weather_code": return code();
                case "cloud_cover": return clamp(50 + 60 * wet);
                case "pressure_msl": case "surface_pressure": return round(1013 - 12 * wet, 1);
                case "visibility": return code() == 45 ? 800.0 : wet > 0.4 ? 5000.0 : 24140.0;
                case "wind_speed_10m": return wind;
                case "wind_gusts_10m": return round(wind * 1.6, 1);
                case "wind_direction_10m": return (int) Math.floorMod(Math.round(day * 47 + lat * 3 + hour * 5), 360L);
                case "evapotranspiration": return round(Math.max(0, temperature) * 0.01, 2);
                case "uv_index": return uv;
                // Day is fixed to 06:00 through 17:59 of local clock time, unlike Open-Meteo,
                // which goes by the sun's position at the place.
                case "is_day": return hour >= 6 && hour < 18 ? 1 : 0;
                default: return null;
            }
        }

        JsonElement value(String name) {
            Number n = number(name);
            if (n == null) throw new IllegalArgumentException("Cannot initialize variable " + name);
            return new JsonPrimitive(n);
        }
    }

    /** A day's summary of its 24 hours, as Open-Meteo's daily variables give it. */
    private static final class Day {
        final List<Weather> hours = new ArrayList<>();
        final TimeZone zone;
        final long start;

        Day(double lat, double lon, TimeZone zone, long start) {
            this.zone = zone;
            this.start = start;
            for (int h = 0; h < 24; h++) hours.add(new Weather(lat, lon, zone, start + h * HOUR_MS));
        }

        double max(String name) {
            double m = -Double.MAX_VALUE;
            for (Weather w : hours) m = Math.max(m, w.number(name).doubleValue());
            return m;
        }

        JsonElement value(String name) {
            // Half the daylight in hours: longer in summer, more so far from the equator.
            Weather noon = hours.get(12);
            double half = 6 + Weather.season(noon.lat, noon.day) * Math.min(4, Math.abs(noon.lat) / 20);
            switch (name) {
                case "temperature_2m_max": return json(max("temperature_2m"));
                case "temperature_2m_min": return json(hours.stream().mapToDouble(w -> w.temperature).min().getAsDouble());
                case "precipitation_sum": return json(round(hours.stream().mapToDouble(Weather::precipitation).sum(), 1));
                case "precipitation_probability_max": return json((int) max("precipitation_probability"));
                case "weather_code": return json((int) max("weather_code"));
                case "wind_speed_10m_max": return json(max("wind_speed_10m"));
                case "wind_gusts_10m_max": return json(max("wind_gusts_10m"));
                case "wind_direction_10m_dominant": return noon.value("wind_direction_10m");
                case "uv_index_max": return json(max("uv_index"));
                // Sunrise and sunset sit evenly around local noon at 12 ∓ half hours, not from the
                // sun's path as Open-Meteo gives them. At latitude 0, half is 6, which gives 06:00
                // and 18:00.
                case "sunrise": return json(format(start + Math.round((12 - half) * HOUR_MS), zone, "yyyy-MM-dd'T'HH:mm"));
                case "sunset": return json(format(start + Math.round((12 + half) * HOUR_MS), zone, "yyyy-MM-dd'T'HH:mm"));
                default: throw new IllegalArgumentException("Cannot initialize variable " + name);
            }
        }
    }

    private static JsonElement json(Object v) {
        return v instanceof Number ? new JsonPrimitive((Number) v)
                : new JsonPrimitive((String) v);
    }

    /** Air at one hour: fine dust swings from day to day, settles in rain and peaks with traffic. */
    private static final class Air {
        final double pm25;
        final Weather w;

        Air(Weather w) {
            this.w = w;
            double base = 8 + 25 * (1 + Math.sin(w.day * 0.8 + w.lat * 0.9)) / 2 * (1 - 0.5 * Math.max(0, w.wet));
            pm25 = round(Math.max(1, base + 4 * Math.sin(2 * Math.PI * (w.hour - 8) / 24)), 1);
        }

        JsonElement value(String name) {
            switch (name) {
                case "pm2_5": return json(pm25);
                case "pm10": return json(round(pm25 * 1.6, 1));
                case "carbon_monoxide": return json(round(150 + pm25 * 8, 1));
                case "nitrogen_dioxide": return json(round(Math.max(0, 10 + pm25 * 0.8 + 6 * Math.cos(2 * Math.PI * (w.hour - 8) / 24)), 1));
                case "sulphur_dioxide": return json(round(2 + pm25 * 0.2, 1));
                case "ozone": return json(round(Math.max(0, 60 + 30 * Math.cos(2 * Math.PI * (w.hour - 15) / 24) - pm25 * 0.5), 1));
                // US EPA and European breakpoints for PM2.5.
                case "us_aqi": return json((int) Math.round(interpolate(pm25,
                        new double[]{0, 12, 35.4, 55.4, 150.4, 250.4, 500.4}, new double[]{0, 50, 100, 150, 200, 300, 500})));
                // Both indices here come from PM2.5 alone, unlike Open-Meteo, whose indices take
                // the worst of several pollutants. For example, 15 µg/m³ lies halfway between the
                // breakpoints 10 and 20, which gives a European index of 30.
                case "european_aqi": return json((int) Math.round(interpolate(pm25,
                        new double[]{0, 10, 20, 25, 50, 75, 800}, new double[]{0, 20, 40, 60, 80, 100, 500})));
                default: throw new IllegalArgumentException("Cannot initialize variable " + name);
            }
        }
    }

    // ---- Places: Open-Meteo geocoding and Nominatim ----

    private static final class Place {
        final int id;
        final String name, state, country, countryCode;
        final double lat, lon;

        Place(int id, String name, String state, String country, String countryCode, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.state = state;
            this.country = country;
            this.countryCode = countryCode;
            this.lat = lat;
            this.lon = lon;
        }

        boolean nameStartsWith(String prefix) {
            return !prefix.isEmpty() && name.toLowerCase(Locale.ROOT).startsWith(prefix.trim().toLowerCase(Locale.ROOT));
        }

        /** Great-circle distance in km. */
        double distanceTo(double lat2, double lon2) {
            double dLat = Math.toRadians(lat2 - lat), dLon = Math.toRadians(lon2 - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(a));
        }

        /** Nominatim's place, with coordinates as strings. */
        JsonObject nominatim() {
            JsonObject o = new JsonObject();
            o.addProperty("place_id", id);
            o.addProperty("lat", Double.toString(lat));
            o.addProperty("lon", Double.toString(lon));
            o.addProperty("class", "place");
            o.addProperty("type", "city");
            o.addProperty("display_name", name + ", " + state + ", " + country);
            JsonObject address = new JsonObject();
            address.addProperty("city", name);
            address.addProperty("state", state);
            address.addProperty("country", country);
            address.addProperty("country_code", countryCode.toLowerCase(Locale.ROOT));
            o.add("address", address);
            return o;
        }
    }

    /** Open-Meteo: names starting with "name" (two letters at least), at most "count". */
    private JsonObject geocode(Map<String, String> q) {
        String name = q.getOrDefault("name", "");
        int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : 10;
        JsonArray results = new JsonArray();
        for (Place p : places) {
            if (name.trim().length() >= 2 && p.nameStartsWith(name) && results.size() < count) {
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("name", p.name);
                o.addProperty("latitude", p.lat);
                o.addProperty("longitude", p.lon);
                o.addProperty("country_code", p.countryCode);
                o.addProperty("country", p.country);
                o.addProperty("admin1", p.state);
                // The zone is the longitude's whole-hour GMT offset, unlike Open-Meteo's
                // geocoding, which names the place's own time zone.
                o.addProperty("timezone", zone("auto", p.lon).getID());
                results.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        if (results.size() > 0) reply.add("results", results);
        return reply;
    }

    /** Nominatim: places whose name starts with the text before the first comma of "q". */
    private JsonArray search(Map<String, String> q) {
        // Only city names from cities.csv that start with the text are matched, unlike Nominatim,
        // which searches the whole query over all kinds of places. For example, "Paris, France"
        // looks up names that start with "Paris".
        String text = q.getOrDefault("q", "").split(",")[0];
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 10;
        JsonArray results = new JsonArray();
        for (Place p : places) {
            if (p.nameStartsWith(text) && results.size() < limit) results.add(p.nominatim());
        }
        return results;
    }

    /** Nominatim: the nearest place within 100 km, else its "Unable to geocode". */
    private JsonObject reverse(Map<String, String> q) {
        double lat = number(q, "lat"), lon = number(q, "lon");
        Place nearest = null;
        for (Place p : places) {
            // This answers with the nearest listed city, unlike Nominatim, which describes the
            // address found at the point itself.
            if (nearest == null || p.distanceTo(lat, lon) < nearest.distanceTo(lat, lon)) nearest = p;
        }
        if (nearest == null || nearest.distanceTo(lat, lon) > 100) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "Unable to geocode");
            return o;
        }
        return nearest.nominatim();
    }
}
