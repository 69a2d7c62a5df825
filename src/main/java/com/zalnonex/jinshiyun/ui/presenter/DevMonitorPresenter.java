/*
 * Drives live viewing of one device through the SDK's DeviceManager. Callers set the device id
 * first, which also fetches the device's config manager, then register a player per channel with
 * initMonitor and log in. Each per-channel call looks up that channel's player in monitorManagers
 * and does nothing when none is registered. A successful login records isLogin, reads the battery
 * config for low-power devices and sends any 4G signal request asked for earlier. Player callbacks
 * come back through the MediaManager listener methods and become view calls and LiveEventBus
 * posts, while preset commands and config reads travel as JSON through devConfigManager.
 */
package com.zalnonex.jinshiyun.ui.presenter;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.VistaApplication;
import com.zalnonex.jinshiyun.VistaHelper;
import com.zalnonex.jinshiyun.model.DeviceConfig;
import com.zalnonex.jinshiyun.ui.listener.DevMonitorContract;
import com.zalnonex.jinshiyun.ui.user.DeviceConfigManager;
import com.zalnonex.jinshiyun.utils.SysToast;
import com.zalnonex.jinshiyun.weiget.ShakeSpeed;
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog;
import com.lib.MsgContent;
import com.lib.sdk.bean.Dev4GInfoBean;
import com.lib.sdk.bean.ElectCapacityBean;
import com.lib.sdk.bean.HandleConfigData;
import com.manager.db.DevDataCenter;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;
import com.manager.device.config.PtzCtrlInfo;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.monitor.MonitorManager;
import com.orhanobut.logger.Logger;
import com.xm.activity.base.XMBasePresenter;

import java.io.File;

/**
 * Live view of a device: login, one player per channel, sound, intercom, local recording,
 * snapshot, stream switch, PTZ and presets. Results go to the view passed to the constructor.
 */
public class DevMonitorPresenter extends XMBasePresenter<DeviceManager>
        implements MediaManager.OnMediaManagerListener {

    /**
     * Used both as the JSON name of each preset command and as the name handed to HandleConfigData
     * when the command's payload is built in sendPresetCmd.
     */
    private static final String PTZ_CONTROL = "OPPTZControl"; // 云台控制命令名
    /**
     * Sent as the command id of every preset command in sendPresetCmd.
     */
    private static final int PTZ_CONTROL_CMD_ID = 1400;
    /**
     * Config name read through getConfig; the same string is the key under which the reply's value
     * is looked up.
     */
    private static final String ELECT_CAPACITY_CONFIG = "Dev.ElectCapacity"; // 电量
    private static final String DEV_4G_INFO_CONFIG = "Dev.4GInfo"; // 4G信号
    /**
     * The two values changeStream switches between, compared against MonitorManager.getStreamType.
     */
    private static final int STREAM_TYPE_MAIN = 0; // 主码流(高清)
    private static final int STREAM_TYPE_EXTRA = 1; // 辅码流(标清)
    /**
     * Speeds put into PtzCtrlInfo: a stored ShakeSpeed of FAST maps to 6, SLOW to 2, and any other
     * stored speed to 4.
     */
    private static final int PTZ_SPEED = 4;
    private static final int PTZ_SPEED_FAST = 6;
    private static final int PTZ_SPEED_SLOW = 2;

    /**
     * Receives every login, play, signal and battery result of this presenter.
     */
    private final DevMonitorContract.IDevMonitorView iDevMonitorView;
    /**
     * Players by channel, created by initMonitor.
     */
    private final SparseArray<MonitorManager> monitorManagers = new SparseArray<>();
    /**
     * Assigned in setDevId and null before that, so sendPresetCmd and getConfig need setDevId to
     * have run.
     */
    private DevConfigManager devConfigManager;
    /**
     * Set by the login callbacks and cleared by release; getDev4GSignalLevel uses it to decide
     * between sending now and waiting.
     */
    private boolean isLogin;
    /**
     * The 4G signal is asked for before the login finishes, so the request waits for the login.
     */
    private boolean isNeed4GSignal;
    /**
     * One flag for all channels; isTalking(chnId) combines it with whether that channel still has
     * a player.
     */
    private boolean isTalking;

    public DevMonitorPresenter(DevMonitorContract.IDevMonitorView iDevMonitorView) {
        this.iDevMonitorView = iDevMonitorView;
    }

    @Override
    protected DeviceManager getManager() {
        // Every presenter of this type works through the same DeviceManager instance.
        return DeviceManager.getInstance();
    }

    @Override
    public void setDevId(String devId) {
        super.setDevId(devId);
        // Fetched once per device id; preset commands and config reads all go through this
        // manager.
        devConfigManager = manager.getDevConfigManager(devId);
    }

    public void setChannelId(int chnId) {
        // Stored in the base presenter; isVideoPlay reads the channel from there rather than
        // taking a parameter.
        setChnId(chnId);
    }

    //=========================================登录与播放==============================================

    /**
     * 初始化通道的播放器
     */
    public void initMonitor(int chnId, ViewGroup playView) {
        // The player is created for the current device id, so setDevId must be called before
        // initMonitor.
        MonitorManager monitorManager = manager.createMonitorPlayer(playView, getDevId());
        monitorManager.setChnId(chnId);
        // This presenter listens to every channel's player; the callbacks below tell channels
        // apart by attribute.getChnnel().
        monitorManager.setOnMediaManagerListener(this);
        monitorManagers.put(chnId, monitorManager);
    }

    /**
     * 登录设备，低功耗设备走唤醒登录
     */
    public void loginDev() {
        // One listener serves both the normal and the low-power login path.
        DeviceManager.OnDevManagerListener listener = new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                // Set before the view is told, so a getDev4GSignalLevel call made from
                // onLoginResult sends its request at once.
                isLogin = true;
                iDevMonitorView.onLoginResult(true, 0);
                // The battery row is only shown for low-power devices.
                if (DevDataCenter.getInstance().isLowPowerDev(getDevId())) {
                    getElectCapacity();
                }
                // A 4G request asked for before login waits in isNeed4GSignal and is sent here;
                // request4GSignalLevel clears the flag.
                if (isNeed4GSignal) {
                    request4GSignalLevel();
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                Logger.d("登录失败：devId=" + devId + " errorId=" + errorId);
                // After a failed login a later getDev4GSignalLevel only records the request, which
                // goes out on the next successful login.
                isLogin = false;
                iDevMonitorView.onLoginResult(false, errorId);
            }
        };
        // Low-power devices are logged in through the wake-up login instead of the normal one.
        if (DevDataCenter.getInstance().isLowPowerDev(getDevId())) {
            manager.loginDevByLowPower(getDevId(), listener);
        } else {
            manager.loginDev(getDevId(), listener);
        }
    }

    public void startMonitor(int chnId) {
        // Like the other per-channel controls, this does nothing when initMonitor was never called
        // for chnId or its player was destroyed.
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager != null) {
            monitorManager.startMonitor();
        }
    }

    public void pauseMonitor(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager != null) {
            monitorManager.pausePlay();
        }
    }

    public void stopMonitor(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager != null) {
            monitorManager.stopPlay();
        }
    }

    public void destroyMonitor(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager != null) {
            monitorManager.destroyPlay();
            // Removing the entry makes later calls for this channel no-ops and keeps release from
            // destroying the player again.
            monitorManagers.remove(chnId);
        }
    }

    /**
     * Destroys every remaining player; the presenter is not used again afterwards.
     */
    public void release() {
        // Destroys by index over the values, and clears the map only after the loop so the indices
        // stay valid while iterating.
        for (int i = 0; i < monitorManagers.size(); i++) {
            monitorManagers.valueAt(i).destroyPlay();
        }
        monitorManagers.clear();
        // Login and talk flags return to their initial state; the device and config manager stay
        // set.
        isLogin = false;
        isTalking = false;
    }

    /**
     * True while the current channel is playing (play state 0).
     */
    public boolean isVideoPlay() {
        MonitorManager monitorManager = monitorManagers.get(getChnId());
        // Any other play state, or a channel without a player, gives false.
        return monitorManager != null && monitorManager.getPlayState() == 0;
    }

    /**
     * 切换主辅码流
     */
    public void changeStream(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager != null) {
            // Only 0 switches to the extra stream; any other current value, including 1, switches
            // back to main, so 0 becomes 1 and 1 becomes 0.
            int streamType = monitorManager.getStreamType() == STREAM_TYPE_MAIN ? STREAM_TYPE_EXTRA : STREAM_TYPE_MAIN;
            monitorManager.setStreamType(streamType);
            // The new stream type takes effect when the stream is opened again.
            monitorManager.stopPlay();
            monitorManager.startMonitor();
        }
    }

    //=========================================声音与对讲==============================================

    public void openVoice(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager != null) {
            // Plays the channel's audio on the phone.
            monitorManager.openVoiceBySound();
        }
    }

    public void closeVoice(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager != null) {
            monitorManager.closeVoiceBySound();
        }
    }

    /**
     * 单向对讲（按住说话）
     */
    public void startSingleIntercomAndSpeak(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager != null) {
            // isTalking is set right after the call, without waiting for any result from the
            // device.
            monitorManager.startTalkByHalfDuplex(VistaHelper.INSTANCE.getApplication());
            isTalking = true;
        }
    }

    /**
     * 双向对讲（通话）。The result is posted on "event_is_talking": false when the call is open,
     * true when the device refused it (another user is talking).
     */
    public void startDoubleIntercom(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager != null) {
            // Set before the request so a stopIntercom while the call is still opening still stops
            // the talk; the result callback clears it on failure.
            isTalking = true;
            monitorManager.startTalkByDoubleDirection(VistaHelper.INSTANCE.getApplication(), true,
                    new MonitorManager.OnTalkResultListener() {
                        @Override
                        public void onTalkResult(boolean isSuccess, int errorId) {
                            Logger.d("对讲结果：" + isSuccess + " errorId=" + errorId);
                            if (!isSuccess) {
                                isTalking = false;
                            }
                            // The posted value is the inverse of isSuccess: success posts false,
                            // failure posts true.
                            LiveEventBus.get("event_is_talking").post(!isSuccess);
                        }
                    });
        }
    }

    public void stopIntercom(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        // stopTalk runs only while the talk flag is set; the flag is cleared in every case, even
        // without a player.
        if (monitorManager != null && isTalking) {
            monitorManager.stopTalk();
        }
        isTalking = false;
    }

    public boolean isTalking(int chnId) {
        // False for a channel without a player even while the shared flag is set.
        return monitorManagers.get(chnId) != null && isTalking;
    }

    //=========================================录像与抓图==============================================

    public void startRecord(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        // A start while the channel is already recording is ignored, so one recording runs per
        // channel.
        if (monitorManager != null && !monitorManager.isRecord()) {
            // Recordings go to a folder per device, PATH_VIDEO_SNAP/devId, created before the
            // recording starts.
            String path = VistaApplication.PATH_VIDEO_SNAP + File.separator + getDevId();
            FileUtils.createOrExistsDir(path);
            monitorManager.startRecord(path);
        }
    }

    public void stopRecord(int chnId) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        // Stops only a running recording; the saved file is announced later through
        // onMediaPlayState state 18.
        if (monitorManager != null && monitorManager.isRecord()) {
            monitorManager.stopRecord();
        }
    }

    /**
     * 抓图。A null dir saves into the device's snapshot folder. Returns the path of the picture
     * file, which is written asynchronously, or null when the channel has no player.
     */
    public String capture(int chnId, String dir) {
        MonitorManager monitorManager = monitorManagers.get(chnId);
        if (monitorManager == null) {
            return null;
        }
        // With dir null and device id "abc" the picture goes to PATH_PHOTO_SNAP + "/abc"; a given
        // dir is used as is and also created when missing.
        String path = dir != null ? dir : VistaApplication.PATH_PHOTO_SNAP + File.separator + getDevId();
        FileUtils.createOrExistsDir(path);
        // The saved picture is announced later through onMediaPlayState state 19.
        return monitorManager.capture(path);
    }

    //=========================================云台与预置点==============================================

    /**
     * 云台方向控制。direction is one of the VistaPtzView direction codes; stop ends the move.
     */
    public void devicePTZControl(int chnId, int direction, boolean stop) {
        // The pan-tilt panel's reversal switches and the basic settings' speed, kept per device:
        // a reversal swaps up and down (0, 1) or left and right (2, 3).
        DeviceConfig config = DeviceConfigManager.INSTANCE.getDeviceConfig(getDevId());
        // XOR with 1 swaps the pairs: with up-down reversal 0 becomes 1 and 1 becomes 0; with
        // left-right reversal 2 becomes 3 and 3 becomes 2; other codes pass unchanged.
        if (config.isReverse() && (direction == 0 || direction == 1)
                || config.isLeftRightReverse() && (direction == 2 || direction == 3)) {
            direction ^= 1;
        }
        // The speed is read from the stored per-device settings on each call, so a changed setting
        // applies to the next move.
        int shakeSpeed = config.getShakeSpeed();
        PtzCtrlInfo ptzCtrlInfo = new PtzCtrlInfo();
        ptzCtrlInfo.setDevId(getDevId());
        ptzCtrlInfo.setChnId(chnId);
        ptzCtrlInfo.setPtzCommandId(direction);
        ptzCtrlInfo.setStop(stop);
        ptzCtrlInfo.setSpeed(shakeSpeed == ShakeSpeed.FAST.getSpeed() ? PTZ_SPEED_FAST
                : shakeSpeed == ShakeSpeed.SLOW.getSpeed() ? PTZ_SPEED_SLOW : PTZ_SPEED);
        // Success is ignored and a failure is only logged; the view is not told either way.
        manager.devPTZControl(ptzCtrlInfo, new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                Logger.d("云台控制失败：errorId=" + errorId);
            }
        });
    }

    public void addPreset(int chnId, int presetId) {
        sendPresetCmd("SetPreset", chnId, presetId);
    }

    public void turnToPreset(int chnId, int presetId) {
        sendPresetCmd("GotoPreset", chnId, presetId);
    }

    public void deletePreset(int chnId, int presetId) {
        sendPresetCmd("ClearPreset", chnId, presetId);
    }

    /**
     * Builds {"Command": command, "Parameter": {"Channel": chnId, "Preset": presetId}}; for
     * example addPreset(0, 3) sends SetPreset with Channel 0 and Preset 3.
     */
    private void sendPresetCmd(final String command, int chnId, int presetId) {
        JSONObject parameter = new JSONObject();
        parameter.put("Channel", chnId);
        parameter.put("Preset", presetId);
        JSONObject ptzControl = new JSONObject();
        ptzControl.put("Command", command);
        ptzControl.put("Parameter", parameter);
        // Both callbacks dismiss the wait dialog; only a failure shows a toast to the user.
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                LogUtils.d("DevMonitor", command + " 成功");
                // Turning to a preset runs behind a wait dialog opened by the caller.
                SysWaitDialog.Companion.dismiss();
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                LogUtils.d("DevMonitor", command + " 失败：errorId=" + errorId);
                SysWaitDialog.Companion.dismiss();
                SysToast.Companion.showShort(VistaHelper.INSTANCE.getApplication().getString(R.string.device_setting_fail));
            }
        });
        devConfigInfo.setJsonName(PTZ_CONTROL);
        // The channel travels in the JSON Parameter, not in this field.
        devConfigInfo.setChnId(-1);
        devConfigInfo.setCmdId(PTZ_CONTROL_CMD_ID);
        devConfigInfo.setJsonData(HandleConfigData.getSendData(PTZ_CONTROL, "0x00", ptzControl));
        // Sent as a command through setDevCmd, whereas getConfig reads with getDevConfig.
        devConfigManager.setDevCmd(devConfigInfo);
    }

    //=========================================设备状态==============================================

    /**
     * 获取4G信号强度；the request is sent once the device is logged in.
     */
    public void getDev4GSignalLevel() {
        // The flag is set first; when already logged in, request4GSignalLevel sends at once and
        // clears it again.
        isNeed4GSignal = true;
        if (isLogin) {
            request4GSignalLevel();
        }
    }

    private void request4GSignalLevel() {
        // Cleared before sending, so each ask produces one request even if a later login succeeds
        // again.
        isNeed4GSignal = false;
        getConfig(DEV_4G_INFO_CONFIG, new OnConfigResult() {
            @Override
            public void onResult(String json) {
                // A failed or unparsable read reaches the view as null.
                iDevMonitorView.on4GSignalLevelResult(json == null ? null : JSON.parseObject(json, Dev4GInfoBean.class));
            }
        });
    }

    private void getElectCapacity() {
        getConfig(ELECT_CAPACITY_CONFIG, new OnConfigResult() {
            @Override
            public void onResult(String json) {
                // Same shape as the 4G read: null when the config could not be read or parsed.
                iDevMonitorView.onElectCapacityResult(json == null ? null : JSON.parseObject(json, ElectCapacityBean.class));
            }
        });
    }

    private interface OnConfigResult {
        /**
         * json is null when the config could not be read.
         */
        void onResult(String json);
    }

    /**
     * Reads a device config without channel and hands on the JSON of its value, which the device's
     * reply nests under the config name next to Name and Ret; a parse failure counts as no result.
     */
    private void getConfig(final String configName, final OnConfigResult onConfigResult) {
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                // The result may arrive as a String or as an object; an object is serialized back
                // to JSON before the key lookup.
                String json = result instanceof String ? (String) result : JSON.toJSONString(result);
                try {
                    // A reply without the config name as key gives null from getString, which is
                    // passed on as no result; an exception thrown by the callback itself is also
                    // caught, and the callback is then called a second time with null.
                    onConfigResult.onResult(JSON.parseObject(json).getString(configName));
                } catch (Exception e) {
                    LogUtils.d("DevMonitor", configName + " 解析失败：" + e.getMessage());
                    onConfigResult.onResult(null);
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                LogUtils.d("DevMonitor", configName + " 获取失败：errorId=" + errorId);
                onConfigResult.onResult(null);
            }
        });
        devConfigInfo.setJsonName(configName);
        // Both configs read here are device-wide, so no channel is given.
        devConfigInfo.setChnId(-1);
        devConfigManager.getDevConfig(devConfigInfo);
    }

    //=========================================播放回调==============================================

    @Override
    public void onMediaPlayState(PlayerAttribute attribute, int state) {
        // Every state is forwarded with error 0 before the saved-file states below are handled.
        iDevMonitorView.onPlayState(attribute.getChnnel(), state, 0);
        // 18: a local recording was saved, 19: a snapshot was saved.
        if (state == 18) {
            SysToast.Companion.showShort(VistaHelper.INSTANCE.getApplication().getString(R.string.capture_success));
            LiveEventBus.get("event_snap_video").post(true);
        } else if (state == 19) {
            SysToast.Companion.showShort(VistaHelper.INSTANCE.getApplication().getString(R.string.capture_success));
            LiveEventBus.get("event_snap_image").post(true);
        }
        Logger.d("onMediaPlayState:" + state);
    }

    @Override
    public void onFailed(PlayerAttribute attribute, int msgId, int errorId) {
        Logger.d("onFailed: msgId=" + msgId + " errorId=" + errorId);
        MonitorManager monitorManager = monitorManagers.get(attribute.getChnnel());
        // The view gets the player's current state with the error, or -1 when the channel's player
        // is already gone.
        iDevMonitorView.onPlayState(attribute.getChnnel(), monitorManager != null ? monitorManager.getPlayState() : -1, errorId);
    }

    @Override
    public void onShowRateAndTime(PlayerAttribute attribute, boolean isShowTime, String time, long rate) {
        // The rate is shown as given with a unit: 120 becomes "120KB/S".
        iDevMonitorView.onVideoRateResult(rate + "KB/S");
    }

    @Override
    public void onVideoBufferEnd(PlayerAttribute attribute, MsgContent msgContent) {
        // Only logged; nothing is sent on to the view.
        Logger.d("onVideoBufferEnd");
    }
}
