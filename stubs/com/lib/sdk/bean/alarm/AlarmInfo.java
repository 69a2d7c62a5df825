// Stand-in for the camera maker's FunSDK (native, not served): AlarmInfo, one alarm event from the alarm search.
package com.lib.sdk.bean.alarm;

public class AlarmInfo {
    private final String startTime;
    private final String event;
    private final String pic;

    public AlarmInfo(String startTime, String event, String pic) {
        this.startTime = startTime;
        this.event = event;
        this.pic = pic;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getStartTime() {
        return startTime;
    }

    /** e.g. "VideoMotion" */
    public String getEvent() {
        return event;
    }

    /** Picture URL or path; null when the alarm has none. */
    public String getPic() {
        return pic;
    }

    public boolean isHavePic() {
        return pic != null && !pic.isEmpty();
    }
}
