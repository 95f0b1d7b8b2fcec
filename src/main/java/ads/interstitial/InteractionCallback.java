/*
 * Receives PAG interstitial display events (click, dismissal, show, show failure and revenue) and
 * hands each one to Utils.rL. Each call sends this callback, any event payload, a fixed index and
 * a long key, all packed in one Object array. The callback is built with its InterstitialAdapter,
 * which is kept in a final field set once by the constructor.
 */
package ads.interstitial;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.netease.nis.sdkwrapper.Utils;

public class InteractionCallback extends PAGInterstitialAdInteractionCallback {
    final InterstitialAdapter owner;

    InteractionCallback(InterstitialAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onAdClicked() {
        Utils.rL(new Object[]{this, 390, 1776764733351L});
    }

    @Override
    public void onAdDismissed() {
        Utils.rL(new Object[]{this, 391, 1776764733352L});
    }

    @Override
    public void onAdShowed() {
        Utils.rL(new Object[]{this, 394, 1776764733355L});
    }

    @Override
    public void onAdShowFailed(PAGErrorModel pagErrorModel) {
        // The error model goes through unchanged as the second array element, just before the
        // index and key.
        Utils.rL(new Object[]{this, pagErrorModel, 393, 1776764733354L});
    }

    @Override
    public void onAdReturnRevenue(PAGAdEcpmInfo pagAdEcpmInfo) {
        Utils.rL(new Object[]{this, pagAdEcpmInfo, 392, 1776764733353L});
    }
}
