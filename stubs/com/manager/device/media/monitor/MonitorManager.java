// Stand-in for the camera maker's FunSDK (native, not served): MonitorManager, live video and talk of one device channel.
package com.manager.device.media.monitor;

import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;

import com.lib.FunSDK;
import com.lib.MsgContent;
import com.lib.stub.StubCameras;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;

/**
 * startMonitor() reports state 28 (connecting), then 0 (playing) with onShowRateAndTime every
 * second; an offline device answers state 4 and onFailed(attribute, 5501, ERROR_OFFLINE).
 * Pause, stop, sound, snapshot and recording come from MediaManager. Talk marks the camera as
 * talking; no audio is carried.
 */
public class MonitorManager extends MediaManager<PlayerAttribute, MediaManager.OnMediaManagerListener> {

    public interface OnTalkResultListener {
        void onTalkResult(boolean isSuccess, int errorId);
    }

    private int talkHandle;
    private OnTalkResultListener talkResultListener;

    public MonitorManager(ViewGroup container, PlayerAttribute playerAttribute) {
        super(container, playerAttribute);
    }

    /** Starts live video; resumes it when paused. */
    public void startMonitor() {
        if (playerAttribute.getPlayHandle() != 0) {
            rePlay();
            return;
        }
        start();
        int handle = FunSDK.MediaRealPlay(userId, getDevId(), playerAttribute.getChnnel(),
                playerAttribute.getStreamType(), surfaceView, 0);
        playerAttribute.setPlayHandle(handle);
        FunSDK.MediaSetSound(handle, playerAttribute.isSound() ? 100 : 0, 0);
    }

    public int getStreamType() {
        return playerAttribute.getStreamType();
    }

    /** 0 main (HD) stream, 1 sub stream; used when the stream is next opened. */
    public void setStreamType(int streamType) {
        playerAttribute.setStreamType(streamType);
    }

    /** Push-to-talk: the phone speaks, the device's sound is muted meanwhile. */
    public void startTalkByHalfDuplex(Context context) {
        closeVoiceBySound();
        openTalk(false, null);
    }

    /** Two-way talk; openVoice also plays the device's sound. The result comes to the listener. */
    public void startTalkByDoubleDirection(Context context, boolean openVoice, OnTalkResultListener listener) {
        if (openVoice) {
            openVoiceBySound();
        }
        openTalk(true, listener);
    }

    private void openTalk(boolean doubleDirection, OnTalkResultListener listener) {
        if (talkHandle != 0) {
            if (listener != null) {
                StubCameras.post(() -> listener.onTalkResult(true, 0));
            }
            return;
        }
        talkResultListener = listener;
        int handle = FunSDK.DevStartTalk(userId, getDevId(), doubleDirection, 0);
        if (handle > 0) {
            talkHandle = handle;
        }
    }

    public void stopTalk() {
        if (talkHandle != 0) {
            FunSDK.DevStopTalk(talkHandle);
            talkHandle = 0;
        }
    }

    @Override
    public void destroyPlay() {
        stopTalk();
        super.destroyPlay();
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        if (msg.what == StubCameras.MSG_TALK) {
            OnTalkResultListener listener = talkResultListener;
            talkResultListener = null;
            if (listener != null) {
                listener.onTalkResult(msg.arg1 >= 0, msg.arg1);
            }
            return 0;
        }
        return super.OnFunSDKResult(msg, msgContent);
    }
}
