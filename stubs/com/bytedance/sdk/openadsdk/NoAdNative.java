// Stand-in for Pangle/CSJ ads (com.bytedance.sdk.openadsdk), an ad SDK that is not served (vendor-hosted, native code): no ads here. The loader: every load ends in the listener's failure callback, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

class NoAdNative implements TTAdNative {

    NoAdNative(Context context) {
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Log.i(TTAdSdk.TAG, "reward video " + codeId(adSlot) + ": " + TTAdSdk.NO_AD_MESSAGE);
        if (listener != null) TTAdSdk.post(() -> listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE));
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        // The timeout is ignored here; the real SDK gives up loading after that time.
        Log.i(TTAdSdk.TAG, "splash " + codeId(adSlot) + ": " + TTAdSdk.NO_AD_MESSAGE);
        if (listener != null) {
            TTAdSdk.post(() -> listener.onSplashLoadFail(new CSJAdError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE)));
        }
    }

    private static String codeId(AdSlot adSlot) {
        return adSlot == null ? null : adSlot.getCodeId();
    }
}
