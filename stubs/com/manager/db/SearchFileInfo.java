// Stand-in for the camera maker's FunSDK (native, not served): SearchFileInfo, the time range and channel of a file search.
package com.manager.db;

import com.lib.sdk.struct.H264_DVR_FINDINFO;

import java.util.Calendar;

public class SearchFileInfo {
    private Calendar startTime = Calendar.getInstance();
    private Calendar endTime = Calendar.getInstance();
    private int chnId;

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public int getChnId() {
        return chnId;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    /** The device search request for recordings. */
    public H264_DVR_FINDINFO getRecordFileInfo() {
        return findInfo(H264_DVR_FINDINFO.FILE_TYPE_RECORD);
    }

    /** The device search request for pictures. */
    public H264_DVR_FINDINFO getPictureFileInfo() {
        return findInfo(H264_DVR_FINDINFO.FILE_TYPE_PICTURE);
    }

    private H264_DVR_FINDINFO findInfo(int fileType) {
        H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
        info.st_0_nChannelN = chnId;
        info.st_1_nFileType = fileType;
        info.st_2_startTime.setCalendar(startTime);
        info.st_3_endTime.setCalendar(endTime);
        return info;
    }
}
