/*
 * Checks that the cities, the selected city and the current city held by one SavedCityManager are
 * stored, so that a manager created afterwards reads them back.
 */
package app.weather;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedCityManagerTest {

    @Test
    public void savedCitiesAndSelectionSurviveANewManager() {
        SavedCityManager first = new SavedCityManager();
        first.addCity(new City("Paris", "France", 48.8566, 2.3522));
        first.addCity(new City("Tokyo", "Japan", 35.6762, 139.6503));
        first.selectCity(new City("Tokyo", "Japan", 35.6762, 139.6503));

        // The second manager gets nothing from the first, so every value it reports must have come
        // from storage.
        SavedCityManager second = new SavedCityManager();

        assertEquals(2, second.getCities().size());
        assertEquals("Paris", second.getCities().get(0).getName());
        assertEquals(139.6503, second.getCities().get(1).getLongitude(), 1e-9);
        assertEquals("Tokyo", second.getSelectedCity().getName());
    }

    @Test
    public void theCurrentCityIsStoredApartFromTheSelectedOne() {
        SavedCityManager first = new SavedCityManager();
        first.addCity(new City("Paris", "France", 48.8566, 2.3522));
        first.addCity(new City("Tokyo", "Japan", 35.6762, 139.6503));
        // nextCurrentCity moves the current city from index 0 (Paris) to index 1 (Tokyo). Lima is
        // added afterwards and does not move it. The selection is expected to stay on Paris, the
        // first city added, which shows that current and selected are stored separately.
        first.nextCurrentCity();
        first.addCity(new City("Lima", "Peru", -12.0464, -77.0428));

        SavedCityManager second = new SavedCityManager();

        assertEquals("Tokyo", second.getCurrentCity().getName());
        assertEquals(1, second.getCurrentIndex());
        assertEquals("Paris", second.getSelectedCity().getName());
    }
}
