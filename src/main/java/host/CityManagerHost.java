package host;

import app.weather.SavedCityManager;

/**
 * Implemented by the activity that hosts the weather page, which reads the saved cities through it.
 */
public interface CityManagerHost {
    SavedCityManager getCityManager();
}
