/*
 * Connects a device-settings view to the device SDK. Each get or set call builds a DevConfigInfo
 * request keyed by a config name, attaches an anonymous listener, and passes the request to the
 * DevConfigManager for one device. Reads answer through onUpdateView or error. Writes answer
 * through onSaveResult, with DEV_CONFIG_UPDATE_SUCCESS on success or 0 on failure. setDevId has to
 * run before any request, because it is the only place devConfigManager is assigned. Across all
 * methods, hasChannel picks channel 0, and -1 is used otherwise.
 */
package com.zalnonex.jinshiyun.ui.imageconfig.presenter;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.basic.G;
import com.blankj.utilcode.util.LogUtils;
import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.VistaHelper;
import com.zalnonex.jinshiyun.ui.imageconfig.DevConfigState;
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract;
import com.zalnonex.jinshiyun.utils.SysToast;
import com.lib.MsgContent;
import com.lib.sdk.bean.StringUtils;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;
import com.xm.activity.base.XMBasePresenter;

public class DevSetConfigPresenter extends XMBasePresenter<DeviceManager>
        implements DevSetConfigContract.IDevCameraSetPresenter
{
    /**
     * Receives every read and save outcome; assigned once in the constructor and used from the
     * asynchronous listener callbacks.
     */
    private DevSetConfigContract.IDevCameraSetView iDevCameraSetView;
    /**
     * Stays null until setDevId runs; every get and set method sends its request through it.
     */
    private DevConfigManager devConfigManager;

    public DevSetConfigPresenter(DevSetConfigContract.IDevCameraSetView iDevCameraSetView)
    {
        this.iDevCameraSetView = iDevCameraSetView;
    }

    @Override
    public void setDevId(String devId) {
        // Fetched before the base class records the id, so the config manager matches the device
        // id being set.
        devConfigManager = manager.getDevConfigManager(devId);
        super.setDevId(devId);
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    @Override
    public void getInfo(final String configName, final boolean hasChannel)
    {
        // Read path for listeners of type OnDevManagerListener. The SDK result is turned into one
        // string before it is checked and forwarded.
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener()
        {
            @Override
            public void onSuccess(String devId, int msgId, Object object)
            {
                String vs;
                if (object instanceof String)
                {
                    vs = (String) object;
                    LogUtils.d("DevConfigInfo", "String onSuccess: devId=" + devId + " configName=" + configName + " result=" + vs);
                }
                else
                {
                    // Non-string results are serialized with fastjson, so the view always gets
                    // JSON text. For example, a map result becomes "{...}".
                    vs = JSON.toJSONString(object);
                    LogUtils.d("DevConfigInfo", "else onSuccess: devId=" + devId + " configName=" + configName + " result=" + vs);
                }
                // Only forward non-empty results that do not start with '0'
                if (vs.length() != 0 && vs.charAt(0) != '0' && !StringUtils.isStringNULL(vs)) {
                    // The length check comes before charAt(0), so an empty result cannot throw. A
                    // result such as "0" is dropped without calling the view at all, neither
                    // update nor error, while "{\"A\":1}" is forwarded.
                    iDevCameraSetView.onUpdateView(configName, vs);
                }
                LogUtils.d("DevConfigInfo", "onSuccess: devId=" + devId + " msgId=" + msgId + " result=" + vs);
                LogUtils.d("DevConfigInfo", "result object: " + object);
            }

            @Override
            public void onFailed(String devId, int msgId, String errorMsg, int errorId)
            {
                LogUtils.d("DevConfigInfo", "获取图像配置数据失败：devId=" + devId + " msgId=" + msgId + " s1=" + errorMsg + " errorId=" + errorId);
                // The error callback carries only the config name; the view gets null rather than
                // the SDK message or errorId.
                iDevCameraSetView.error(configName, null);
            }
        });
        devConfigInfo.setJsonName(configName);
        // hasChannel true targets channel 0; false sends -1.
        devConfigInfo.setChnId(hasChannel ? 0 : -1);
        devConfigManager.getDevConfig(devConfigInfo);
    }

    @Override
    public void getFunInfo(final String configName, final boolean hasChannel) {
        // Read path whose data arrives through onFunSDKResult. onSuccess is empty here, so a read
        // that reports only onSuccess never reaches the view.
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DevConfigManager.OnDevConfigResultListener() {

            @Override
            public void onSuccess(String devId, int msgId, Object result) {

            }

            @Override
            public void onFailed(String devId, int msgId, String errorMsg, int errorId) {
                LogUtils.d("DevSetConfig", "获取图像配置数据失败：devId=" + devId + " msgId=" + msgId + " s1=" + errorMsg
                        + " errorId=" + errorId);
                iDevCameraSetView.error(configName, null);
            }

            @Override
            public void onFunSDKResult(Message msg, MsgContent msgContent) {
                // Unlike getInfo, this string is forwarded to the view without the empty or
                // leading '0' check.
                String info = G.ToStringJson(msgContent.pData);
                iDevCameraSetView.onUpdateView(configName, info);
                LogUtils.d("onFunSDKResult: message=" + msg + " msgContent=" + info);
            }
        });
        devConfigInfo.setJsonName(configName);
        devConfigInfo.setChnId(hasChannel ? 0 : -1);
        devConfigManager.getDevConfig(devConfigInfo);
    }

    @Override
    public void setInfo(final String configName, String jsonData, final boolean hasChannel)
    {
        // A null payload returns silently, so the view gets no onSaveResult for this call.
        if (jsonData == null)
        {
            return;
        }
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener()
        {
            @Override
            public void onSuccess(String devId, int msgId, Object object)
            {
                // Shows the success toast from application resources before telling the view;
                // setInfoNoToast is the variant without toasts.
                SysToast.Companion.showShort(VistaHelper.INSTANCE.getApplication().getString(R.string.device_setting_success));
                iDevCameraSetView.onSaveResult(configName, DevConfigState.DEV_CONFIG_UPDATE_SUCCESS);
                                }

            @Override
            public void onFailed(String devId, int msgId, String errorMsg, int errorId)
            {
                LogUtils.d("onFailed: devId=" + devId + " msgId=" + msgId + " s1=" + errorMsg + " errorId=" + errorId);
                SysToast.Companion.showShort(VistaHelper.INSTANCE.getApplication().getString(R.string.device_setting_fail));
                // 0 is the failure code passed to onSaveResult in every write method here.
                iDevCameraSetView.onSaveResult(configName, 0);
            }
        });
        devConfigInfo.setJsonName(configName);
        devConfigInfo.setChnId(hasChannel ? 0 : -1);
        devConfigInfo.setJsonData(jsonData);
        devConfigManager.setDevConfig(devConfigInfo);
    }

    public void setInfoNoToast(final String configName, String jsonData, final boolean hasChannel)
    {
        if (jsonData == null)
        {
            return ;
        }
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener()
        {
            @Override
            public void onSuccess(String devId, int msgId, Object object) {
                iDevCameraSetView.onSaveResult(configName,  DevConfigState.DEV_CONFIG_UPDATE_SUCCESS);
            }

            @Override
            public void onFailed(String devId, int msgId, String errorMsg, int errorId) {
                LogUtils.d("onFailed: devId=" + devId + " msgId=" + msgId + " s1=" + errorMsg + " errorId=" + errorId);
                iDevCameraSetView.onSaveResult(configName, 0);
            }
        });
        devConfigInfo.setJsonName(configName);
        devConfigInfo.setChnId(hasChannel ? 0 : -1);
        devConfigInfo.setJsonData(jsonData);
        devConfigManager.setDevConfig(devConfigInfo);
    }

    @Override
    public void setCmdInfo(final String configName, String jsonData, int cmdId)
    {
        if (jsonData == null)
        {
            return ;
        }
        // Command write: unlike the other writes, this one is sent through setDevCmd and carries a
        // command id.
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object object)
            {
                iDevCameraSetView.onSaveResult(configName, DevConfigState.DEV_CONFIG_UPDATE_SUCCESS);
            }

            @Override
            public void onFailed(String devId, int msgId, String errorMsg, int errorId) {
                LogUtils.d("onFailed: devId=" + devId + " msgId=" + msgId + " s1=" + errorMsg + " errorId=" + errorId);
                iDevCameraSetView.onSaveResult(configName, 0);
            }
        });
        devConfigInfo.setJsonName(configName);
        // Channel is fixed at -1 whatever the config, because this method takes no hasChannel
        // flag.
        devConfigInfo.setChnId(-1);
        devConfigInfo.setCmdId(cmdId);
        devConfigInfo.setJsonData(jsonData);
        devConfigManager.setDevCmd(devConfigInfo);
    }

    @Override
    public void setFunInfo(final String configName, String jsonData, final boolean hasChannel) {
        if (jsonData == null)
        {
            return ;
        }
        // Write that uses OnDevConfigResultListener. onFunSDKResult is empty, so the outcome
        // reaches the view only through onSuccess or onFailed.
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DevConfigManager.OnDevConfigResultListener() {

            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                iDevCameraSetView.onSaveResult(configName,  DevConfigState.DEV_CONFIG_UPDATE_SUCCESS);
            }

            @Override
            public void onFailed(String devId, int msgId, String errorMsg, int errorId) {
                LogUtils.d("onFailed: devId=" + devId + " msgId=" + msgId + " s1=" + errorMsg + " errorId=" + errorId);
                iDevCameraSetView.onSaveResult(configName, 0);
            }

            @Override
            public void onFunSDKResult(Message msg, MsgContent msgContent) {

            }
        });
        devConfigInfo.setJsonName(configName);
        devConfigInfo.setChnId(hasChannel ? 0 : -1);
        devConfigInfo.setJsonData(jsonData);
        // Sent with setDevConfig like setInfo; only the listener type differs.
        devConfigManager.setDevConfig(devConfigInfo);
    }
}
