/*
 * Abstract base whose load, destroy, readiness and delay methods each pass this and their argument
 * to Utils.rL; computeDelay unboxes a Long, so a null result throws NullPointerException.
 */
package app.ads;

import com.netease.nis.sdkwrapper.Utils;

// Method bodies are dispatched through the protection runtime's Utils.rL.
public abstract class BaseAd {
    protected long computeDelay(long time) {
        return (Long) Utils.rL(new Object[]{this, time, 307, 1776764733268L});
    }

    public void load() {
        Utils.rL(new Object[]{this, 308, 1776764733269L});
    }

    private void setReady(boolean ready) {
        Utils.rL(new Object[]{this, ready, 306, 1776764733267L});
    }

    public void destroy() {
        Utils.rL(new Object[]{this, 309, 1776764733270L});
    }
}
