package app.weather;

import java.util.ArrayList;
import java.util.List;

/**
 * One city's weather as the pages show it. Temperatures are in Celsius, wind speed in km/h,
 * pressure in hPa, visibility in km and rain in mm. Plain fields only, so WeatherCache can store it
 * as JSON and read it back. PageSettings fills it from the forecast and air-quality replies.
 */
public class WeatherData {
    String cityId;
    String locationName;
    String summary;
    double temperature;
    String condition;
    String weatherType;
    double windSpeed;
    double windChill;
    String windDirection;
    double pressure;
    double visibility;
    int humidity;
    double uvIndex;
    int precipitationProbability;
    double rainRate;
    int aqi;
    String aqiLevel;
    double pm25;
    double pm10;
    double o3;
    double no2;
    List<DailyForecast> dailyForecasts = new ArrayList<>();
    List<HourlyForecast> hourlyForecasts = new ArrayList<>();
    List<WeatherAlert> alerts = new ArrayList<>();

    /** The key of the caches, equal to City.getId() of the city it was fetched for. */
    public String getCityId() {
        return cityId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getSummary() {
        return summary;
    }

    public double getTemperature() {
        return temperature;
    }

    /** Text such as "Light rain". */
    public String getCondition() {
        return condition;
    }

    /** Icon key: sunny, partlysunny, cloudy, overcast, fog, rainy, snowy or thunderstorm. */
    public String getWeatherType() {
        return weatherType;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    /** Felt temperature in Celsius. */
    public double getWindChill() {
        return windChill;
    }

    /** Compass name such as "NE". */
    public String getWindDirection() {
        return windDirection;
    }

    public double getPressure() {
        return pressure;
    }

    public double getVisibility() {
        return visibility;
    }

    public int getHumidity() {
        return humidity;
    }

    public double getUvIndex() {
        return uvIndex;
    }

    public int getPrecipitationProbability() {
        return precipitationProbability;
    }

    public double getRainRate() {
        return rainRate;
    }

    public int getAqi() {
        return aqi;
    }

    /** Null, so the page names the level from the AQI. */
    public String getAqiLevel() {
        return aqiLevel;
    }

    public double getPm25() {
        return pm25;
    }

    public double getPm10() {
        return pm10;
    }

    public double getO3() {
        return o3;
    }

    public double getNo2() {
        return no2;
    }

    /** One entry per day, starting today. */
    public List<DailyForecast> getDailyForecasts() {
        return dailyForecasts;
    }

    public List<HourlyForecast> getHourlyForecasts() {
        return hourlyForecasts;
    }

    public List<WeatherAlert> getAlerts() {
        return alerts;
    }

    public static class DailyForecast {
        double minTemp;
        double maxTemp;
        String condition;
        String description;

        public double getMinTemp() {
            return minTemp;
        }

        public double getMaxTemp() {
            return maxTemp;
        }

        /** Icon key, as WeatherData.getWeatherType(). */
        public String getCondition() {
            return condition;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class HourlyForecast {
        long time;
        String condition;
        double temperature;
        int precipitationChance;

        /** Start of the hour, epoch milliseconds. */
        public long getTime() {
            return time;
        }

        /** Icon key, as WeatherData.getWeatherType(). */
        public String getCondition() {
            return condition;
        }

        public double getTemperature() {
            return temperature;
        }

        public int getPrecipitationChance() {
            return precipitationChance;
        }
    }

    public static class WeatherAlert {
        String description;

        public String getDescription() {
            return description;
        }
    }
}
