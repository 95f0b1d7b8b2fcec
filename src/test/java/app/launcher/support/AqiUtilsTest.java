/*
 * Checks that one AQI value taken from each of six bands, starting at 0, 51, 101, 151, 201 and
 * 301, gets a different colour and a different level name from AqiUtils.
 */
package app.launcher.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AqiUtilsTest {

    @Test
    public void eachColourBandHasItsOwnLevelName() {
        Context context = RuntimeEnvironment.getApplication();
        Set<String> names = new HashSet<>();
        Set<Integer> colours = new HashSet<>();
        // Sets keep only distinct values, so if any two of these bands shared a name or a colour,
        // the matching size would drop below 6.
        for (int aqi : new int[]{0, 51, 101, 151, 201, 301}) {
            names.add(AqiUtils.getLevelName(context, aqi));
            colours.add(AqiUtils.getLevelColor(context, aqi));
        }
        assertEquals(6, colours.size());
        assertEquals(6, names.size());
    }
}
