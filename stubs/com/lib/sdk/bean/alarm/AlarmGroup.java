// Stand-in for the camera maker's FunSDK (native, not served): AlarmGroup, the alarms of one day from the alarm search.
package com.lib.sdk.bean.alarm;

import java.util.List;

public class AlarmGroup {
    private final List<AlarmInfo> infoList;

    public AlarmGroup(List<AlarmInfo> infoList) {
        this.infoList = infoList;
    }

    /** Newest first. */
    public List<AlarmInfo> getInfoList() {
        return infoList;
    }
}
