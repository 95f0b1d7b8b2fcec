// Stand-in for Pangle's PAGInterstitialAdLoadCallback: the result of an interstitial load.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public interface PAGInterstitialAdLoadCallback {

    void onAdLoaded(PAGInterstitialAd ad);

    void onError(PAGErrorModel error);
}
