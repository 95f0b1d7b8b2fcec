/*
 * Keeps an ordered list of saved cities and two positions in it, a selected index and a current
 * index, and mirrors them into a private preferences file. Construction reads the list and indices
 * back. Every change to the list or to the selected index rewrites the whole record through save,
 * while a move of the current index alone writes only that key. DailyWeatherChannel.context must
 * be set before the first instance is built, because load reads preferences through it.
 */
package app.weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvavel.weather.chinltead.DailyWeatherChannel;

import java.util.ArrayList;
import java.util.List;

public class SavedCityManager {
    private static SavedCityManager instance;
    private List<City> cities;
    private int currentIndex;
    /**
     * While the list is non-empty, both indices lie between 0 and size-1; while it is empty, both
     * stay at 0.
     */
    private int selectedIndex;

    public SavedCityManager() {
        load();
    }

    private void loadIndices(SharedPreferences prefs) {
        selectedIndex = prefs.getInt(CityCatalog.KEY_SELECTED_CITY_INDEX, 0);
        currentIndex = prefs.getInt(CityCatalog.KEY_CURRENT_CITY_INDEX, 0);
        // A stored index can point past a shorter list, so an out-of-range value falls back to 0:
        // a saved 5 with three cities becomes 0.
        if (selectedIndex < 0 || selectedIndex >= cities.size()) {
            selectedIndex = 0;
        }

        if (currentIndex < 0 || currentIndex >= cities.size()) {
            currentIndex = 0;
        }
    }

    private ArrayList<City> parseCities(String savedCities) {
        ArrayList<City> cityList = new ArrayList<>();
        // Reads the format that save writes. An entry that does not split into exactly four parts
        // is skipped, so an empty string yields an empty list. A coordinate that is not a number
        // makes parseDouble throw out of load.
        String[] entries = savedCities.split("/");
        for (String entry : entries) {
            String[] parts = entry.split(",");
            if (parts.length == 4) {
                cityList.add(new City(
                        parts[0],
                        parts[1],
                        Double.parseDouble(parts[2]),
                        Double.parseDouble(parts[3])
                ));
            }
        }
        return cityList;
    }

    public static synchronized SavedCityManager getInstance() {
        if (instance == null) {
            instance = new SavedCityManager();
        }
        return instance;
    }

    private static boolean matchesName(String cityName, City city) {
        return city.getName().equals(cityName);
    }

    private void load() {
        SharedPreferences prefs = DailyWeatherChannel.context.getSharedPreferences(CityCatalog.CITY_PREFS_KEY, Context.MODE_PRIVATE);
        String savedCities = prefs.getString(CityCatalog.KEY_SAVED_CITIES, null);

        if (savedCities != null) {
            cities = parseCities(savedCities);
        } else {
            cities = new ArrayList<>();
        }

        // With no cities, the stored indices are not read and both stay at 0.
        if (!cities.isEmpty()) {
            loadIndices(prefs);
        }
    }

    private void save() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            builder.append(city.getName()).append(",");
            builder.append(city.getCountry()).append(",");
            builder.append(city.getLatitude()).append(",");
            builder.append(city.getLongitude());

            if (i < cities.size() - 1) {
                builder.append("/");
            }
        }

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        DailyWeatherChannel.context.getSharedPreferences(CityCatalog.CITY_PREFS_KEY, Context.MODE_PRIVATE)
                .edit()
                .putString(CityCatalog.KEY_SAVED_CITIES, builder.toString())
                .putInt(CityCatalog.KEY_SELECTED_CITY_INDEX, selectedIndex)
                .putInt(CityCatalog.KEY_CURRENT_CITY_INDEX, currentIndex)
                .apply();
    }

    private void saveCurrentIndex() {
        DailyWeatherChannel.context.getSharedPreferences(CityCatalog.CITY_PREFS_KEY, Context.MODE_PRIVATE)
                .edit()
                .putInt(CityCatalog.KEY_CURRENT_CITY_INDEX, currentIndex)
                .apply();
    }

    public void addCity(City city) {
        // contains uses City.equals, so a city with a name already in the list is not added, even
        // if its country or coordinates differ.
        if (!cities.contains(city)) {
            cities.add(city);
            save();
        }
    }

    public List<City> getCities() {
        return new ArrayList<>(cities);
    }

    public City getSelectedCity() {
        if (cities.isEmpty()) return null;
        return cities.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public City getCurrentCity() {
        if (cities.isEmpty()) return null;
        return cities.get(currentIndex);
    }

    public boolean hasCity(String cityName) {
        if (cityName == null || cities == null) return false;

        return cities.stream()
                .anyMatch(city -> matchesName(cityName, city));
    }

    public City nextCity() {
        if (cities.size() > 1) {
            // Wraps forward: with three cities, index 2 moves to 0. With one city or none, neither
            // the index nor the preferences change.
            selectedIndex = (selectedIndex + 1) % cities.size();
            save();
        }
        return getSelectedCity();
    }

    public City previousCity() {
        if (cities.size() > 1) {
            // Adding the size before the modulo keeps the result non-negative: with three cities,
            // index 0 becomes (0 - 1 + 3) % 3 = 2.
            selectedIndex = (selectedIndex - 1 + cities.size()) % cities.size();
            save();
        }
        return getSelectedCity();
    }

    public void removeCity(City city) {
        // The last remaining city is never removed, so the list cannot become empty through this
        // method.
        if (cities.size() <= 1) return;

        int index = -1;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).equals(city)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            cities.remove(index);

            // An index shifts down when an earlier entry is removed and resets to 0 when its own
            // entry goes: removing index 1 of four cities with selected 3 leaves selected 2.
            if (index == selectedIndex) {
                selectedIndex = 0;
            } else if (index < selectedIndex) {
                selectedIndex--;
            }

            if (index == currentIndex) {
                currentIndex = 0;
            } else if (index < currentIndex) {
                currentIndex--;
            }

            save();
            saveCurrentIndex();
        }
    }

    public City nextCurrentCity() {
        if (cities.size() > 1) {
            currentIndex = (currentIndex + 1) % cities.size();
            saveCurrentIndex();
        }
        return getCurrentCity();
    }

    public City previousCurrentCity() {
        if (cities.size() > 1) {
            currentIndex = (currentIndex - 1 + cities.size()) % cities.size();
            saveCurrentIndex();
        }
        return getCurrentCity();
    }

    public void selectCity(City city) {
        int index = -1;

        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).equals(city)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            selectedIndex = index;
            // Moves both indices to the chosen city; a city that is not in the list changes
            // nothing and writes nothing.
            currentIndex = index;
            save();
        }
    }
}
