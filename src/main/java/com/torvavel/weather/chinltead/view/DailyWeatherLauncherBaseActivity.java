/*
 * Subclass that adds no members, so it behaves exactly like the ad-finishing activity; the
 * forecast screen extends it.
 */
package com.torvavel.weather.chinltead.view;

public class DailyWeatherLauncherBaseActivity extends DailyWeatherLauncherAdFinishingActivity {
}
