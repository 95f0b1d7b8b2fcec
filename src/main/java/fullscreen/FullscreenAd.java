package fullscreen;

import android.app.Activity;

import app.adsbridge.ListenerHub;

/**
 * A fullscreen ad of one type and unit id; it reports its events to the hub it is given.
 */
public abstract class FullscreenAd {
    protected final int type;
    protected final String unitId;
    protected final ListenerHub listeners;

    protected FullscreenAd(int type, String unitId, ListenerHub listeners) {
        this.type = type;
        this.unitId = unitId;
        this.listeners = listeners;
    }

    public abstract void load();

    public abstract boolean isReady();

    public abstract void show(Activity activity);

    protected abstract void requestAd();
}
