// Stand-in for the camera maker's FunSDK (native, not served): XMPushManager, alarm-push registration and device links.
package com.manager.push;

import android.content.Context;
import android.os.Message;

import com.basic.G;
import com.lib.MsgContent;
import com.lib.Mps.SMCInitInfo;
import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push registration is SDK-wide: after initFunSDKPush every manager can link devices. Answers are
 * posted to the main looper. A linked device's camera shows pushLinked = true.
 */
public class XMPushManager {

    public interface OnXMPushLinkListener {
        void onPushInit(int pushType, int errorId);

        void onPushLink(int pushType, String devId, int seq, int errorId);

        void onPushUnLink(int pushType, String devId, int seq, int errorId);

        void onIsPushLinkedFromServer(int pushType, String devId, boolean isLinked);

        void onAllUnLinkResult(boolean isSuccess);

        void onFunSDKResult(Message msg, MsgContent msgContent);

        void onAlarmInfo(int pushType, String devId, Message msg, MsgContent msgContent);

        void onLinkDisconnect(int pushType, String devId);

        void onWeChatState(String devId, int state, int errorId);

        void onThirdPushState(String info, int pushType, int state, int errorId);
    }

    private static final Object lock = new Object();
    /** -1 until initFunSDKPush succeeds. */
    private static int pushType = -1;
    private static String token;
    /**
     * This stub keeps the linked device ids only in this process's memory, and the reset hook
     * below empties them; the SDK registers links with its push server instead.
     */
    private static final Set<String> linked = new LinkedHashSet<>();

    static {
        StubCameras.onReset(() -> {
            synchronized (lock) {
                pushType = -1;
                token = null;
                linked.clear();
            }
        });
    }

    private final OnXMPushLinkListener listener;

    public XMPushManager() {
        this(null);
    }

    public XMPushManager(OnXMPushLinkListener listener) {
        this.listener = listener;
    }

    /** Registers this install for alarm pushes with the token in info.st_2_token; answers onPushInit. */
    public void initFunSDKPush(Context context, SMCInitInfo info, final int type) {
        final String t = info == null ? "" : G.ToString(info.st_2_token);
        // In this stub the only failure is an empty token, which gives ERROR_BAD_DATA; the context
        // is ignored and no push server is contacted.
        final int error = t.isEmpty() ? StubCameras.ERROR_BAD_DATA : 0;
        if (error == 0) {
            synchronized (lock) {
                pushType = type;
                token = t;
            }
        }
        StubCameras.post(() -> {
            if (listener != null) {
                listener.onPushInit(type, error);
            }
        });
    }

    /** Subscribes to a device's alarms; answers onPushLink (ERROR_PUSH_NOT_INIT before initFunSDKPush). */
    public void linkAlarm(final String devId, final int seq) {
        if (devId == null) {
            return;
        }
        StubCameras.post(() -> {
            int type;
            int error = 0;
            synchronized (lock) {
                type = pushType;
                if (token == null) {
                    error = StubCameras.ERROR_PUSH_NOT_INIT;
                } else {
                    linked.add(devId);
                }
            }
            StubCamera camera = StubCameras.find(devId);
            if (error == 0 && camera != null) {
                camera.pushLinked = true;
            }
            if (listener != null) {
                listener.onPushLink(type, devId, seq, error);
            }
        });
    }

    /** Unsubscribes from a device's alarms; answers onPushUnLink. */
    public void unLinkAlarm(final String devId, final int seq) {
        if (devId == null) {
            return;
        }
        StubCameras.post(() -> {
            int type;
            synchronized (lock) {
                type = pushType;
                linked.remove(devId);
            }
            StubCamera camera = StubCameras.find(devId);
            if (camera != null) {
                camera.pushLinked = false;
            }
            if (listener != null) {
                listener.onPushUnLink(type, devId, seq, 0);
            }
        });
    }

    /** Unsubscribes from every device; answers onAllUnLinkResult(true). */
    public void unLinkAllAlarm() {
        StubCameras.post(() -> {
            Set<String> ids;
            synchronized (lock) {
                ids = new LinkedHashSet<>(linked);
                linked.clear();
            }
            for (String devId : ids) {
                StubCamera camera = StubCameras.find(devId);
                if (camera != null) {
                    camera.pushLinked = false;
                }
            }
            if (listener != null) {
                listener.onAllUnLinkResult(true);
            }
        });
    }
}
