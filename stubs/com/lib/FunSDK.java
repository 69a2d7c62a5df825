// Stand-in for the camera maker's FunSDK (native, not served): FunSDK, the static bridge (users, file search, media players).
package com.lib;

import android.graphics.Bitmap;
import android.os.Message;

import com.basic.G;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.H264_DVR_FINDINFO;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;
import com.manager.db.DevDataCenter;
import com.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers go to the user id a receiver registered with {@link #GetId}; they are posted to the main
 * looper. Video is not decoded: a media "player" is a clock that runs over the requested time range
 * (one media second per second of looper time, scaled by the play speed) and reports its position.
 */
public class FunSDK {

    private static final Map<Integer, IFunSDKResult> users = new HashMap<>();
    private static final Map<Integer, Player> players = new HashMap<>();
    private static final Map<Integer, String> talks = new HashMap<>();
    private static int nextUserId = 1;
    private static int nextHandle = 1;
    private static int nextRequest = 1;

    static {
        StubCameras.onReset(FunSDK::resetState);
    }

    private static synchronized void resetState() {
        for (Player p : players.values()) {
            StubCameras.removeCallbacks(p.tick);
        }
        players.clear();
        users.clear();
        talks.clear();
    }

    // ================================================================== users and answers

    /** Registers (or re-registers under the same id) a receiver; returns its user id. */
    public static synchronized int GetId(int userId, IFunSDKResult result) {
        if (userId != 0 && users.containsKey(userId)) {
            users.put(userId, result);
            return userId;
        }
        int id = nextUserId++;
        users.put(id, result);
        return id;
    }

    public static synchronized void UnRegUser(int userId) {
        users.remove(userId);
    }

    /** Posts an answer to a registered user on the main looper (stand-in internal; used by the other SDK classes). */
    public static void PostMsg(final int user, final int what, final int arg1, final int arg2,
                               final byte[] pData, final String str, final int seq) {
        StubCameras.post(() -> deliver(user, what, arg1, arg2, pData, str, seq));
    }

    private static void deliver(int user, int what, int arg1, int arg2, byte[] pData, String str, int seq) {
        IFunSDKResult receiver;
        synchronized (FunSDK.class) {
            receiver = users.get(user);
        }
        if (receiver == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        MsgContent content = new MsgContent();
        content.pData = pData;
        content.str = str;
        content.seq = seq;
        receiver.OnFunSDKResult(msg, content);
    }

    /** Like PostMsg, but dropped if the player was closed before the answer is delivered. */
    private static void postPlayerMsg(final Player p, final int what, final int arg1, final int arg2, final String str) {
        StubCameras.post(() -> {
            if (isOpen(p)) {
                deliver(p.user, what, arg1, arg2, null, str, 0);
            }
        });
    }

    // ================================================================== devices and time

    /** Adds a device (SDBDeviceInfo bytes) to the data centre. */
    public static void AddDevInfoToDataCenter(byte[] devInfo, int arg1, int arg2, String str) {
        SDBDeviceInfo info = new SDBDeviceInfo();
        G.BytesToObj(info, devInfo);
        DevDataCenter.getInstance().addDev(info);
    }

    /** {year, month(1-12), day, hour, minute, second} in local time -> seconds since 1970. */
    public static int ToTimeType(int[] time) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(time[0], time[1] - 1, time[2], time[3], time[4], time[5]);
        return (int) (c.getTimeInMillis() / 1000);
    }

    // ================================================================== file search

    /**
     * Searches the card for recordings or pictures (H264_DVR_FINDINFO bytes). Answers 5101 with
     * arg1 = count (or an error) and pData = H264_DVR_FILE_DATA[count]. Returns a non-zero request id.
     */
    public static int DevFindFile(int user, String devId, byte[] findInfo, int timeout, int maxCount, int seq) {
        H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
        G.BytesToObj(info, findInfo);
        StubCamera camera = StubCameras.find(devId);
        if (camera == null || !camera.online) {
            PostMsg(user, StubCameras.MSG_DEV_FIND_FILE, StubCameras.ERROR_OFFLINE, 0, null, null, seq);
            return nextRequest();
        }
        boolean picture = info.st_1_nFileType == H264_DVR_FINDINFO.FILE_TYPE_PICTURE;
        List<StubCamera.MediaFile> files = camera.cardFiles(picture,
                info.st_2_startTime.toCalendar().getTimeInMillis(), info.st_3_endTime.toCalendar().getTimeInMillis());
        int count = Math.min(files.size(), Math.max(0, maxCount));
        H264_DVR_FILE_DATA[] result = new H264_DVR_FILE_DATA[count];
        for (int i = 0; i < count; i++) {
            result[i] = toFileData(files.get(i), info.st_0_nChannelN, picture);
        }
        PostMsg(user, StubCameras.MSG_DEV_FIND_FILE, count, 0, G.ObjToBytes(result), null, seq);
        return nextRequest();
    }

    /**
     * Searches the card's recordings of a day by time (H264_DVR_FINDINFO bytes). Answers 5102 with
     * arg1 = arg2 = number of recordings and pData = 720 bytes, one per two minutes of the day:
     * low nibble = first minute, high nibble = second minute, non-zero = recorded.
     */
    public static int DevFindFileByTime(int user, String devId, byte[] findInfo, int timeout, int seq) {
        H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
        G.BytesToObj(info, findInfo);
        StubCamera camera = StubCameras.find(devId);
        if (camera == null || !camera.online) {
            PostMsg(user, StubCameras.MSG_DEV_FIND_FILE_BY_TIME, StubCameras.ERROR_OFFLINE, 0, null, null, seq);
            return nextRequest();
        }
        Calendar day = info.st_2_startTime.toCalendar();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        long dayStart = day.getTimeInMillis();
        long dayEnd = dayStart + 24L * 3600 * 1000 - 1;
        List<StubCamera.MediaFile> files = camera.cardFiles(false, dayStart, dayEnd);
        byte[] bits = new byte[720];
        for (StubCamera.MediaFile f : files) {
            int first = (int) Math.max(0, (f.startMillis() - dayStart) / 60000);
            int last = (int) Math.min(1439, (Math.min(f.endMillis(), dayEnd) - dayStart) / 60000);
            for (int minute = first; minute <= last; minute++) {
                bits[minute / 2] |= (minute % 2 == 0) ? 0x01 : 0x10;
            }
        }
        PostMsg(user, StubCameras.MSG_DEV_FIND_FILE_BY_TIME, files.size(), files.size(), bits, null, seq);
        return nextRequest();
    }

    /** Picture searches finish at once, so there is nothing left to stop. */
    public static void StopDevSearchPic(int user, String devId, int seq) {
    }

    private static H264_DVR_FILE_DATA toFileData(StubCamera.MediaFile f, int chn, boolean picture) {
        H264_DVR_FILE_DATA d = new H264_DVR_FILE_DATA();
        d.st_0_ch = chn;
        d.st_1_size = f.size;
        Calendar s = Calendar.getInstance();
        s.setTimeInMillis(f.startMillis());
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(f.endMillis());
        d.st_3_beginTime.setCalendar(s);
        d.st_4_endTime.setCalendar(e);
        G.SetValue(d.st_2_fileName, f.fileName(picture));
        return d;
    }

    // ================================================================== media players

    private static final class Player {
        final int handle;
        final int user;
        final String devId;
        final boolean live;
        final long begin;
        final long end;
        final int rate;
        double position;
        boolean paused;
        int speed;
        int volume = 100;
        final Map<Integer, Integer> attrs = new HashMap<>();
        String recordPath;
        double recordFrom;
        Runnable tick;

        Player(int handle, int user, String devId, boolean live, long begin, long end, int rate) {
            this.handle = handle;
            this.user = user;
            this.devId = devId;
            this.live = live;
            this.begin = begin;
            this.end = end;
            this.rate = rate;
            this.position = live ? System.currentTimeMillis() / 1000.0 : begin;
        }

        double factor() {
            return speed >= 0 ? (1 << Math.min(speed, 8)) : 1.0 / (1 << Math.min(-speed, 8));
        }

        String time() {
            return StubCamera.formatTime((long) position * 1000);
        }
    }

    /** Live video of a channel. Answers 5501 (arg1 0 or an error), then 5508 every second. */
    public static int MediaRealPlay(int user, String devId, int chn, int streamType, Object hWnd, int seq) {
        StubCamera camera = StubCameras.find(devId);
        int error = camera == null || !camera.online ? StubCameras.ERROR_OFFLINE : 0;
        return open(user, devId, true, 0, 0, 0, error, seq);
    }

    /** Playback of the card's recordings between two ToTimeType times. */
    public static int MediaNetRecordPlayByTime(int user, String devId, int chn, int begTime, int endTime, Object hWnd, int seq) {
        StubCamera camera = StubCameras.find(devId);
        if (camera == null || !camera.online) {
            return open(user, devId, false, begTime, endTime, 0, StubCameras.ERROR_OFFLINE, seq);
        }
        List<StubCamera.MediaFile> files = camera.cardFiles(false, begTime * 1000L, endTime * 1000L);
        return open(user, devId, false, begTime, endTime, rateOf(files),
                files.isEmpty() ? StubCameras.ERROR_NOT_FOUND : 0, seq);
    }

    /** Playback of cloud recordings between two ToTimeType times (streamType "Main" or "Sub"). */
    public static int MediaCloudRecordPlay(int user, String devId, int chn, String streamType, int begTime, int endTime, Object hWnd, int seq) {
        StubCamera camera = StubCameras.find(devId);
        List<StubCamera.MediaFile> files = new ArrayList<>();
        if (camera != null) {
            for (StubCamera.MediaFile f : camera.cloudFiles(0, Long.MAX_VALUE)) {
                if (f.endMillis() >= begTime * 1000L && f.startMillis() <= endTime * 1000L) {
                    files.add(f);
                }
            }
        }
        return open(user, devId, false, begTime, endTime, rateOf(files),
                files.isEmpty() ? StubCameras.ERROR_NOT_FOUND : 0, seq);
    }

    /** Short-video cloud playback; the stand-in cloud keeps one list of recordings, so this is {@link #MediaCloudRecordPlay}. */
    public static int MediaCloudRecordPlayV2(int user, String devId, int chn, String streamType, int begTime, int endTime,
                                             String msgType, int type, Object hWnd, int seq) {
        return MediaCloudRecordPlay(user, devId, chn, streamType, begTime, endTime, hWnd, seq);
    }

    private static int rateOf(List<StubCamera.MediaFile> files) {
        for (StubCamera.MediaFile f : files) {
            long seconds = (f.endMillis() - f.startMillis()) / 1000;
            if (f.size > 0 && seconds > 0) {
                return (int) (f.size * 1024L / seconds);
            }
        }
        return 0;
    }

    private static int open(int user, String devId, boolean live, long begin, long end, int rate, int error, int seq) {
        final Player p;
        synchronized (FunSDK.class) {
            p = new Player(nextHandle++, user, devId, live, begin, end, rate);
            p.tick = () -> tick(p);
            if (error == 0) {
                players.put(p.handle, p);
            }
        }
        PostMsg(user, StubCameras.MSG_START_PLAY, error, p.handle, null, null, seq);
        if (error == 0) {
            postInfo(p);
            StubCameras.postDelayed(p.tick, 1000);
        }
        return p.handle;
    }

    private static void postInfo(Player p) {
        postPlayerMsg(p, StubCameras.MSG_PLAY_INFO, p.rate, p.live ? 0 : 1, p.time());
    }

    private static synchronized boolean isOpen(Player p) {
        return players.get(p.handle) == p;
    }

    private static void tick(Player p) {
        synchronized (FunSDK.class) {
            if (players.get(p.handle) != p || p.paused) {
                return;
            }
            if (p.live) {
                p.position = System.currentTimeMillis() / 1000.0;
            } else {
                p.position = Math.min(p.end, p.position + p.factor());
            }
        }
        postInfo(p);
        if (!p.live && p.position >= p.end) {
            postPlayerMsg(p, StubCameras.MSG_PLAY_END, 0, 0, null);
            return;
        }
        StubCameras.postDelayed(p.tick, 1000);
    }

    private static synchronized Player player(int handle) {
        return players.get(handle);
    }

    /** pause: 1 pause, 0 resume, -1 toggle. */
    public static void MediaPause(int handle, int pause, int seq) {
        Player p = player(handle);
        if (p == null) {
            return;
        }
        boolean resume;
        synchronized (FunSDK.class) {
            boolean target = pause < 0 ? !p.paused : pause != 0;
            resume = p.paused && !target;
            p.paused = target;
        }
        StubCameras.removeCallbacks(p.tick);
        if (resume) {
            StubCameras.postDelayed(p.tick, 1000);
        }
    }

    /** Closes a player; a recording in progress is saved first (5504 to the user). */
    public static void MediaStop(int handle) {
        Player p;
        synchronized (FunSDK.class) {
            p = players.remove(handle);
        }
        if (p == null) {
            return;
        }
        StubCameras.removeCallbacks(p.tick);
        if (p.recordPath != null) {
            saveRecord(p);
        }
    }

    /** Moves a playback to a ToTimeType time within its range. */
    public static void MediaSeekToTime(int handle, int arg, int time, int seq) {
        Player p = player(handle);
        if (p == null || p.live) {
            return;
        }
        synchronized (FunSDK.class) {
            p.position = Math.max(p.begin, Math.min(p.end, time));
        }
        postInfo(p);
    }

    /** speed: 0 normal, 1..3 faster (x2, x4, x8), -1..-3 slower. */
    public static void MediaSetPlaySpeed(int handle, int speed, int seq) {
        Player p = player(handle);
        if (p != null) {
            synchronized (FunSDK.class) {
                p.speed = speed;
            }
        }
    }

    public static void MediaSetSound(int handle, int volume, int seq) {
        Player p = player(handle);
        if (p != null) {
            synchronized (FunSDK.class) {
                p.volume = volume;
            }
        }
    }

    public static void SetIntAttr(int handle, int attr, int value) {
        Player p = player(handle);
        if (p != null) {
            synchronized (FunSDK.class) {
                p.attrs.put(attr, value);
            }
        }
    }

    /**
     * Writes a snapshot of an open player (a small solid-colour JPEG, video is not decoded) to
     * path and answers 5503 (arg1 0 or an error, str = path). Returns 0 or an error code.
     */
    public static int MediaSnapImage(int handle, String path, int seq) {
        Player p = player(handle);
        if (p == null) {
            return StubCameras.ERROR_NOT_FOUND;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF263238);
        int result = BitmapUtils.saveBitmapToFile(bitmap, path) ? 0 : StubCameras.ERROR_BAD_DATA;
        bitmap.recycle();
        PostMsg(p.user, StubCameras.MSG_SAVE_IMAGE, result, handle, null, path, seq);
        return result;
    }

    /** Starts recording an open player to path. Returns 0 or an error code. */
    public static int MediaStartRecord(int handle, String path, int seq) {
        Player p = player(handle);
        if (p == null) {
            return StubCameras.ERROR_NOT_FOUND;
        }
        synchronized (FunSDK.class) {
            p.recordPath = path;
            p.recordFrom = p.position;
        }
        return 0;
    }

    /** Stops recording: writes the file and answers 5504 (arg1 0 or an error, str = path). */
    public static int MediaStopRecord(int handle, int seq) {
        Player p = player(handle);
        if (p == null || p.recordPath == null) {
            return StubCameras.ERROR_NOT_FOUND;
        }
        return saveRecord(p);
    }

    private static int saveRecord(Player p) {
        String path;
        String text;
        synchronized (FunSDK.class) {
            path = p.recordPath;
            p.recordPath = null;
            text = "FunSDK stand-in recording (video is not decoded)\ndevice=" + p.devId
                    + "\nfrom=" + StubCamera.formatTime((long) p.recordFrom * 1000)
                    + "\nto=" + p.time() + "\n";
        }
        int result = writeFile(path, text.getBytes(StandardCharsets.UTF_8)) ? 0 : StubCameras.ERROR_BAD_DATA;
        PostMsg(p.user, StubCameras.MSG_SAVE_RECORD, result, p.handle, null, path, 0);
        return result;
    }

    /** Writes bytes to a path, creating its folder (stand-in internal). */
    public static boolean writeFile(String path, byte[] data) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ================================================================== talk

    /** Opens talk to a device; answers 5800 (arg1 0 or an error). Returns the talk handle. */
    public static int DevStartTalk(int user, String devId, boolean doubleDirection, int seq) {
        StubCamera camera = StubCameras.find(devId);
        int handle;
        synchronized (FunSDK.class) {
            handle = nextHandle++;
        }
        int result = camera == null || !camera.online ? StubCameras.ERROR_OFFLINE : 0;
        if (result == 0) {
            synchronized (FunSDK.class) {
                talks.put(handle, devId);
            }
            camera.talking = true;
        }
        PostMsg(user, StubCameras.MSG_TALK, result, handle, null, null, seq);
        return result == 0 ? handle : result;
    }

    public static void DevStopTalk(int talkHandle) {
        String devId;
        synchronized (FunSDK.class) {
            devId = talks.remove(talkHandle);
        }
        StubCamera camera = StubCameras.find(devId);
        if (camera != null) {
            camera.talking = false;
        }
    }

    private static synchronized int nextRequest() {
        return nextRequest++;
    }
}
