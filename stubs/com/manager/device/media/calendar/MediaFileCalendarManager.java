// Stand-in for the camera maker's FunSDK (native, not served): MediaFileCalendarManager, which days of a month have recordings.
package com.manager.device.media.calendar;

import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;

import java.util.Calendar;
import java.util.HashMap;

public class MediaFileCalendarManager {

    public interface OnMediaFileCalendarListener {
        /** days: "yyyyMMdd" -> true for each day of the month with recordings. */
        void onHaveFileData(HashMap<Object, Boolean> days, int seq);

        void onFailed(int seq, int errorId);
    }

    private final OnMediaFileCalendarListener listener;
    private String devId;

    public MediaFileCalendarManager(OnMediaFileCalendarListener listener) {
        this.listener = listener;
    }

    /** fileType: "h264" (recordings). */
    public boolean init(String devId, Object param, String fileType) {
        this.devId = devId;
        return devId != null;
    }

    /** type 0: the device card (needs the device online), 1: the cloud. Answers on the main looper. */
    public void searchFile(Calendar month, final int type, final int seq) {
        final Calendar searched = (Calendar) month.clone();
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            if (type == 0 && (camera == null || !camera.online)) {
                if (listener != null) {
                    listener.onFailed(seq, StubCameras.ERROR_OFFLINE);
                }
                return;
            }
            HashMap<Object, Boolean> days = new HashMap<>();
            if (camera != null) {
                for (String day : camera.daysWithFiles(type == 1, searched)) {
                    days.put(day, true);
                }
            }
            if (listener != null) {
                listener.onHaveFileData(days, seq);
            }
        });
    }
}
