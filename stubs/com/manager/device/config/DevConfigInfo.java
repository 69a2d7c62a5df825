// Stand-in for the camera maker's FunSDK (native, not served): DevConfigInfo, one config read/write or command request.
package com.manager.device.config;

import com.manager.device.DeviceManager;

public class DevConfigInfo {
    private final DeviceManager.OnDevManagerListener<Object> listener;
    private String jsonName;
    /** -1: the config is not per channel; 0..: channel. */
    private int chnId = -1;
    private int cmdId;
    private String jsonData;

    @SuppressWarnings("unchecked")
    private DevConfigInfo(DeviceManager.OnDevManagerListener<?> listener) {
        this.listener = (DeviceManager.OnDevManagerListener<Object>) listener;
    }

    /** A request answered to the given listener (a DevConfigManager.OnDevConfigResultListener also gets the raw answer). */
    public static DevConfigInfo create(DeviceManager.OnDevManagerListener<?> listener) {
        return new DevConfigInfo(listener);
    }

    public DeviceManager.OnDevManagerListener<Object> getListener() {
        return listener;
    }

    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }

    public int getChnId() {
        return chnId;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
