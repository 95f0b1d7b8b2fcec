// Stand-in for ThinkUp's TUInterstitial: serves no ad, so its listener is never called.
package com.thinkup.interstitial.api;

import android.content.Context;

public class TUInterstitial {

    public TUInterstitial(Context context, String placementId) {
    }

    public void setAdListener(TUInterstitialListener listener) {
    }
}
