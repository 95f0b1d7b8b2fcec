// Stand-in for Pangle's PAGInterstitialAd: the type of a loaded interstitial; none is ever loaded.
package com.bytedance.sdk.openadsdk.api.interstitial;

public abstract class PAGInterstitialAd {
}
