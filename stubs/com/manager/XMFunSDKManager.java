// Stand-in for the camera maker's FunSDK (native, not served): XMFunSDKManager, SDK-wide set-up and settings.
package com.manager;

import android.content.Context;

public class XMFunSDKManager {
    private static final XMFunSDKManager instance = new XMFunSDKManager();
    private volatile String appUuid;
    private volatile String appKey;
    private volatile String appSecret;
    private volatile int movedCard;
    private volatile int connectDevTryAgainNum;

    public static XMFunSDKManager getInstance() {
        return instance;
    }

    /**
     * Sets up the SDK with the app's cloud-platform credentials. The stand-in cameras need no
     * cloud login, so the credentials are only kept.
     */
    public void initXMCloudPlatform(Context context, String appUuid, String appKey, String appSecret,
                                    int movedCard, boolean enableLog) {
        this.appUuid = appUuid;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.movedCard = movedCard;
    }

    /** How often a device connection is retried (the stand-in cameras answer at once, so it is only kept). */
    public void setConnectDevTryAgainNum(int num) {
        connectDevTryAgainNum = num;
    }
}
