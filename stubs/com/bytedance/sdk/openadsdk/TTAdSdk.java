// Stand-in for Pangle/CSJ ads (com.bytedance.sdk.openadsdk), an ad SDK that is not served (vendor-hosted, native code): no ads here; start() fails and every load reports "no ad here" through the listener's failure callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {

    /** Error code of every failure: no ad fill. */
    public static final int NO_AD_CODE = 20001;
    public static final String NO_AD_MESSAGE = "no ad here (no ad SDK in this build)";

    static final String TAG = "TTAdSdk";

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = NoAdNative::new;

    public static void init(Context context, TTAdConfig config) {
        Log.i(TAG, "init appId=" + config.getAppId() + ": " + NO_AD_MESSAGE);
    }

    /** Reports fail() on the main thread: there is no ad SDK to start. */
    public static void start(Callback callback) {
        post(() -> callback.fail(NO_AD_CODE, NO_AD_MESSAGE));
    }

    /** Never started here, so never ready. */
    public static boolean isSdkReady() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
