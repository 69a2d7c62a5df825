// Stand-in for the camera maker's FunSDK (native, not served): ElectCapacityBean, a battery device's charge.
package com.lib.sdk.bean;

public class ElectCapacityBean {
    /** Battery level. */
    public int level;
}
