/*
 * Declares both sides of record playback: IDevRecordView lists the callbacks a screen implements
 * to receive search results, play state, playback info, download state and progress and video
 * thumbnails, and IDevRecordPresenter lists the operations that screen calls on its presenter,
 * from search and playback control to recording, snapshot and download. The two only meet through
 * these signatures, so a change to either interface has to be made in every implementing class as
 * well.
 */
package com.zalnonex.jinshiyun.ui.record.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 录像回放的 View 层和 Presenter 层的接口
 */
public class DevRecordContract {

    // 对应的 View 层需要实现的接口
    public interface IDevRecordView {
        /**
         * Reports only success or failure of a file search; the results are read afterwards
         * through getRecordList, getRecordInfo and getRecordCount.
         */
        void onSearchRecordByFileResult(boolean isSuccess);

        void onSearchRecordByTimeResult(boolean isSuccess);

        void onPlayStateResult(int playState, int playSpeed);

        void onPlayInfoResult(String time, String rate);

        /**
         * result is the map of days that have recordings on success, or an error text on failure.
         */
        void onSearchCalendarResult(boolean isSuccess, Object result);

        void onDownloadState(int state, String filePath);

        void onDownloadProgress(int progress);

        void onUpdateVideoThumb(Bitmap bitmap, int pos);

        void onUpdateView();

        Context getContext();
    }

    // 对应的 Presenter 层需要实现的接口
    public interface IDevRecordPresenter {
        /**
         * Part of the presenter contract so the screen can set the device before searching or
         * playing.
         */
        void setDevId(String devId);

        void initRecordPlayer(ViewGroup container, int playType);

        void searchRecordByFile(Calendar calendar);

        void searchRecordByTime(Calendar calendar);

        void searchMediaFileCalendar(Calendar calendar);

        List<H264_DVR_FILE_DATA> getRecordList();

        H264_DVR_FILE_DATA getRecordInfo(int position);

        int getRecordCount();

        void startPlayRecord(H264_DVR_FILE_DATA fileData);

        void capture();

        void startRecord();

        void stopRecord();

        boolean isRecording();

        void openVoice();

        void closeVoice();

        void pausePlay();

        void rePlay();

        void stopPlay();

        void destroyPlay();

        boolean isRecordPlay();

        List<Map<String, Object>> getRecordTimeList();

        int getShowCount();

        int getTimeUnit();

        /**
         * Each setter here is paired with the getter that follows it, second-based and
         * minute-based play time alike.
         */
        void setPlayTimeBySecond(int playTimeBySecond);

        int getPlayTimeBySecond();

        void seekToTime(int percent);

        void setPlayTimeByMinute(int playTimeByMinute);

        int getPlayTimeByMinute();

        void setRecordType(int recordType);

        void downloadFile(H264_DVR_FILE_DATA fileData);

        /**
         * The two speed calls take no argument; the resulting speed comes back through
         * onPlayStateResult's playSpeed.
         */
        void playFast();

        void playSlow();
    }
}
