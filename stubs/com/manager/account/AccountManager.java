// Stand-in for the camera maker's FunSDK (native, not served): AccountManager, device online states from the server.
package com.manager.account;

import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountManager extends BaseAccountManager {
    private static final AccountManager instance = new AccountManager();

    static {
        StubCameras.onReset(instance::clear);
    }

    /** States of devices that are not in the data centre. */
    private final Map<String, Integer> states = new HashMap<>();

    public static AccountManager getInstance() {
        return instance;
    }

    private synchronized void clear() {
        states.clear();
    }

    /** 0 offline (or never refreshed), 1 online. */
    public synchronized int getDevState(String devId) {
        XMDevInfo dev = DevDataCenter.getInstance().getDevInfo(devId);
        if (dev != null) {
            return dev.getDevState();
        }
        Integer state = states.get(devId);
        return state == null ? 0 : state;
    }

    /** Refreshes one device's state; answers onUpdateDevState then onUpdateCompleted on the main looper. */
    public void updateDevStateFromServer(OnDevStateListener listener, String devId) {
        List<String> one = new ArrayList<>();
        one.add(devId);
        updateAllDevStateFromServer(one, listener);
    }

    /** Refreshes the states of the listed devices; answers onUpdateDevState for each, then onUpdateCompleted. */
    public void updateAllDevStateFromServer(List<String> devIds, OnDevStateListener listener) {
        final List<String> ids = new ArrayList<>(devIds);
        StubCameras.post(() -> {
            for (String devId : ids) {
                StubCamera camera = StubCameras.find(devId);
                int state = camera != null && camera.online ? 1 : 0;
                synchronized (this) {
                    XMDevInfo dev = DevDataCenter.getInstance().getDevInfo(devId);
                    if (dev != null) {
                        dev.setDevState(state);
                    } else {
                        states.put(devId, state);
                    }
                }
            }
            if (listener == null) {
                return;
            }
            for (String devId : ids) {
                listener.onUpdateDevState(devId);
            }
            listener.onUpdateCompleted();
        });
    }
}
