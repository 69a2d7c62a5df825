// Stand-in for the camera maker's FunSDK (native, not served): DevConfigManager, reads and writes a device's JSON configs and sends commands.
package com.manager.device.config;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.lib.MsgContent;
import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;
import com.manager.device.DeviceManager;

import java.nio.charset.StandardCharsets;

/**
 * Answers on the main looper. A read answers onSuccess with the device's reply JSON
 * {"Name":"X[.[chn]]","X[.[chn]]":value,"Ret":100,"SessionID":..}; a write or command answers
 * onSuccess with a null result. Failures answer onFailed(devId, msgId, jsonName, errorCode).
 * An OnDevConfigResultListener also gets the raw answer (pData = the reply JSON) through
 * onFunSDKResult before onSuccess.
 */
public class DevConfigManager {

    public interface OnDevConfigResultListener<T> extends DeviceManager.OnDevManagerListener<T> {
        void onFunSDKResult(Message msg, MsgContent msgContent);
    }

    private final String devId;

    public DevConfigManager(String devId) {
        this.devId = devId;
    }

    /** Reads the config info.getJsonName() of channel info.getChnId(). */
    public void getDevConfig(DevConfigInfo info) {
        final Request r = new Request(info);
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            if (camera == null || !camera.online) {
                failed(r, StubCameras.MSG_DEV_GET_CONFIG, StubCameras.ERROR_OFFLINE);
                return;
            }
            String reply = camera.configReply(r.name, r.chnId);
            if (reply == null) {
                failed(r, StubCameras.MSG_DEV_GET_CONFIG, StubCameras.ERROR_NOT_SUPPORTED);
                return;
            }
            succeeded(r, StubCameras.MSG_DEV_GET_CONFIG, reply, reply);
        });
    }

    /** Writes info.getJsonData() (the value, or a message holding it under the config name) to the config. */
    public void setDevConfig(DevConfigInfo info) {
        final Request r = new Request(info);
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            int result = camera == null ? StubCameras.ERROR_OFFLINE : camera.setConfig(r.name, r.chnId, r.data);
            if (result < 0) {
                failed(r, StubCameras.MSG_DEV_SET_CONFIG, result);
            } else {
                succeeded(r, StubCameras.MSG_DEV_SET_CONFIG, ack(StubCamera.fullName(r.name, r.chnId)), null);
            }
        });
    }

    /** Sends the command info.getJsonName() (e.g. OPMachine, OPDefaultConfig, OPRemoteCtrl) with info.getJsonData(). */
    public void setDevCmd(DevConfigInfo info) {
        final Request r = new Request(info);
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            int result = camera == null ? StubCameras.ERROR_OFFLINE : camera.command(r.name, r.cmdId, r.data);
            if (result < 0) {
                failed(r, StubCameras.MSG_DEV_CMD, result);
            } else {
                succeeded(r, StubCameras.MSG_DEV_CMD, ack(r.name), null);
            }
        });
    }

    /** The request as it was when sent (a DevConfigInfo may be reused and changed afterwards). */
    private static final class Request {
        final DeviceManager.OnDevManagerListener<Object> listener;
        final String name;
        final int chnId;
        final int cmdId;
        final String data;

        Request(DevConfigInfo info) {
            listener = info.getListener();
            name = info.getJsonName();
            chnId = info.getChnId();
            cmdId = info.getCmdId();
            data = info.getJsonData();
        }
    }

    private static String ack(String name) {
        JSONObject reply = new JSONObject(true);
        reply.put("Name", name);
        reply.put("Ret", 100);
        return reply.toJSONString();
    }

    private void succeeded(Request r, int msgId, String reply, Object result) {
        DeviceManager.OnDevManagerListener<Object> listener = r.listener;
        if (listener == null) {
            return;
        }
        if (listener instanceof OnDevConfigResultListener) {
            Message msg = Message.obtain();
            msg.what = msgId;
            msg.arg1 = 0;
            MsgContent content = new MsgContent();
            byte[] json = reply.getBytes(StandardCharsets.UTF_8);
            content.pData = java.util.Arrays.copyOf(json, json.length + 1);
            ((OnDevConfigResultListener<?>) listener).onFunSDKResult(msg, content);
        }
        listener.onSuccess(devId, msgId, result);
    }

    private void failed(Request r, int msgId, int error) {
        DeviceManager.OnDevManagerListener<Object> listener = r.listener;
        if (listener != null) {
            listener.onFailed(devId, msgId, r.name, error);
        }
    }
}
