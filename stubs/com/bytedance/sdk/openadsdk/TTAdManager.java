// Stand-in for Pangle/CSJ ads (com.bytedance.sdk.openadsdk), an ad SDK that is not served (vendor-hosted, native code): no ads here. Gives the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
