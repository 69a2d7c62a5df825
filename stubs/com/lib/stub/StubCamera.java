// Stand-in for the camera maker's FunSDK (native, not served): one stand-in camera, filled by a run, answering as the device would.
package com.lib.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * A camera's content comes only from the run (or test) that fills it: online state, JSON configs,
 * recordings and pictures on its card, cloud recordings and alarm events. An empty camera answers
 * searches with empty results and config reads with {@link StubCameras#ERROR_NOT_SUPPORTED}.
 * The "observed" fields record what the app did to the camera, for a run to check.
 */
public final class StubCamera {

    /** A recording or picture (on the card or in the cloud). Times are "yyyy-MM-dd HH:mm:ss", local time. */
    public static final class MediaFile {
        /** Id used by cloud deletes and thumbnails; a cloud file without one gets its start time. */
        public String id;
        public String start;
        /** End time; for a picture the same as start. */
        public String end;
        /** Optional path of a real file: a download copies it. */
        public String file;
        /** Optional path of a thumbnail image. */
        public String thumb;
        /** Optional alarm event of a cloud recording, e.g. "VideoMotion". */
        public String event;
        /** Size in KB (0 = unknown). */
        public int size;

        public MediaFile() {
        }

        public MediaFile(String start, String end) {
            this.start = start;
            this.end = end;
        }

        public long startMillis() {
            return parseTime(start);
        }

        public long endMillis() {
            return end == null ? startMillis() : parseTime(end);
        }

        /** Name on the card: the name of "file", or the start time with .jpg / .h264. */
        public String fileName(boolean picture) {
            if (file != null) {
                return new java.io.File(file).getName();
            }
            return start == null ? "" : start.replaceAll("[^0-9]", "") + (picture ? ".jpg" : ".h264");
        }
    }

    /** An alarm event the cloud holds for this camera. */
    public static final class Alarm {
        /** "yyyy-MM-dd HH:mm:ss", local time. */
        public String time;
        /** e.g. "VideoMotion", "HumanDetect". */
        public String event;
        /** Picture URL or local path; empty when the alarm has no picture. */
        public String pic;

        public Alarm() {
        }

        public Alarm(String time, String event, String pic) {
            this.time = time;
            this.event = event;
            this.pic = pic;
        }
    }

    public final String devId;

    // ---------------------------------------------------------------- content given by the run
    /** Reachable or not; an offline camera answers every device request with {@link StubCameras#ERROR_OFFLINE}. */
    public volatile boolean online = true;
    /** Newer firmware the device can install (shown as the upgrade info); null = up to date. */
    public volatile String firmwareUpgrade;
    /** Connection mode reported after login (DevDataCenter.getSystemInfo); -1 = none. */
    public volatile int netConnectMode = -1;
    /**
     * Config name -> JSON text of its value. A per-channel config may be stored as "Name.[0]" or as
     * plain "Name"; abilities are read from the "SystemFunction" config.
     */
    public final Map<String, String> configs = new LinkedHashMap<>();
    /** What a factory reset (OPDefaultConfig) restores; filled together with configs by a data file. */
    public final Map<String, String> defaultConfigs = new LinkedHashMap<>();
    public final List<MediaFile> records = new ArrayList<>();
    public final List<MediaFile> pictures = new ArrayList<>();
    public final List<MediaFile> cloudRecords = new ArrayList<>();
    public final List<Alarm> alarms = new ArrayList<>();

    // ---------------------------------------------------------------- observed state
    public volatile boolean loggedIn;
    public volatile boolean manualAlarm;
    public volatile int rebootCount;
    public volatile boolean talking;
    public volatile boolean pushLinked;
    /** PTZ position in steps (each start command moves it by the speed it carries). */
    public volatile int pan;
    public volatile int tilt;
    /** Preset id -> {pan, tilt}. */
    public final Map<Integer, int[]> presets = new LinkedHashMap<>();
    /** JSON of every device command received (setDevCmd), in order. */
    public final List<String> commands = new ArrayList<>();

    private int sessionCounter;

    StubCamera(String devId) {
        this.devId = devId;
    }

    // ---------------------------------------------------------------- configs

    /** "Name" for chnId -1, "Name.[chn]" otherwise. */
    public static String fullName(String name, int chnId) {
        return chnId < 0 ? name : name + ".[" + chnId + "]";
    }

    private String configKey(String name, int chnId) {
        String full = fullName(name, chnId);
        if (configs.containsKey(full)) {
            return full;
        }
        return configs.containsKey(name) ? name : null;
    }

    /**
     * The device's reply to a config read: {"Name":full,"full":value,"Ret":100,"SessionID":..}, or
     * null when the camera has no such config.
     */
    public synchronized String configReply(String name, int chnId) {
        String key = configKey(name, chnId);
        if (key == null) {
            return null;
        }
        String full = fullName(name, chnId);
        JSONObject reply = new JSONObject(true);
        reply.put("Name", full);
        reply.put(full, JSON.parse(configs.get(key), Feature.OrderedField));
        reply.put("Ret", 100);
        reply.put("SessionID", String.format(Locale.US, "0x%08X", ++sessionCounter));
        return reply.toJSONString();
    }

    /**
     * Stores a config value. {@code jsonData} is either the value itself or a message holding it
     * under "Name.[chn]" or "Name". Returns 0 or an error code.
     */
    public synchronized int setConfig(String name, int chnId, String jsonData) {
        if (!online) {
            return StubCameras.ERROR_OFFLINE;
        }
        String key = configKey(name, chnId);
        if (key == null) {
            return StubCameras.ERROR_NOT_SUPPORTED;
        }
        Object parsed = parse(jsonData);
        if (parsed == null) {
            return StubCameras.ERROR_BAD_DATA;
        }
        String full = fullName(name, chnId);
        Object value = parsed;
        if (parsed instanceof JSONObject) {
            JSONObject msg = (JSONObject) parsed;
            if (msg.containsKey(full)) {
                value = msg.get(full);
            } else if (msg.containsKey(name)) {
                value = msg.get(name);
            }
        }
        configs.put(key, JSON.toJSONString(value));
        return 0;
    }

    /** An ability flag from the "SystemFunction" config: {group: {name: bool}}; null when absent. */
    public synchronized Boolean ability(String group, String name) {
        String key = configKey("SystemFunction", -1);
        if (key == null) {
            return null;
        }
        Object parsed = parse(configs.get(key));
        if (!(parsed instanceof JSONObject)) {
            return null;
        }
        JSONObject g = ((JSONObject) parsed).getJSONObject(group);
        return g == null || !g.containsKey(name) ? null : g.getBoolean(name);
    }

    /**
     * A device command: OPMachine (Action "Reboot"), OPDefaultConfig (allConfig), OPRemoteCtrl
     * (Type "ManuIntelAlarm", msg "0x1"/"0x0"), OPPTZControl (Command "SetPreset"/"GotoPreset"/
     * "ClearPreset", Parameter.Preset), OPStorageManager (Action "Clear": empties the card).
     * Returns 0 or an error code.
     */
    public synchronized int command(String name, int cmdId, String jsonData) {
        if (!online) {
            return StubCameras.ERROR_OFFLINE;
        }
        Object parsed = parse(jsonData);
        if (!(parsed instanceof JSONObject)) {
            return StubCameras.ERROR_BAD_DATA;
        }
        commands.add(jsonData);
        JSONObject msg = (JSONObject) parsed;
        JSONObject body = msg.containsKey(name) ? msg.getJSONObject(name) : msg;
        if (body == null) {
            return StubCameras.ERROR_BAD_DATA;
        }
        switch (name) {
            case "OPMachine":
                if ("Reboot".equals(body.getString("Action"))) {
                    rebootCount++;
                    loggedIn = false;
                    return 0;
                }
                return StubCameras.ERROR_NOT_SUPPORTED;
            case "OPDefaultConfig":
                if (body.getBooleanValue("allConfig")) {
                    configs.clear();
                    configs.putAll(defaultConfigs);
                }
                return 0;
            case "OPRemoteCtrl":
                if ("ManuIntelAlarm".equals(body.getString("Type"))) {
                    manualAlarm = hexValue(body.getString("msg")) != 0;
                    return 0;
                }
                return StubCameras.ERROR_NOT_SUPPORTED;
            case "OPPTZControl": {
                JSONObject parameter = body.getJSONObject("Parameter");
                if (parameter == null || !parameter.containsKey("Preset")) {
                    return StubCameras.ERROR_BAD_DATA;
                }
                int presetId = parameter.getIntValue("Preset");
                switch (String.valueOf(body.getString("Command"))) {
                    case "SetPreset":
                        return preset(presetId, 0);
                    case "GotoPreset":
                        return preset(presetId, 1);
                    case "ClearPreset":
                        return preset(presetId, 2);
                    default:
                        return StubCameras.ERROR_NOT_SUPPORTED;
                }
            }
            case "OPStorageManager":
                if ("Clear".equals(body.getString("Action"))) {
                    records.clear();
                    pictures.clear();
                    return 0;
                }
                return StubCameras.ERROR_NOT_SUPPORTED;
            default:
                return StubCameras.ERROR_NOT_SUPPORTED;
        }
    }

    // ---------------------------------------------------------------- PTZ

    /** Directions: 0 up, 1 down, 2 left, 3 right, 4 left-up, 5 left-down, 6 right-up, 7 right-down. */
    public synchronized int ptz(int direction, boolean stop, int speed) {
        if (!online) {
            return StubCameras.ERROR_OFFLINE;
        }
        if (stop) {
            return 0;
        }
        switch (direction) {
            case 0: tilt += speed; break;
            case 1: tilt -= speed; break;
            case 2: pan -= speed; break;
            case 3: pan += speed; break;
            case 4: pan -= speed; tilt += speed; break;
            case 5: pan -= speed; tilt -= speed; break;
            case 6: pan += speed; tilt += speed; break;
            case 7: pan += speed; tilt -= speed; break;
            default: return StubCameras.ERROR_NOT_SUPPORTED;
        }
        return 0;
    }

    /** action 0 add (current position), 1 go to, 2 delete. */
    private int preset(int presetId, int action) {
        if (!online) {
            return StubCameras.ERROR_OFFLINE;
        }
        switch (action) {
            case 0:
                presets.put(presetId, new int[]{pan, tilt});
                return 0;
            case 1: {
                int[] pos = presets.get(presetId);
                if (pos == null) {
                    return StubCameras.ERROR_NOT_FOUND;
                }
                pan = pos[0];
                tilt = pos[1];
                return 0;
            }
            case 2:
                return presets.remove(presetId) == null ? StubCameras.ERROR_NOT_FOUND : 0;
            default:
                return StubCameras.ERROR_NOT_SUPPORTED;
        }
    }

    // ---------------------------------------------------------------- searches

    /** Card files (records or pictures) overlapping [beg, end] (ms), oldest first. */
    public synchronized List<MediaFile> cardFiles(boolean picture, long beg, long end) {
        return overlapping(picture ? pictures : records, beg, end, false);
    }

    /** Cloud recordings starting within [beg, end] (ms), newest first. */
    public synchronized List<MediaFile> cloudFiles(long beg, long end) {
        List<MediaFile> result = new ArrayList<>();
        for (MediaFile f : cloudRecords) {
            long s = f.startMillis();
            if (s >= beg && s <= end) {
                result.add(f);
            }
        }
        result.sort(Comparator.comparingLong(MediaFile::startMillis).reversed());
        return result;
    }

    /** Cloud recording or card record by id, start time or file name; null when none. */
    public synchronized MediaFile cloudFile(String id) {
        for (MediaFile f : cloudRecords) {
            if (id != null && (id.equals(f.id) || (f.id == null && id.equals(f.start)))) {
                return f;
            }
        }
        return null;
    }

    /** Removes cloud recordings by id; returns how many were removed. */
    public synchronized int deleteCloudFiles(List<String> ids) {
        int removed = 0;
        for (String id : ids) {
            MediaFile f = cloudFile(id);
            if (f != null && cloudRecords.remove(f)) {
                removed++;
            }
        }
        return removed;
    }

    /** Card recording starting at the given second; null when none. */
    public synchronized MediaFile cardFile(boolean picture, long startMillis) {
        for (MediaFile f : picture ? pictures : records) {
            if (f.startMillis() / 1000 == startMillis / 1000) {
                return f;
            }
        }
        return null;
    }

    /** Card recording or picture with this name starting at the given second; null when none. */
    public synchronized MediaFile cardFile(String name, long startMillis) {
        for (MediaFile f : pictures) {
            if (f.fileName(true).equals(name) && f.startMillis() / 1000 == startMillis / 1000) {
                return f;
            }
        }
        for (MediaFile f : records) {
            if (f.fileName(false).equals(name) && f.startMillis() / 1000 == startMillis / 1000) {
                return f;
            }
        }
        return null;
    }

    /** Alarms within [beg, end] (ms), newest first. */
    public synchronized List<Alarm> alarms(long beg, long end) {
        List<Alarm> result = new ArrayList<>();
        for (Alarm a : alarms) {
            long t = parseTime(a.time);
            if (t >= beg && t <= end) {
                result.add(a);
            }
        }
        result.sort(Collections.reverseOrder(Comparator.comparingLong(a -> parseTime(a.time))));
        return result;
    }

    /** "yyyyMMdd" of each day of the given month that has a file (card records, or cloud recordings). */
    public synchronized TreeSet<String> daysWithFiles(boolean cloud, Calendar month) {
        TreeSet<String> days = new TreeSet<>();
        Calendar c = (Calendar) month.clone();
        int year = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        for (MediaFile f : cloud ? cloudRecords : records) {
            Calendar s = Calendar.getInstance();
            s.setTimeInMillis(f.startMillis());
            if (s.get(Calendar.YEAR) == year && s.get(Calendar.MONTH) == m) {
                days.add(day.format(s.getTime()));
            }
        }
        return days;
    }

    private static List<MediaFile> overlapping(List<MediaFile> src, long beg, long end, boolean newestFirst) {
        List<MediaFile> result = new ArrayList<>();
        for (MediaFile f : src) {
            if (f.endMillis() >= beg && f.startMillis() <= end) {
                result.add(f);
            }
        }
        Comparator<MediaFile> byStart = Comparator.comparingLong(MediaFile::startMillis);
        result.sort(newestFirst ? byStart.reversed() : byStart);
        return result;
    }

    // ---------------------------------------------------------------- helpers

    private static Object parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return JSON.parse(json, Feature.OrderedField);
        } catch (JSONException e) {
            return null;
        }
    }

    private static long hexValue(String s) {
        if (s == null) {
            return 0;
        }
        String t = s.trim();
        try {
            return t.startsWith("0x") || t.startsWith("0X") ? Long.parseLong(t.substring(2), 16) : Long.parseLong(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" (local time) -> ms; 0 when unparseable. */
    public static long parseTime(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** ms -> "yyyy-MM-dd HH:mm:ss" (local time). */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date(millis));
    }
}
