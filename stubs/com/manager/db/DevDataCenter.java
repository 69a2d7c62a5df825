// Stand-in for the camera maker's FunSDK (native, not served): DevDataCenter, the SDK's table of devices.
package com.manager.db;

import com.basic.G;
import com.lib.sdk.bean.SystemInfoBean;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.lib.stub.StubCameras;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DevDataCenter {
    private static final DevDataCenter instance = new DevDataCenter();

    static {
        StubCameras.onReset(instance::clear);
    }

    private final Map<String, XMDevInfo> devices = new HashMap<>();
    private final Map<String, SystemInfoBean> systemInfos = new HashMap<>();
    private final TreeMap<Integer, Boolean> hasRecordFile = new TreeMap<>();

    public static DevDataCenter getInstance() {
        return instance;
    }

    private synchronized void clear() {
        devices.clear();
        systemInfos.clear();
        hasRecordFile.clear();
    }

    /** Adds (or updates) a device; its stand-in camera is created if no run created it. */
    public synchronized void addDev(SDBDeviceInfo info) {
        String devId = G.ToString(info.st_0_Devmac);
        if (devId.isEmpty()) {
            return;
        }
        XMDevInfo dev = devices.get(devId);
        if (dev == null) {
            devices.put(devId, new XMDevInfo(devId, info.st_7_nType));
        } else {
            dev.setDevType(info.st_7_nType);
        }
        StubCameras.camera(devId);
    }

    /** Null when the device was never added. */
    public synchronized XMDevInfo getDevInfo(String devId) {
        return devId == null ? null : devices.get(devId);
    }

    public synchronized boolean isLowPowerDev(String devId) {
        XMDevInfo dev = getDevInfo(devId);
        return dev != null && dev.getDevType() == XMDevInfo.TYPE_LOW_POWER;
    }

    /** What the last login learnt about the device; null before a successful login. */
    public synchronized SystemInfoBean getSystemInfo(String devId) {
        return devId == null ? null : systemInfos.get(devId);
    }

    /** Set by a login (stand-in internal). */
    public synchronized void setSystemInfo(String devId, SystemInfoBean info) {
        if (info == null) {
            systemInfos.remove(devId);
        } else {
            systemInfos.put(devId, info);
        }
    }

    /** Minute slot (Integer) of the searched day -> has a recording (filled by the record managers). */
    @SuppressWarnings("unchecked")
    public synchronized <K> TreeMap<K, Boolean> getHasRecordFile() {
        return (TreeMap<K, Boolean>) (TreeMap<?, Boolean>) hasRecordFile;
    }

    public synchronized void setHasRecordFile(int slot, boolean hasRecord) {
        hasRecordFile.put(slot, hasRecord);
    }
}
