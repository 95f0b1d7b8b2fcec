/*
 * Public mutable fields describe one ad instance, while the static accessor and the code lookup
 * each hand an Object array to Utils.rL and cast whatever it returns.
 */
package app.ads;

import com.netease.nis.sdkwrapper.Utils;

import java.util.ArrayList;
import java.util.List;

// Method bodies are dispatched through the protection runtime's Utils.rL.
public class AdConfig extends BaseAd {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;

    public List<Long> timestamps = new ArrayList<>();

    public boolean loaded;
    public float ratio = 0.0F;
    public int width;
    public int height;
    public boolean clickable;

    public int index;
    public int type;
    public String placement;
    public String requestId;
    public String adUnitId;
    public long startTime;
    public long expireTime;
    public int retryCount;
    public int level;

    /**
     * Slot 0 stays null because there is no receiver; a result that is not an AdConfig makes the
     * cast throw ClassCastException.
     */
    public static AdConfig getInstance() {
        Object[] args = new Object[3];
        args[1] = 418;
        args[2] = 1776764733379L;
        return (AdConfig) Utils.rL(args);
    }

    /**
     * Unboxing the Integer throws NullPointerException if Utils.rL returns null.
     */
    int resolveCode(int i) {
        return (Integer) Utils.rL(new Object[]{this, i, 419, 1776764733380L});
    }
}
