/*
 * Adapts a TradPlus TPInterstitial to the NetworkAd contract in the same way: the constructor
 * builds the SDK object for one ad unit and attaches an InterstitialAdListener, and lifecycle
 * methods, callbacks and static helpers all forward to Utils.rL. Instance methods send this in
 * slot 0, while the static helpers leave slot 0 null and carry the ad in slot 1, followed by their
 * other arguments and an int and long pair.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.adsbridge.ListenerHub;

import com.netease.nis.sdkwrapper.Utils;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

// Method bodies are dispatched through the protection runtime's Utils.rL.
public class TradPlusInterstitialAd extends adnetwork.NetworkAd {
    /**
     * Assigned once in the constructor, before the listener is set, and never replaced.
     */
    private final TPInterstitial interstitial;

    /**
     * Unboxes a Long, so a null from Utils.rL throws NullPointerException.
     */
    long adjustTime(long time) {
        return (Long) Utils.rL(new Object[]{this, time, 440, 1776764733401L});
    }

    @Override
    public void loadAd() {
        Utils.rL(new Object[]{this, 442, 1776764733403L});
    }

    static void access$34400(TradPlusInterstitialAd ad) {
        Object[] args = new Object[4];
        args[1] = ad;
        args[2] = 439;
        args[3] = 1776764733400L;
        Utils.rL(args);
    }

    /**
     * Forwards the Activity with this to Utils.rL and returns nothing.
     */
    @Override
    public void show(Activity activity) {
        Utils.rL(new Object[]{this, activity, 441, 1776764733402L});
    }

    static void access$34500(TradPlusInterstitialAd ad) {
        Object[] args = new Object[4];
        args[1] = ad;
        args[2] = 435;
        args[3] = 1776764733396L;
        Utils.rL(args);
    }

    static void access$34600(TradPlusInterstitialAd ad, double value) {
        Object[] args = new Object[5];
        args[1] = ad;
        args[2] = value;
        args[3] = 436;
        args[4] = 1776764733397L;
        Utils.rL(args);
    }

    static void access$34700(TradPlusInterstitialAd ad, String s) {
        Object[] args = new Object[5];
        args[1] = ad;
        args[2] = s;
        args[3] = 437;
        args[4] = 1776764733398L;
        Utils.rL(args);
    }

    /**
     * Slots 1 to 6 hold the ad, a string, a double and three strings in parameter order.
     */
    static void access$34800(TradPlusInterstitialAd ad, String s, double value, String s1, String s2, String s3) {
        Object[] args = new Object[9];
        args[1] = ad;
        args[2] = s;
        args[3] = value;
        args[4] = s1;
        args[5] = s2;
        args[6] = s3;
        args[7] = 438;
        args[8] = 1776764733399L;
        Utils.rL(args);
    }

    /**
     * Passes 4, the unit id and the hub to NetworkAd before creating the SDK interstitial for the
     * same unit id.
     */
    public TradPlusInterstitialAd(Context context, String adUnitId, ListenerHub listenerHub) {
        super(4, adUnitId, listenerHub);
        interstitial = new TPInterstitial(context, adUnitId);
        // Within the listener's methods this names the anonymous listener rather than the ad, so
        // that object is what reaches Utils.rL in slot 0.
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                Utils.rL(new Object[]{this, tpAdInfo, 327, 1776764733288L});
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                Utils.rL(new Object[]{this, tpAdInfo, 328, 1776764733289L});
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                Utils.rL(new Object[]{this, tpAdError, 329, 1776764733290L});
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                Utils.rL(new Object[]{this, tpAdInfo, 330, 1776764733291L});
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                Utils.rL(new Object[]{this, tpAdInfo, 331, 1776764733292L});
            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                Utils.rL(new Object[]{this, tpAdInfo, 332, 1776764733293L});
            }

            // Unlike the other callbacks, this one forwards both the ad info and the error.
            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                Utils.rL(new Object[]{this, tpAdInfo, tpAdError, 333, 1776764733294L});
            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                Utils.rL(new Object[]{this, tpAdInfo, 334, 1776764733295L});
            }
        });
    }

    /**
     * A null result makes the Boolean unboxing throw NullPointerException.
     */
    @Override
    public boolean isReady() {
        return (Boolean) Utils.rL(new Object[]{this, 443, 1776764733404L});
    }

    @Override
    protected void release() {
        Utils.rL(new Object[]{this, 444, 1776764733405L});
    }
}
