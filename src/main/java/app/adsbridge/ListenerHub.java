package app.adsbridge;

import android.app.Activity;

import callback.AdListener;

/**
 * Relays the events that the ad classes report to the listener it holds. It is also the base of
 * an ad of its own: on its own it holds no ad, so it is never ready and shows nothing.
 */
public class ListenerHub implements AdListener {
    protected final int type;
    protected final String unitId;
    private final AdListener listener;

    public ListenerHub(int type, String unitId, AdListener listener) {
        this.type = type;
        this.unitId = unitId;
        this.listener = listener;
    }

    @Override
    public void onAdShown() {
        listener.onAdShown();
    }

    @Override
    public void onAdFailed() {
        listener.onAdFailed();
    }

    public boolean isReady() {
        return false;
    }

    public void loadAd() {
    }

    public void show(Activity activity) {
    }

    protected void release() {
    }
}
