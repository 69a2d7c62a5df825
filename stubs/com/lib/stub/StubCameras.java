// Stand-in for the camera maker's FunSDK (native, not served): the registry of stand-in cameras that a run fills.
package com.lib.stub;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Public API for a run or test:
 * <ul>
 * <li>{@link #camera(String)}: the camera of a device id (created on first use; the app's
 * DevDataCenter.addDev / FunSDK.AddDevInfoToDataCenter create it too), whose fields a run fills;</li>
 * <li>{@link #load(String)} / {@link #loadJson(String)}: fill cameras from a JSON data file (format in
 * /work/notes/funsdk.md); a file named by the system property "funsdk.data" or the environment
 * variable FUNSDK_DATA is loaded on first use;</li>
 * <li>{@link #reset()}: forget every camera and all SDK session state (logins, players, push links,
 * download listeners), e.g. between tests.</li>
 * </ul>
 * All SDK answers are posted to the main looper, like the native SDK posts them.
 */
public final class StubCameras {

    // Message ids (Message.what) the stand-in SDK answers with.
    public static final int MSG_DEV_LOGIN = 5000;
    public static final int MSG_DEV_FIND_FILE = 5101;
    public static final int MSG_DEV_FIND_FILE_BY_TIME = 5102;
    public static final int MSG_DEV_GET_CONFIG = 5128;
    public static final int MSG_DEV_SET_CONFIG = 5129;
    public static final int MSG_DEV_CMD = 5130;
    public static final int MSG_DEV_ABILITY = 5132;
    public static final int MSG_DEV_PTZ = 5133;
    public static final int MSG_DEV_UPGRADE = 5150;
    public static final int MSG_START_PLAY = 5501;
    public static final int MSG_SAVE_IMAGE = 5503;
    public static final int MSG_SAVE_RECORD = 5504;
    public static final int MSG_PLAY_INFO = 5508;
    public static final int MSG_PLAY_END = 5509;
    public static final int MSG_TALK = 5800;
    public static final int MSG_CLOUD_DELETE = 6012;
    public static final int MSG_CLOUD_SEARCH = 6203;

    // Error codes (negative msg.arg1 / errorId).
    /** Device not reachable; the app shows its "login timed out" text for this code. */
    public static final int ERROR_OFFLINE = -99991;
    /** The camera has no such config, command or ability. */
    public static final int ERROR_NOT_SUPPORTED = -400;
    /** No such file or preset. */
    public static final int ERROR_NOT_FOUND = -404;
    /** The JSON sent could not be read. */
    public static final int ERROR_BAD_DATA = -405;
    /** Alarm push used before XMPushManager.initFunSDKPush. */
    public static final int ERROR_PUSH_NOT_INIT = -406;

    private static final Map<String, StubCamera> cameras = new LinkedHashMap<>();
    private static final List<Runnable> resetHooks = new ArrayList<>();
    private static Handler handler;
    private static boolean autoLoaded;

    private StubCameras() {
    }

    /** The camera of a device id, created empty (online) on first use. */
    public static synchronized StubCamera camera(String devId) {
        autoLoad();
        StubCamera camera = cameras.get(devId);
        if (camera == null) {
            camera = new StubCamera(devId);
            cameras.put(devId, camera);
        }
        return camera;
    }

    /** The camera of a device id, or null when nothing created it. */
    public static synchronized StubCamera find(String devId) {
        autoLoad();
        return devId == null ? null : cameras.get(devId);
    }

    /** Fills cameras from a JSON data file. */
    public static void load(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            loadJson(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** Fills cameras from JSON text: {"cameras": {"devId": {...}, ...}}. */
    public static synchronized void loadJson(String json) {
        JSONObject root = JSON.parseObject(json, Feature.OrderedField);
        JSONObject list = root.getJSONObject("cameras");
        if (list == null) {
            return;
        }
        for (String devId : list.keySet()) {
            fill(camera(devId), list.getJSONObject(devId));
        }
    }

    /** Forgets every camera and all SDK session state. */
    public static void reset() {
        List<Runnable> hooks;
        synchronized (StubCameras.class) {
            cameras.clear();
            autoLoaded = true;
            hooks = new ArrayList<>(resetHooks);
        }
        for (Runnable hook : hooks) {
            hook.run();
        }
    }

    /** For the stand-in SDK classes: state to clear on {@link #reset()}. */
    public static synchronized void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    /** For the stand-in SDK classes: runs an answer on the main looper. */
    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        handler().removeCallbacks(r);
    }

    private static synchronized Handler handler() {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        return handler;
    }

    private static void autoLoad() {
        if (autoLoaded) {
            return;
        }
        autoLoaded = true;
        String path = System.getProperty("funsdk.data");
        if (path == null || path.isEmpty()) {
            path = System.getenv("FUNSDK_DATA");
        }
        if (path != null && !path.isEmpty()) {
            try {
                load(path);
            } catch (IOException e) {
                throw new IllegalStateException("FunSDK stand-in data file " + path, e);
            }
        }
    }

    private static void fill(StubCamera camera, JSONObject data) {
        if (data == null) {
            return;
        }
        synchronized (camera) {
            if (data.containsKey("online")) {
                camera.online = data.getBooleanValue("online");
            }
            if (data.containsKey("firmwareUpgrade")) {
                camera.firmwareUpgrade = data.getString("firmwareUpgrade");
            }
            if (data.containsKey("netConnectMode")) {
                camera.netConnectMode = data.getIntValue("netConnectMode");
            }
            JSONObject configs = data.getJSONObject("configs");
            if (configs != null) {
                for (Map.Entry<String, Object> e : configs.entrySet()) {
                    String value = JSON.toJSONString(e.getValue());
                    camera.configs.put(e.getKey(), value);
                    camera.defaultConfigs.put(e.getKey(), value);
                }
            }
            addFiles(camera.records, data.getJSONArray("records"));
            addFiles(camera.pictures, data.getJSONArray("pictures"));
            addFiles(camera.cloudRecords, data.getJSONArray("cloudRecords"));
            JSONArray alarms = data.getJSONArray("alarms");
            if (alarms != null) {
                for (int i = 0; i < alarms.size(); i++) {
                    JSONObject a = alarms.getJSONObject(i);
                    camera.alarms.add(new StubCamera.Alarm(a.getString("time"), a.getString("event"), a.getString("pic")));
                }
            }
        }
    }

    private static void addFiles(List<StubCamera.MediaFile> target, JSONArray array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            StubCamera.MediaFile f = new StubCamera.MediaFile();
            f.id = o.getString("id");
            f.start = o.containsKey("start") ? o.getString("start") : o.getString("time");
            f.end = o.containsKey("end") ? o.getString("end") : f.start;
            f.file = o.getString("file");
            f.thumb = o.getString("thumb");
            f.event = o.getString("event");
            f.size = o.getIntValue("size");
            target.add(f);
        }
    }
}
