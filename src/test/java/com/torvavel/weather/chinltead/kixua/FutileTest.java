/*
 * Checks that Futile's showAd, called after enterLauncherActivity when no ad is ready, runs the
 * failure callback exactly once and never runs the shown callback.
 */
package com.torvavel.weather.chinltead.kixua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FutileTest {

    @Test
    public void showAdWithNoAdReadyCallsOnFailedOnceAndNeverOnShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Futile.getImpl().enterLauncherActivity(activity);
        // One-element arrays let the lambdas below increment counters they could not assign as
        // local variables.
        int[] shown = {0};
        int[] failed = {0};

        Futile.getImpl().showAd(activity, () -> shown[0]++, () -> failed[0]++);
        // Runs any callbacks that showAd posted to the main looper before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, shown[0]);
        assertEquals(1, failed[0]);
    }
}
