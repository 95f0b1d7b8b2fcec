package model;

import app.weather.City;

/**
 * Told when a saved city's row is clicked or its remove button is pressed.
 */
public interface CityListener {
    void onCitySelected(City city);

    void onCityRemoved(City city);
}
