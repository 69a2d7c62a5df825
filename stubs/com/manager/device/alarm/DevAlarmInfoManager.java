// Stand-in for the camera maker's FunSDK (native, not served): DevAlarmInfoManager, searches a device's alarm events on the cloud.
package com.manager.device.alarm;

import android.os.Message;

import com.lib.MsgContent;
import com.lib.sdk.bean.alarm.AlarmGroup;
import com.lib.sdk.bean.alarm.AlarmInfo;
import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DevAlarmInfoManager {

    public interface OnAlarmInfoListener {
        /** One group per day that has alarms, newest day first; empty when there are none. */
        void onSearchResult(List<AlarmGroup> groupList);

        void onDeleteResult(boolean isSuccess, Message msg, MsgContent msgContent, List<AlarmInfo> deleted);
    }

    private final OnAlarmInfoListener listener;

    public DevAlarmInfoManager(OnAlarmInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Alarms of dayCount days from searchDay, of every event type (alarmType, startIndex and seq
     * are not used by the stand-in). Answers on the main looper.
     */
    public void searchAlarmInfo(final String devId, int chnId, final int alarmType, Date searchDay, final int dayCount,
                                int startIndex, int seq) {
        final Calendar first = Calendar.getInstance();
        first.setTime(searchDay);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(devId);
            List<AlarmGroup> groups = new ArrayList<>();
            for (int d = Math.max(1, dayCount) - 1; d >= 0 && camera != null; d--) {
                Calendar day = (Calendar) first.clone();
                day.add(Calendar.DAY_OF_MONTH, d);
                Calendar next = (Calendar) day.clone();
                next.add(Calendar.DAY_OF_MONTH, 1);
                List<AlarmInfo> infos = new ArrayList<>();
                for (StubCamera.Alarm a : camera.alarms(day.getTimeInMillis(), next.getTimeInMillis() - 1)) {
                    infos.add(new AlarmInfo(a.time, a.event, a.pic));
                }
                if (!infos.isEmpty()) {
                    groups.add(new AlarmGroup(infos));
                }
            }
            if (listener != null) {
                listener.onSearchResult(groups);
            }
        });
    }
}
