package com.torvavel.weather.chinltead;

import android.app.Application;
import android.content.Context;

/**
 * The application. The app's classes read its context statically, under each of these names.
 */
public class DailyWeatherChannel extends Application {
    public static Context context;
    public static Context instance;
    public static Context app;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        app = this;
    }
}
