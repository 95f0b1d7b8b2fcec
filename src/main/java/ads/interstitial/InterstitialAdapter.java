/*
 * Puts a PAG interstitial ad behind the ListenerHub contract, so callers can load it, check that
 * it is ready, show it, release it and destroy it. Every method does the same thing: it packs its
 * receiver, its arguments, an index and a long key into an Object array for Utils.rL, then casts
 * the returned Object to its own return type. For the static access$ helpers the receiver is null,
 * and the adapter is passed as an explicit argument instead. The loaded ad, the context given at
 * construction and an eCPM value are the state these methods share.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import app.adsbridge.ListenerHub;
import callback.AdListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.netease.nis.sdkwrapper.Utils;

// Method bodies are dispatched through the protection wrapper's Utils.rL by index and key.
public class InterstitialAdapter extends ListenerHub {
    PAGInterstitialAd interstitialAd;
    private Context context;
    /**
     * The eCPM holds 0.0 until some other value is stored in it.
     */
    private double ecpm = 0.0;

    /**
     * Each boxed-return method casts the result to Double, Integer or Boolean and unboxes it. A
     * null result from Utils.rL would therefore throw a NullPointerException, and a result of
     * another type would throw a ClassCastException.
     */
    static double access$34400(InterstitialAdapter adapter) {
        return (Double) Utils.rL(new Object[]{null, adapter, 459, 1776764733420L});
    }

    static void access$34500(InterstitialAdapter adapter) {
        Utils.rL(new Object[]{null, adapter, 467, 1776764733428L});
    }

    static double access$34600(InterstitialAdapter adapter) {
        return (Double) Utils.rL(new Object[]{null, adapter, 463, 1776764733424L});
    }

    static void access$34700(InterstitialAdapter adapter, double value) {
        Utils.rL(new Object[]{null, adapter, value, 460, 1776764733421L});
    }

    static double access$34800(InterstitialAdapter adapter, double value) {
        return (Double) Utils.rL(new Object[]{null, adapter, value, 464, 1776764733425L});
    }

    static void access$34900(InterstitialAdapter adapter, String message) {
        Utils.rL(new Object[]{null, adapter, message, 461, 1776764733422L});
    }

    static void access$35000(InterstitialAdapter adapter, String label, double value, String detail, String source, String extra) {
        Utils.rL(new Object[]{null, adapter, label, value, detail, source, extra, 462, 1776764733423L});
    }

    static void access$35100(InterstitialAdapter adapter, String message) {
        Utils.rL(new Object[]{null, adapter, message, 465, 1776764733426L});
    }

    static void access$35200(InterstitialAdapter adapter) {
        Utils.rL(new Object[]{null, adapter, 466, 1776764733427L});
    }


    /**
     * Passes the constant 5, the ad unit id and the listener to ListenerHub first, then keeps the
     * context.
     */
    public InterstitialAdapter(Context context, String unitId, AdListener listener) {
        super(5, unitId, listener);
        this.context = context;
    }

    int getStatus(int piclen) {
        return (Integer) Utils.rL(new Object[]{this, piclen, 471, 1776764733432L});
    }

    double calculateEcpm(double imp_ecpm) {
        return (Double) Utils.rL(new Object[]{this, imp_ecpm, 470, 1776764733431L});
    }

    private double readEcpm() {
        return (Double) Utils.rL(new Object[]{this, 468, 1776764733429L});
    }

    @Override
    public boolean isReady() {
        return (Boolean) Utils.rL(new Object[]{this, 473, 1776764733434L});
    }

    @Override
    public void loadAd() {
        Utils.rL(new Object[]{this, 472, 1776764733433L});
    }

    @Override
    public void show(Activity activity) {
        Utils.rL(new Object[]{this, activity, 469, 1776764733430L});
    }

    @Override
    protected void release() {
        Utils.rL(new Object[]{this, 474, 1776764733435L});
    }

    void destroy() {
        Utils.rL(new Object[]{this, 475, 1776764733436L});
    }
}
