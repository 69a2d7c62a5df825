// Stand-in for the camera maker's FunSDK (native, not served): Dev4GInfoBean, a 4G device's signal.
package com.lib.sdk.bean;

public class Dev4GInfoBean {
    /** Signal level, 0 (none) to 3 (best). */
    public int signalLevel;
}
