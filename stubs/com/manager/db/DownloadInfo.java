// Stand-in for the camera maker's FunSDK (native, not served): DownloadInfo, one download and its progress.
package com.manager.db;

import java.util.Calendar;

public class DownloadInfo {
    /** 0 from the device's card, 1 from the cloud. */
    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_CLOUD = 1;

    /** States: 1 started, 2 progress, 5 failed, 6 done. */
    public static final int STATE_START = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_FAILED = 5;
    public static final int STATE_COMPLETE = 6;

    private Calendar startTime;
    private Calendar endTime;
    private String devId;
    private Object obj;
    private int downloadType;
    private String saveFileName;
    private volatile int downloadState;
    private volatile int downloadProgress;
    private int seq;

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

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /** The file record (H264_DVR_FILE_DATA) being downloaded. */
    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /** Percent of the current part. */
    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /** Index of the part being downloaded (a file is one part). */
    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
