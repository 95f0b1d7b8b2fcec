/*
 * Maps an AQI value to a colour and a level name using the same five upper bounds from
 * CityCatalog. The bounds are checked in rising order, so the first one the value does not exceed
 * picks the band. Values above the last bound get the darkest red and the hazardous string.
 */
package app.launcher.support;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.torvavel.weather.chinltead.R;

import app.weather.CityCatalog;

public final class AqiUtils {

    private AqiUtils() {
    }

    /**
     * Returns a resolved colour int, not a resource id.
     */
    public static int getLevelColor(Context context, int index) {
        int colorRes = getAqiColorRes(index);
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getLevelName(Context context, int aqiIndex) {
        return getAqiLevelString(context, aqiIndex);
    }

    // Return color resource ID based on AQI thresholds
    private static int getAqiColorRes(int index) {
        // Bounds are inclusive and assumed to rise in order; a value equal to AQI_GOOD_MAX still
        // gets light green, and any negative value falls into this first band.
        if (index <= CityCatalog.AQI_GOOD_MAX) {
            return android.R.color.holo_green_light;
        }
        if (index <= CityCatalog.AQI_MODERATE_MAX) {
            return android.R.color.holo_green_dark;
        }
        if (index <= CityCatalog.AQI_SENSITIVE_MAX) {
            return android.R.color.holo_orange_light;
        }
        if (index <= CityCatalog.AQI_UNHEALTHY_MAX) {
            return android.R.color.holo_orange_dark;
        }
        if (index <= CityCatalog.AQI_VERY_UNHEALTHY_MAX) {
            return android.R.color.holo_red_light;
        }
        return android.R.color.holo_red_dark;
    }

    // Return AQI level text string based on AQI thresholds
    private static String getAqiLevelString(Context context, int index) {
        // This ladder must keep the same bounds as getAqiColorRes, so that a value's name and
        // colour describe the same band.
        if (index <= CityCatalog.AQI_GOOD_MAX) {
            return context.getString(R.string.k);
        }
        if (index <= CityCatalog.AQI_MODERATE_MAX) {
            return context.getString(R.string.p);
        }
        if (index <= CityCatalog.AQI_SENSITIVE_MAX) {
            return context.getString(R.string.q);
        }
        if (index <= CityCatalog.AQI_UNHEALTHY_MAX) {
            return context.getString(R.string.t);
        }
        if (index <= CityCatalog.AQI_VERY_UNHEALTHY_MAX) {
            return context.getString(R.string.m);
        }
        return context.getString(R.string.aqi_hazardous);
    }
}
