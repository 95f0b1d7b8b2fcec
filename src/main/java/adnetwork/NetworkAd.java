package adnetwork;

import android.app.Activity;

import app.adsbridge.ListenerHub;

/**
 * An ad network's ad of one type and unit id; it reports its events to the hub it is given.
 */
public abstract class NetworkAd {
    protected final int type;
    protected final String adUnitId;
    protected final ListenerHub listeners;

    protected NetworkAd(int type, String adUnitId, ListenerHub listeners) {
        this.type = type;
        this.adUnitId = adUnitId;
        this.listeners = listeners;
    }

    public abstract void show(Activity activity);

    public abstract void loadAd();

    public abstract boolean isReady();

    protected abstract void release();
}
