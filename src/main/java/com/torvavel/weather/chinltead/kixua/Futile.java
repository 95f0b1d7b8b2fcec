package com.torvavel.weather.chinltead.kixua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ads.InterstitialAdLoader;
import app.adsbridge.ListenerHub;
import callback.AdListener;
import floating.FloatingService;

/**
 * The activities' one way into the ads. It readies the app's interstitial at start and shows it
 * on request, calling back on the main thread.
 */
public class Futile implements AdListener {
    private static final String INTERSTITIAL_UNIT_ID = "interstitial";

    public static final Futile instance = new Futile();

    private InterstitialAdLoader interstitial;
    private Runnable pendingShown;
    private Runnable pendingFailed;

    public static Futile getImpl() {
        return instance;
    }

    /**
     * Builds the interstitial and starts loading it. It does not navigate: the caller does.
     */
    public void enterLauncherActivity(Activity activity) {
        interstitial = new InterstitialAdLoader(activity.getApplicationContext(), INTERSTITIAL_UNIT_ID,
                new ListenerHub(2, INTERSTITIAL_UNIT_ID, this));
        interstitial.load();
    }

    /**
     * Shows the interstitial when one is ready; onShown runs once it was shown. With none ready,
     * onFailed runs and a load starts for the next time.
     */
    public void showAd(Activity activity, Runnable onShown, Runnable onFailed) {
        if (interstitial == null) {
            enterLauncherActivity(activity);
        } else if (interstitial.isReady()) {
            synchronized (this) {
                pendingShown = onShown;
                pendingFailed = onFailed;
            }
            interstitial.show(activity);
            return;
        } else {
            interstitial.load();
        }
        runOnMain(onFailed);
    }

    /**
     * Sends action "START" or "END" to the floating-window service, with any extras.
     */
    public void startService(Context context, String action, Bundle extras) {
        Intent intent = new Intent(context, FloatingService.class).setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startService(intent);
    }

    @Override
    public void onAdShown() {
        Runnable callback;
        synchronized (this) {
            callback = pendingShown;
            pendingShown = null;
            pendingFailed = null;
        }
        runOnMain(callback);
    }

    @Override
    public void onAdFailed() {
        Runnable callback;
        synchronized (this) {
            callback = pendingFailed;
            pendingShown = null;
            pendingFailed = null;
        }
        runOnMain(callback);
    }

    private static void runOnMain(Runnable callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }
}
