// Stand-in for the camera maker's FunSDK (native, not served): RecordManagerInterface, what a playback manager does.
package com.manager.device.media.playback;

import java.util.Calendar;

public interface RecordManagerInterface {
    int searchFile();

    /** Record-by-time search of a day (answer: a 144 x 5 timetable through searchResult). */
    int searchFileByTime(Calendar day);

    /** File search between two times (answer: the files through searchResult). */
    int searchFileByTime(Calendar start, Calendar end);

    int startPlay(Calendar start, Calendar end);

    /** seekTime: ToTimeType seconds. */
    int seekToTime(int streamType, int seekTime);

    void stopDevSearchPic();

    void stopSearchFile();

    int setPlaySpeed(int speed);

    int dealWithRecordEffectiveByMinute(int minute);
}
