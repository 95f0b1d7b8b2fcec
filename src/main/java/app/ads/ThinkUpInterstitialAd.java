/*
 * Adapts a ThinkUp TUInterstitial to the NetworkAd contract: the constructor builds the SDK object
 * for one ad unit and registers a listener, and every lifecycle call, SDK callback and static
 * helper forwards its arguments to Utils.rL. Instance methods put this in slot 0, while the static
 * helpers leave slot 0 null and carry the ad in slot 1. Each call appends its own int and long
 * pair after its arguments. Results are cast or unboxed from whatever Utils.rL returns.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.adsbridge.ListenerHub;

import com.netease.nis.sdkwrapper.Utils;
import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.interstitial.api.TUInterstitial;
import com.thinkup.interstitial.api.TUInterstitialListener;

// Method bodies are dispatched through the protection runtime's Utils.rL.
public class ThinkUpInterstitialAd extends adnetwork.NetworkAd {
    /**
     * Set once in the constructor before the listener is attached and never reassigned.
     */
    private final TUInterstitial interstitial;

    /**
     * Unboxes a Double, so a null result from Utils.rL throws NullPointerException.
     */
    static double access$34400(ThinkUpInterstitialAd ad) {
        Object[] args = new Object[4];
        args[1] = ad;
        args[2] = 421;
        args[3] = 1776764733382L;
        return (Double) Utils.rL(args);
    }

    int computeState(int state) {
        return (Integer) Utils.rL(new Object[]{this, state, 430, 1776764733391L});
    }

    /**
     * Passes the Activity to show in, together with this, to Utils.rL; nothing comes back.
     */
    @Override
    public void show(Activity activity) {
        Utils.rL(new Object[]{this, activity, 429, 1776764733390L});
    }

    @Override
    public void loadAd() {
        Utils.rL(new Object[]{this, 431, 1776764733392L});
    }

    static void access$34500(ThinkUpInterstitialAd ad, double value) {
        Object[] args = new Object[5];
        args[1] = ad;
        args[2] = value;
        args[3] = 422;
        args[4] = 1776764733383L;
        Utils.rL(args);
    }

    static void access$34600(ThinkUpInterstitialAd ad) {
        Object[] args = new Object[4];
        args[1] = ad;
        args[2] = 425;
        args[3] = 1776764733386L;
        Utils.rL(args);
    }

    static void access$34700(ThinkUpInterstitialAd ad, String s) {
        Object[] args = new Object[5];
        args[1] = ad;
        args[2] = s;
        args[3] = 423;
        args[4] = 1776764733384L;
        Utils.rL(args);
    }

    static void access$34800(ThinkUpInterstitialAd ad, String s) {
        Object[] args = new Object[5];
        args[1] = ad;
        args[2] = s;
        args[3] = 426;
        args[4] = 1776764733387L;
        Utils.rL(args);
    }

    /**
     * Packs the ad, a string, a double and three more strings into slots 1 to 6 in parameter
     * order, ahead of the int and long pair.
     */
    static void access$34900(ThinkUpInterstitialAd ad, String s, double value, String s1, String s2, String s3) {
        Object[] args = new Object[9];
        args[1] = ad;
        args[2] = s;
        args[3] = value;
        args[4] = s1;
        args[5] = s2;
        args[6] = s3;
        args[7] = 424;
        args[8] = 1776764733385L;
        Utils.rL(args);
    }

    /**
     * Hands 1, the unit id and the hub to NetworkAd, then creates the SDK interstitial for that
     * same unit id.
     */
    public ThinkUpInterstitialAd(Context context, String adUnitId, ListenerHub listenerHub) {
        super(1, adUnitId, listenerHub);
        interstitial = new TUInterstitial(context, adUnitId);
        // Inside these callbacks this is the anonymous listener, not the ad, so Utils.rL receives
        // the listener object in slot 0.
        interstitial.setAdListener(new TUInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Utils.rL(new Object[]{this, 321, 1776764733282L});
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Utils.rL(new Object[]{this, adError, 320, 1776764733281L});
            }

            @Override
            public void onInterstitialAdClicked(TUAdInfo tuAdInfo) {
                Utils.rL(new Object[]{this, tuAdInfo, 318, 1776764733279L});
            }

            @Override
            public void onInterstitialAdShow(TUAdInfo tuAdInfo) {
                Utils.rL(new Object[]{this, tuAdInfo, 322, 1776764733283L});
            }

            @Override
            public void onInterstitialAdClose(TUAdInfo tuAdInfo) {
                Utils.rL(new Object[]{this, tuAdInfo, 319, 1776764733280L});
            }

            @Override
            public void onInterstitialAdVideoStart(TUAdInfo tuAdInfo) {
                Utils.rL(new Object[]{this, tuAdInfo, 325, 1776764733286L});
            }

            @Override
            public void onInterstitialAdVideoEnd(TUAdInfo tuAdInfo) {
                Utils.rL(new Object[]{this, tuAdInfo, 323, 1776764733284L});
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Utils.rL(new Object[]{this, adError, 324, 1776764733285L});
            }
        });
    }

    static void access$35000(ThinkUpInterstitialAd ad) {
        Object[] args = new Object[4];
        args[1] = ad;
        args[2] = 427;
        args[3] = 1776764733388L;
        Utils.rL(args);
    }

    /**
     * Private and returns a primitive double by unboxing, which throws if the result is null.
     */
    private double readPrice() {
        return (Double) Utils.rL(new Object[]{this, 428, 1776764733389L});
    }

    /**
     * Unboxing a null result from Utils.rL throws NullPointerException instead of reporting not
     * ready.
     */
    @Override
    public boolean isReady() {
        return (Boolean) Utils.rL(new Object[]{this, 432, 1776764733393L});
    }

    @Override
    protected void release() {
        Utils.rL(new Object[]{this, 433, 1776764733394L});
    }
}
