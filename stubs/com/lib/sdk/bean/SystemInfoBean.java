// Stand-in for the camera maker's FunSDK (native, not served): SystemInfoBean, what the data centre knows of a logged-in device.
package com.lib.sdk.bean;

public class SystemInfoBean {
    private final int netConnectMode;

    public SystemInfoBean(int netConnectMode) {
        this.netConnectMode = netConnectMode;
    }

    /** How the device was reached: 0 P2P, 1 transmit, 2 IP, 5 RPS, 6 RTS P2P, 7 RTS proxy, 8 P2P v2, 9 proxy v2. */
    public int getNetConnectMode() {
        return netConnectMode;
    }
}
