// Stand-in for the camera maker's FunSDK (native, not served): CloudMediaFileInfoBean, one cloud recording of a search answer.
package com.lib.sdk.bean.cloudmedia;

import com.alibaba.fastjson.annotation.JSONField;
import com.lib.stub.StubCamera;

import java.util.Calendar;
import java.util.Date;

public class CloudMediaFileInfoBean {
    private String id;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String startTime;
    private String endTime;
    /** Thumbnail URL or path. */
    private String picUrl;
    private String event;
    /** KB */
    private int size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** Length in seconds. */
    @JSONField(serialize = false)
    public long getFileTimeLong() {
        return Math.max(0, (StubCamera.parseTime(endTime) - StubCamera.parseTime(startTime)) / 1000);
    }

    /** Start as seconds since midnight of its day. */
    @JSONField(serialize = false)
    public long getStartTimes() {
        return secondOfDay(startTime);
    }

    /** End as seconds since midnight of the start's day. */
    @JSONField(serialize = false)
    public long getEndTimes() {
        return getStartTimes() + getFileTimeLong();
    }

    @JSONField(serialize = false)
    public Date getStartTimeByYear() {
        return new Date(StubCamera.parseTime(startTime));
    }

    private static long secondOfDay(String time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(StubCamera.parseTime(time));
        return c.get(Calendar.HOUR_OF_DAY) * 3600L + c.get(Calendar.MINUTE) * 60L + c.get(Calendar.SECOND);
    }

    @Override
    public String toString() {
        return "CloudMediaFileInfoBean{id=" + id + ", startTime=" + startTime + ", endTime=" + endTime
                + ", event=" + event + ", picUrl=" + picUrl + "}";
    }
}
