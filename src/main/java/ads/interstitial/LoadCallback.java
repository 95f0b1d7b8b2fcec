/*
 * Receives PAG interstitial load results and hands each one to Utils.rL, along with this callback,
 * the loaded ad or error, and a per-method index and key.
 */
package ads.interstitial;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadCallback;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.netease.nis.sdkwrapper.Utils;

public class LoadCallback implements PAGInterstitialAdLoadCallback {
    final InterstitialAdapter owner;

    LoadCallback(InterstitialAdapter adapter) {
        owner = adapter;
    }

    /**
     * This untyped overload takes the generic load result under a different index from the typed
     * PAGInterstitialAd overload below.
     */
    public void onAdLoaded(Object o) {
        Utils.rL(new Object[]{this, o, 387, 1776764733348L});
    }

    @Override
    public void onError(PAGErrorModel pagErrorModel) {
        Utils.rL(new Object[]{this, pagErrorModel, 388, 1776764733349L});
    }

    public void onAdLoaded(PAGInterstitialAd interstitialAd) {
        Utils.rL(new Object[]{this, interstitialAd, 386, 1776764733347L});
    }
}
