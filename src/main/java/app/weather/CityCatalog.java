/*
 * Gathers shared constants: display format strings and date patterns, preference file names and
 * keys with their defaults, query parameter names and values for the geocoding, forecast and
 * air-quality services, and thresholds such as the AQI bands and cache lifetimes. When the class
 * loads, a static block fills two lookup tables from a fixed list of Chinese and international
 * cities. One table maps both the short name and the full name to coordinates; the other maps the
 * short name to the full name. CityLookup reads both tables.
 */
package app.weather;

import java.util.HashMap;
import java.util.Map;

public class CityCatalog {

    public static final double DOUBLE_10_8 = 10.8;
    /**
     * Takes a low value and a high value, each followed by its unit: 12.34, °C, 20.0, °C gives
     * 12.3°C ~ 20.0°C.
     */
    public static final String FORMAT_RANGE_WITH_UNITS = "%.1f%s ~ %.1f%s";
    public static final double DOUBLE_8 = 8.0;
    /**
     * Rounds to a whole number, so 21.6 with °C gives 22°C.
     */
    public static final String FORMAT_WHOLE_WITH_UNIT = "%.0f%s";
    public static final int INT_150 = 150;
    /**
     * The plus sign is literal text, so 3.2 with mm gives +3.2mm.
     */
    public static final String FORMAT_SIGNED_WITH_UNIT = "+%.1f%s";
    public static final int INT_2 = 2;
    public static final String FORMAT_DECIMAL_WITH_UNIT = "%.1f%s";
    public static final int INT_1001 = 1001;
    /**
     * Appends the word Day with no space, so 3 gives 3Day.
     */
    public static final String FORMAT_DAY_COUNT = "%dDay";
    public static final int INT_1234 = 1234;
    /**
     * Puts a literal zero in front of the argument, so 5 gives 05 and 12 gives 012.
     */
    public static final String FORMAT_ZERO_PREFIX = "0%s";
    public static final int INT_0 = 0;
    /**
     * In standard Java date patterns this is a 24-hour clock with minutes, so five past two in the
     * afternoon prints as 14:05.
     */
    public static final String TIME_PATTERN = "HH:mm";
    public static final String EMPTY_STRING = "";
    /**
     * Placeholder for a range with no values; both slots take only units, so °C twice gives --°C ~
     * --°C.
     */
    public static final String FORMAT_EMPTY_RANGE = "--%s ~ --%s";
    /**
     * Month and then day of month, each zero-padded, as in 03-07.
     */
    public static final String DATE_PATTERN = "MM-dd";
    public static final int INT_12 = 12;
    /**
     * Short weekday name in the formatter's locale, such as Mon in English.
     */
    public static final String WEEKDAY_PATTERN = "EEE";
    public static final float FLOAT_2 = 2.0F;
    public static final String FORMAT_HIGH = "H:%s";
    public static final int INT_50 = 50;
    public static final String FORMAT_LOW = "L:%s";
    public static final float FLOAT_1 = 1.0F;
    /**
     * The unit is fixed inside the pattern, so 21.26 gives 21.3°C.
     */
    public static final String FORMAT_CELSIUS = "%.1f\u00b0C";
    public static final float FLOAT_MINUS_45 = -45.0F;
    /**
     * Condition keys are lower case with no spaces, as in partlysunny.
     */
    public static final String CONDITION_SUNNY = "sunny";
    public static final double DOUBLE_1 = 1.0;
    public static final String CONDITION_PARTLY_SUNNY = "partlysunny";
    /**
     * The AQI_*_MAX values rise in steps: 50, 100, 150, 200, 300. AQI_MIN is 0 and sits below all
     * of them.
     */
    public static final int AQI_GOOD_MAX = 50;
    public static final String CONDITION_CLOUDY = "cloudy";
    public static final int AQI_MODERATE_MAX = 100;
    public static final String CONDITION_OVERCAST = "overcast";
    public static final int AQI_SENSITIVE_MAX = 150;
    public static final String CONDITION_FOG = "fog";
    public static final int AQI_UNHEALTHY_MAX = 200;
    public static final String CONDITION_RAINY = "rainy";
    public static final int AQI_VERY_UNHEALTHY_MAX = 300;
    public static final String CONDITION_SNOWY = "snowy";
    public static final int INT_344 = 344;
    public static final String CONDITION_THUNDERSTORM = "thunderstorm";
    public static final int INT_201 = 201;
    /**
     * ANIMATION_DELAY_MS and SHORT_DELAY_MS both hold 500 ms, but they are separate constants, so
     * changing one does not change the other.
     */
    public static final long ANIMATION_DELAY_MS = 500L;
    public static final int AQI_MIN = 0;
    public static final int RETRY_COUNT = 2;
    public static final int INT_3000 = 3000;
    /**
     * Kept as strings so it can go straight into a query string, like the other _VALUE constants.
     */
    public static final String NOMINATIM_LIMIT_VALUE = "5";
    public static final int INT_2000 = 2000;
    public static final long SHORT_DELAY_MS = 500L;
    /**
     * A whole-number offset: a Kelvin reading of 300 minus 273 gives 27, not the exact 26.85.
     */
    public static final int KELVIN_OFFSET = 273;
    /**
     * The scheme, host and path constants are separate pieces for building a search or reverse
     * request; the PARAM_ constants below supply the query names.
     */
    public static final String NOMINATIM_SCHEME = "https";
    public static final int INT_100 = 100;
    /**
     * Holds the same value as CITY_PREFS_NAME, so both name the one file in which SavedCityManager
     * stores its list and indices.
     */
    public static final String CITY_PREFS_KEY = "city_prefs";
    public static final String NOMINATIM_HOST = "nominatim.openstreetmap.org";
    public static final int INT_45 = 45;
    /**
     * SavedCityManager stores the list under this key as name,country,latitude,longitude entries
     * joined by slashes.
     */
    public static final String KEY_SAVED_CITIES = "saved_cities";
    public static final String NOMINATIM_REVERSE_PATH = "reverse";
    public static final int INT_200 = 200;
    /**
     * Two separate positions in that saved list, both written by SavedCityManager.
     */
    public static final String KEY_CURRENT_CITY_INDEX = "current_city_index";
    public static final String KEY_SELECTED_CITY_INDEX = "selected_city_index";
    public static final String NOMINATIM_SEARCH_PATH = "search";
    public static final float FLOAT_0 = 0.0F;
    public static final String SETTINGS_PREFS = "settings";
    public static final String NOMINATIM_ZOOM_VALUE = "10";
    public static final float FULL_CIRCLE_DEGREES = 360.0F;
    /**
     * Each setting key has a matching DEFAULT_ constant; metric units and notifications both
     * default to true.
     */
    public static final String KEY_METRIC_UNITS = "metric_units";
    public static final String NOMINATIM_ADDRESS_DETAILS_VALUE = "1";
    public static final float FLOAT_HALF = 0.5F;
    public static final String KEY_NOTIFICATIONS_ENABLED = "notifications_enabled";
    public static final String NOMINATIM_FORMAT_VALUE = "json";
    public static final boolean DEFAULT_METRIC_UNITS = true;
    public static final String NOMINATIM_FEATURE_TYPE_VALUE = "city";
    public static final boolean DEFAULT_NOTIFICATIONS_ENABLED = true;
    public static final String PARAM_LAT = "lat";
    public static final String WEBSITE_URL = "https://app-site.example/home";
    public static final String CITY_PREFS_NAME = "city_prefs";
    public static final String PARAM_LON = "lon";
    public static final String API_TESTER_TAG = "LopatApiTester";
    public static final String KEY_TEMPERATURE_UNIT = "temperature_unit";
    public static final String PARAM_FORMAT = "format";
    public static final int INT_30 = 30;
    /**
     * A unit suffix only; the Celsius unit appears inside FORMAT_CELSIUS instead of as its own
     * constant.
     */
    public static final String UNIT_FAHRENHEIT = "\u00b0F";
    public static final String PARAM_ZOOM = "zoom";
    public static final String GEOCODING_SCHEME = "https";
    public static final String ACTION_TEMPERATURE_UNIT_CHANGED = "com.torvavel.weather.chinltead.TEMPERATURE_UNIT_CHANGED";
    public static final String PARAM_ADDRESS_DETAILS = "addressdetails";
    public static final String GEOCODING_HOST = "geocoding-api.open-meteo.com";
    /**
     * 60 × 60 × 1000 ms. A MemoryWeatherCache entry counts as expired once more than this much
     * time has passed since it was stored.
     */
    public static final long ONE_HOUR_MS = 3600000L;
    public static final String PARAM_QUERY = "q";
    public static final String GEOCODING_VERSION_PATH = "v1";
    /**
     * Each base URL ends with a slash so that, under standard URI resolution, a relative path such
     * as FORECAST_PATH resolves under v1/ instead of replacing it.
     */
    public static final String FORECAST_BASE_URL = "https://api.open-meteo.com/v1/";
    public static final String PARAM_LIMIT = "limit";
    public static final String GEOCODING_SEARCH_PATH = "search";
    public static final String GEOCODING_BASE_URL = "https://geocoding-api.open-meteo.com/v1/";
    public static final String PARAM_FEATURE_TYPE = "featuretype";
    public static final String PARAM_NAME = "name";
    public static final String AIR_QUALITY_BASE_URL = "https://air-quality-api.open-meteo.com/v1/";
    /**
     * Header names that pair with USER_AGENT_VALUE and ACCEPT_LANGUAGE_VALUE.
     */
    public static final String HEADER_USER_AGENT = "User-Agent";
    public static final String PARAM_COUNT = "count";
    public static final String FORECAST_PATH = "forecast";
    public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    public static final String PARAM_LANGUAGE = "language";
    public static final String AIR_QUALITY_PATH = "air-quality";
    public static final String USER_AGENT_VALUE = "WeatherApp/1.0";
    public static final String GEOCODING_COUNT_VALUE = "5";
    /**
     * Sent as a single comma-separated value. It holds the same seventeen fields as
     * CURRENT_VARIABLES, in a different order.
     */
    public static final String HOURLY_VARIABLES = "temperature_2m,relative_humidity_2m,precipitation_probability,precipitation,weather_code,apparent_temperature,wind_speed_10m,wind_direction_10m,wind_gusts_10m,pressure_msl,surface_pressure,cloud_cover,visibility,evapotranspiration,dew_point_2m,uv_index,is_day";
    /**
     * The quality values rank the languages: en-US first, then en at 0.9, zh-CN at 0.8 and zh at
     * 0.7.
     */
    public static final String ACCEPT_LANGUAGE_VALUE = "en-US,en;q=0.9,zh-CN;q=0.8,zh;q=0.7";
    /**
     * Written with an underscore, unlike the hyphenated zh-CN in ACCEPT_LANGUAGE_VALUE.
     */
    public static final String GEOCODING_LANGUAGE_VALUE = "zh_cn";
    /**
     * Eleven daily fields, with sunrise and sunset last.
     */
    public static final String DAILY_VARIABLES = "temperature_2m_max,temperature_2m_min,precipitation_sum,precipitation_probability_max,weather_code,wind_speed_10m_max,wind_gusts_10m_max,wind_direction_10m_dominant,uv_index_max,sunrise,sunset";
    public static final String URI_SCHEME_PACKAGE = "package";
    public static final String GEOCODING_FORMAT_VALUE = "json";
    public static final String CURRENT_VARIABLES = "temperature_2m,relative_humidity_2m,apparent_temperature,precipitation,precipitation_probability,weather_code,wind_speed_10m,wind_direction_10m,wind_gusts_10m,pressure_msl,surface_pressure,cloud_cover,visibility,evapotranspiration,dew_point_2m,uv_index,is_day";
    /**
     * Equals URI_SCHEME_PACKAGE followed by a colon.
     */
    public static final String PACKAGE_URI_PREFIX = "package:";
    /**
     * Eight fields, including both european_aqi and us_aqi.
     */
    public static final String AIR_QUALITY_VARIABLES = "pm10,pm2_5,carbon_monoxide,nitrogen_dioxide,sulphur_dioxide,ozone,european_aqi,us_aqi";
    public static final String FORMAT_VALUE_WITH_UNIT = "%.1f%s";
    public static final String TIMEZONE_AUTO = "auto";
    public static final String TODAY_FRAGMENT_TAG = "DailyWeatherLauncherTodayFragment";
    public static final int FORECAST_DAYS = 7;
    public static final String FORMAT_ONE_DECIMAL = "%.1f";
    public static final int INT_70 = 70;
    /**
     * Two integers joined by a slash, so 3 and 7 give 3/7.
     */
    public static final String FORMAT_FRACTION = "%d/%d";
    public static final double DOUBLE_10 = 10.0;
    /**
     * The doubled percent sign prints a single literal %, so 45 gives 45%.
     */
    public static final String FORMAT_PERCENT = "%d%%";

    /**
     * These maps are declared above the static block so they already exist when registerCity fills
     * them; static initialisers run in source order.
     */
    public static final Map<String, double[]> CITY_COORDINATES = new HashMap<>();
    /**
     * Keyed by short name only; full names are not keys in this map.
     */
    public static final Map<String, String> CITY_FULL_NAMES = new HashMap<>();

    static {
        // Chinese cities
        registerCity("北京", "北京市", 39.9042, 116.4074);
        // Each entry gives latitude and then longitude in decimal degrees, with north and east
        // positive.
        registerCity("上海", "上海市", 31.2304, 121.4737);
        registerCity("广州", "广东省广州市", 23.1291, 113.2644);
        registerCity("深圳", "广东省深圳市", 22.5431, 114.0579);
        registerCity("成都", "四川省成都市", 30.5728, 104.0668);
        registerCity("杭州", "浙江省杭州市", 30.2741, 120.1551);
        registerCity("武汉", "湖北省武汉市", 30.5928, 114.3055);
        registerCity("西安", "陕西省西安市", 34.3416, 108.9398);
        registerCity("重庆", "重庆市", 29.4316, 106.9123);
        registerCity("南京", "江苏省南京市", 32.0603, 118.7969);
        registerCity("天津", "天津市", 39.3434, 117.3616);
        registerCity("苏州", "江苏省苏州市", 31.2990, 120.5853);
        registerCity("厦门", "福建省厦门市", 24.4798, 118.0894);
        registerCity("青岛", "山东省青岛市", 36.0671, 120.3826);
        registerCity("大连", "辽宁省大连市", 38.9140, 121.6147);
        registerCity("沈阳", "辽宁省沈阳市", 41.8057, 123.4315);
        registerCity("哈尔滨", "黑龙江省哈尔滨市", 45.8038, 126.5340);
        registerCity("济南", "山东省济南市", 36.6512, 117.1201);
        registerCity("长沙", "湖南省长沙市", 28.2278, 112.9388);
        registerCity("郑州", "河南省郑州市", 34.7466, 113.6253);

        // International cities
        registerCity("Tokyo", "Tokyo, Japan", 35.6762, 139.6503);
        registerCity("Seoul", "Seoul, South Korea", 37.5665, 126.9780);
        registerCity("Singapore", "Singapore", 1.3521, 103.8198);
        registerCity("Bangkok", "Bangkok, Thailand", 13.7563, 100.5018);
        registerCity("Dubai", "Dubai, UAE", 25.2048, 55.2708);
        registerCity("Mumbai", "Mumbai, India", 19.0760, 72.8777);
        registerCity("Delhi", "Delhi, India", 28.6139, 77.2090);
        registerCity("London", "London, UK", 51.5074, -0.1278);
        registerCity("Paris", "Paris, France", 48.8566, 2.3522);
        registerCity("Berlin", "Berlin, Germany", 52.5200, 13.4050);
        registerCity("Rome", "Rome, Italy", 41.9028, 12.4964);
        registerCity("Madrid", "Madrid, Spain", 40.4168, -3.7038);
        registerCity("Amsterdam", "Amsterdam, Netherlands", 52.3676, 4.9041);
        registerCity("Moscow", "Moscow, Russia", 55.7558, 37.6173);
        registerCity("Istanbul", "Istanbul, Turkey", 41.0082, 28.9784);
        registerCity("New York", "New York, USA", 40.7128, -74.0060);
        registerCity("Los Angeles", "Los Angeles, USA", 34.0522, -118.2437);
        registerCity("Chicago", "Chicago, USA", 41.8781, -87.6298);
        registerCity("Toronto", "Toronto, Canada", 43.6532, -79.3832);
        registerCity("Vancouver", "Vancouver, Canada", 49.2827, -123.1207);
        registerCity("Mexico City", "Mexico City, Mexico", 19.4326, -99.1332);
        // Southern and western positions are negative, as in -23.5505 and -46.6333 here.
        registerCity("São Paulo", "São Paulo, Brazil", -23.5505, -46.6333);
        registerCity("Rio de Janeiro", "Rio de Janeiro, Brazil", -22.9068, -43.1729);
        registerCity("Buenos Aires", "Buenos Aires, Argentina", -34.6037, -58.3816);
        registerCity("Lima", "Lima, Peru", -12.0464, -77.0428);
        registerCity("Santiago", "Santiago, Chile", -33.4489, -70.6693);
        registerCity("Sydney", "Sydney, Australia", -33.8688, 151.2093);
        registerCity("Melbourne", "Melbourne, Australia", -37.8136, 144.9631);
        registerCity("Brisbane", "Brisbane, Australia", -27.4698, 153.0251);
        registerCity("Auckland", "Auckland, New Zealand", -36.8485, 174.7633);
        registerCity("Cairo", "Cairo, Egypt", 30.0444, 31.2357);
        registerCity("Lagos", "Lagos, Nigeria", 6.5244, 3.3792);
        registerCity("Johannesburg", "Johannesburg, South Africa", -26.2041, 28.0473);
        registerCity("Nairobi", "Nairobi, Kenya", -1.2921, 36.8219);
        registerCity("Casablanca", "Casablanca, Morocco", 33.5731, -7.5898);
    }

    /**
     * Called once for each catalogue entry while the class loads; a repeated short name would
     * overwrite the earlier entry in both maps.
     */
    private static void registerCity(String name, String fullName, double latitude, double longitude) {
        storeCity(name, fullName, latitude, longitude);
        CITY_FULL_NAMES.put(name, fullName);
    }

    private static void storeCity(String name, String fullName, double latitude, double longitude) {
        // Both keys share this one array, so a change made through either key's value shows
        // through the other.
        double[] coordinates = new double[]{latitude, longitude};
        CITY_COORDINATES.put(name, coordinates);
        // When the name and the full name are equal, as with Singapore, this put replaces the
        // first one with the same array, and the map gains one key instead of two.
        CITY_COORDINATES.put(fullName, coordinates);
    }
}
