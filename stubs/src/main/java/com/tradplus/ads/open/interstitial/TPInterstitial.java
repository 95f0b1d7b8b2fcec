// Stand-in for TradPlus's TPInterstitial: serves no ad, so its listener is never called.
package com.tradplus.ads.open.interstitial;

import android.content.Context;

public class TPInterstitial {

    public TPInterstitial(Context context, String adUnitId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }
}
