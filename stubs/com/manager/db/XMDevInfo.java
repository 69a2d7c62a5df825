// Stand-in for the camera maker's FunSDK (native, not served): XMDevInfo, a device in the data centre.
package com.manager.db;

public class XMDevInfo {
    /** Low-power (battery) device type. */
    public static final int TYPE_LOW_POWER = 21;

    private final String devId;
    private volatile int devType;
    private volatile int devState;

    public XMDevInfo(String devId, int devType) {
        this.devId = devId;
        this.devType = devType;
    }

    public String getDevId() {
        return devId;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    /** 0 offline (or not yet refreshed), 1 online. */
    public int getDevState() {
        return devState;
    }

    public void setDevState(int devState) {
        this.devState = devState;
    }
}
