// Stand-in for the camera maker's FunSDK (native, not served): DeviceManager, device login, abilities, PTZ and the per-device managers.
package com.manager.device;

import android.view.ViewGroup;

import com.lib.sdk.bean.SystemInfoBean;
import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;
import com.manager.db.DevDataCenter;
import com.manager.device.config.DevConfigManager;
import com.manager.device.config.PtzCtrlInfo;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.attribute.RecordPlayerAttribute;
import com.manager.device.media.monitor.MonitorManager;
import com.manager.device.media.playback.CloudRecordManager;
import com.manager.device.media.playback.DevRecordManager;
import com.manager.device.media.playback.RecordManager;

import java.util.HashMap;
import java.util.Map;

/** Every answer is posted to the main looper. */
public class DeviceManager {

    public interface OnDevManagerListener<T> {
        void onSuccess(String devId, int msgId, T result);

        /** jsonName: the config, command or ability concerned ("" for a login); errorId: negative error code. */
        void onFailed(String devId, int msgId, String jsonName, int errorId);
    }

    /** Record player type for cloud recordings ({@link #createRecordPlayer}). */
    public static final int PLAY_CLOUD_PLAYBACK = 2;

    private static final DeviceManager instance = new DeviceManager();
    private final Map<String, DevConfigManager> configManagers = new HashMap<>();

    public static DeviceManager getInstance() {
        return instance;
    }

    /**
     * Logs in to a device. Answers onSuccess(devId, 5000, null), or onFailed(devId, 5000, "",
     * ERROR_OFFLINE) when the device is offline or unknown. A successful login records the
     * connection mode in DevDataCenter.getSystemInfo.
     */
    public <T> void loginDev(final String devId, final OnDevManagerListener<T> listener) {
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            if (camera == null || !camera.online) {
                if (listener != null) {
                    listener.onFailed(devId, StubCameras.MSG_DEV_LOGIN, "", StubCameras.ERROR_OFFLINE);
                }
                return;
            }
            camera.loggedIn = true;
            DevDataCenter.getInstance().setSystemInfo(devId, new SystemInfoBean(camera.netConnectMode));
            if (listener != null) {
                listener.onSuccess(devId, StubCameras.MSG_DEV_LOGIN, null);
            }
        });
    }

    /** Wakes a low-power device and logs in; answers like {@link #loginDev}. */
    public <T> void loginDevByLowPower(String devId, OnDevManagerListener<T> listener) {
        // This stub sends no wake-up and just logs in as loginDev does, whereas the SDK call wakes
        // the sleeping device first.
        loginDev(devId, listener);
    }

    public void logoutDev(String devId) {
        StubCamera camera = StubCameras.find(devId);
        if (camera != null) {
            camera.loggedIn = false;
        }
        if (devId != null) {
            DevDataCenter.getInstance().setSystemInfo(devId, null);
        }
    }

    /**
     * Reads an ability flag, e.g. ("AlarmFunction", "ManuIntellAlertAlarm"), from the device's
     * "SystemFunction" config. Answers onSuccess with a Boolean, or onFailed(devId, 5132,
     * "SystemFunction", error).
     */
    @SuppressWarnings("unchecked")
    public <T> void getDevAbility(final String devId, final OnDevManagerListener<T> listener,
                                  final String group, final String name) {
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            Boolean ability = camera == null || !camera.online ? null : camera.ability(group, name);
            if (listener == null) {
                return;
            }
            if (ability == null) {
                listener.onFailed(devId, StubCameras.MSG_DEV_ABILITY, "SystemFunction",
                        camera == null || !camera.online ? StubCameras.ERROR_OFFLINE : StubCameras.ERROR_NOT_SUPPORTED);
            } else {
                listener.onSuccess(devId, StubCameras.MSG_DEV_ABILITY, (T) ability);
            }
        });
    }

    public synchronized DevConfigManager getDevConfigManager(String devId) {
        DevConfigManager manager = configManagers.get(devId);
        if (manager == null) {
            manager = new DevConfigManager(devId);
            configManagers.put(devId, manager);
        }
        return manager;
    }

    /** A playback player in the container: 2 plays cloud recordings, any other type the card's recordings. */
    public RecordManager createRecordPlayer(ViewGroup container, String devId, int playType) {
        RecordPlayerAttribute attribute = new RecordPlayerAttribute(devId);
        if (playType == PLAY_CLOUD_PLAYBACK) {
            return new CloudRecordManager(container, attribute);
        }
        return new DevRecordManager(container, attribute);
    }

    /** A live-video player in the container. */
    public MonitorManager createMonitorPlayer(ViewGroup container, String devId) {
        return new MonitorManager(container, new PlayerAttribute(devId));
    }

    /**
     * Moves the camera (see PtzCtrlInfo). Answers onSuccess(devId, 5133, null) or
     * onFailed(devId, 5133, "OPPTZControl", error).
     */
    public <T> void devPTZControl(PtzCtrlInfo info, final OnDevManagerListener<T> listener) {
        final String devId = info.getDevId();
        final int direction = info.getPtzCommandId();
        final boolean stop = info.isStop();
        final int speed = info.getSpeed();
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            int result = camera == null ? StubCameras.ERROR_OFFLINE : camera.ptz(direction, stop, speed);
            if (listener == null) {
                return;
            }
            if (result < 0) {
                listener.onFailed(devId, StubCameras.MSG_DEV_PTZ, "OPPTZControl", result);
            } else {
                listener.onSuccess(devId, StubCameras.MSG_DEV_PTZ, null);
            }
        });
    }

    public interface OnDevUpgradeListener {
        /** upgradeInfo: what the newer firmware is, null when there is none. */
        void onCheckUpgradeResult(String devId, boolean isNeedUpgrade, String upgradeInfo);

        /** upgradeState 3: in progress (progress 0-100), 10: finished. */
        void onUpgradeProgress(String devId, int upgradeState, int progress);

        void onFailed(String devId, int msgId, String jsonName, int errorId);
    }

    /** Asks the device whether newer firmware exists (the camera's firmwareUpgrade). */
    public void checkDevUpgrade(final String devId, final OnDevUpgradeListener listener) {
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            if (listener == null) {
                return;
            }
            if (camera == null || !camera.online) {
                listener.onFailed(devId, StubCameras.MSG_DEV_UPGRADE, "", StubCameras.ERROR_OFFLINE);
            } else {
                String upgrade = camera.firmwareUpgrade;
                listener.onCheckUpgradeResult(devId, upgrade != null, upgrade);
            }
        });
    }

    /**
     * Installs the newer firmware: onUpgradeProgress(devId, 3, 25..100) then (devId, 10, 100); the
     * camera then has no upgrade left. Fails with ERROR_NOT_FOUND when there is none.
     */
    public void startDevUpgrade(final String devId, final OnDevUpgradeListener listener) {
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            int error = camera == null || !camera.online ? StubCameras.ERROR_OFFLINE
                    : camera.firmwareUpgrade == null ? StubCameras.ERROR_NOT_FOUND : 0;
            if (error != 0) {
                if (listener != null) {
                    listener.onFailed(devId, StubCameras.MSG_DEV_UPGRADE, "", error);
                }
                return;
            }
            upgradeStep(camera, listener, 1);
        });
    }

    private void upgradeStep(final StubCamera camera, final OnDevUpgradeListener listener, final int quarter) {
        StubCameras.post(() -> {
            if (quarter <= 4) {
                if (listener != null) {
                    listener.onUpgradeProgress(camera.devId, 3, quarter * 25);
                }
                upgradeStep(camera, listener, quarter + 1);
            } else {
                camera.firmwareUpgrade = null;
                if (listener != null) {
                    listener.onUpgradeProgress(camera.devId, 10, 100);
                }
            }
        });
    }
}
