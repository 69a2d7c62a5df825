// Stand-in for the camera maker's FunSDK (native, not served): H264_DVR_FILE_DATA, one recording or picture found on the device or cloud.
package com.lib.sdk.struct;

import com.basic.G;

public class H264_DVR_FILE_DATA {
    public int st_0_ch;
    /** Size in KB. */
    public int st_1_size;
    public byte[] st_2_fileName = new byte[108];
    public SDK_SYSTEM_TIME st_3_beginTime = new SDK_SYSTEM_TIME();
    public SDK_SYSTEM_TIME st_4_endTime = new SDK_SYSTEM_TIME();

    /** Not part of the device struct: the cloud file's details as JSON, for files converted from a cloud search. */
    private String alarmExFileInfo;

    public String getStartTimeOfYear() {
        return st_3_beginTime.toYearString();
    }

    public String getEndTimeOfYear() {
        return st_4_endTime.toYearString();
    }

    public String getStartTimeOfDay() {
        return st_3_beginTime.toDayString();
    }

    /** Start time in milliseconds. */
    public long getLongStartTime() {
        return st_3_beginTime.toCalendar().getTimeInMillis();
    }

    public String getFileName() {
        return G.ToString(st_2_fileName);
    }

    public String getAlarmExFileInfo() {
        return alarmExFileInfo;
    }

    public void setAlarmExFileInfo(String alarmExFileInfo) {
        this.alarmExFileInfo = alarmExFileInfo;
    }
}
