// Stand-in for Pangle/CSJ ads (com.bytedance.sdk.openadsdk), an ad SDK that is not served (vendor-hosted, native code): no ads here. Mediation side of a splash ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationSplashManager {
    void destroy();
}
