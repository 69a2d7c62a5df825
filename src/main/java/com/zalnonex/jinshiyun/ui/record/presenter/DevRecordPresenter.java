/*
 * Presenter for device and cloud playback screens that searches recordings and plays them back. It
 * also handles snapshots, clip recording, downloads and thumbnails, and passes results to the view
 * interface. Two record managers are kept apart: one plays video in the play view, the other runs
 * searches and fetches thumbnails. Both register this class as their listener, so search results
 * and playback events arrive at the same callbacks. setDevId must run before calendar searches,
 * and setPlayView before recordTypeChange. startPlayRecord must run before playback progress
 * callbacks arrive, because it stores the file whose end time they check.
 */
package com.zalnonex.jinshiyun.ui.record.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.VistaApplication;
import com.zalnonex.jinshiyun.VistaHelper;
import com.zalnonex.jinshiyun.ui.record.listener.DevRecordContract;
import com.zalnonex.jinshiyun.utils.SysToast;
import com.lib.FunSDK;
import com.lib.MsgContent;
import com.lib.sdk.bean.cloudmedia.CloudMediaFileInfoBean;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.DevDataCenter;
import com.manager.db.DownloadInfo;
import com.manager.device.DeviceManager;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.attribute.RecordPlayerAttribute;
import com.manager.device.media.calendar.MediaFileCalendarManager;
import com.manager.device.media.download.DownloadManager;
import com.manager.device.media.playback.CloudRecordManager;
import com.manager.device.media.playback.DevRecordManager;
import com.manager.device.media.playback.RecordManager;
import com.manager.image.BaseImageManager;
import com.manager.path.PathManager;
import com.orhanobut.logger.Logger;
import com.xm.activity.base.XMBasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements the view contract plus the listener interfaces for record playback, the recording
 * calendar, downloads and thumbnail images, so every async result comes back here before reaching
 * the view.
 */
public class DevRecordPresenter extends XMBasePresenter<DeviceManager>
        implements DevRecordContract.IDevRecordPresenter,
        MediaManager.OnRecordManagerListener,
        MediaFileCalendarManager.OnMediaFileCalendarListener,
        DownloadManager.OnDownloadListener,
        BaseImageManager.OnImageManagerListener {

    /**
     * Minutes per timeline cell. dealWithRecordTimeList divides the 1440-minute day by this value,
     * so it must divide 1440 evenly and be a multiple of 10.
     */
    private int timeUnit = 60; // 时间分割单位
    /**
     * Number of cells visible at once. Half of it is added as empty padding before and after the
     * day's cells.
     */
    private int timeCount = 8; // 显示多少个时间段
    public static final int TIME_UNIT = 60;
    public static final int MN_COUNT = 8;
    /**
     * Speed step sent to the player. It is adjusted by playFast and playSlow and overwritten from
     * the player in onMediaPlayState.
     */
    private int playSpeed;  // 录像回放速度
    private int playTimeByMinute = 0;
    private int playTimeBySecond = 0;

    private MediaFileCalendarManager mediaFileCalendarManager; // 录像日历管理
    private DevRecordContract.IDevRecordView iDevRecordView; // 录像回放界面接口

    private ViewGroup playView; // 录像回放播放控件
    private Calendar searchTime; // 查询的时间
    private RecordManager recordManager; // 录像管理器
    private Map<String, Object> recordTimeMap; // 录像时间映射
    /**
     * Second record manager, used only for file searches, search results and thumbnails, never for
     * the playback controls.
     */
    private RecordManager dateManager;
    private List<H264_DVR_FILE_DATA> recordList; // 录像列表
    private List<Map<String, Object>> recordTimeList; // 录像时间列表
    private TreeMap<Object, Boolean> haveRecordMap; // 有录像文件的时间段
    private DownloadManager downloadManager; // 下载管理器

    private int recordPlayType; // 当前录像模式

    private Calendar startTime;
    private long totalTime;

    /**
     * File currently played. reStart replays it and onShowRateAndTime reads its end time to stop
     * playback.
     */
    private H264_DVR_FILE_DATA centerRecord;

    /**
     * Selects the calendar query. When it equals 2, searchMediaFileCalendar passes 1 as the second
     * argument instead of 0.
     */
    private int dataRecordType;

    public DevRecordPresenter(DevRecordContract.IDevRecordView iDevRecordView) {
        this.iDevRecordView = iDevRecordView; // 录像回放界面接口
        this.recordList = new ArrayList<>(); // 录像列表
        this.recordTimeList = new ArrayList<>(); // 录像时间列表
        // The download manager reports back through onDownload on this presenter.
        this.downloadManager = DownloadManager.getInstance(this);
    }

    @Override
    public void setDevId(String devId) {
        super.setDevId(devId);
        // The calendar manager needs the device id, so it is built here rather than in the
        // constructor. searchMediaFileCalendar fails if this has not run.
        mediaFileCalendarManager = new MediaFileCalendarManager(this);
        mediaFileCalendarManager.init(devId, null, "h264");
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    //=========================================设置参数操作==============================================

    /**
     * 设置播放的控件
     */
    public void setPlayView(ViewGroup playView) {
        this.playView = playView;
    }

    /**
     * 切换模式
     */
    public void recordTypeChange(int recordPlayType) {
        // Sound and playback are stopped even when the mode is unchanged. Only a real mode change
        // destroys the player and rebuilds it in the saved play view.
        recordManager.closeVoiceBySound();

        recordManager.stopPlay();
        if (this.recordPlayType == recordPlayType) {
            return;
        }

        if (recordManager != null) {
            recordManager.destroyPlay();
        }
        this.recordPlayType = recordPlayType;
        initRecordPlayer(playView, recordPlayType);
    }

    //=========================================播放录像文件操作==============================================

    /**
     * 初始化录像回放播放器
     */
    @Override
    public void initRecordPlayer(ViewGroup container, int playType) {
        // Builds the playback player for the container and channel, starting muted. It registers
        // this presenter for state and progress events and for video thumbnails written to the
        // temp image directory.
        recordManager = manager.createRecordPlayer(container, getDevId(), playType);
        recordManager.setChnId(getChnId());
        recordManager.setVideoFullScreen(true);
        recordManager.closeVoiceBySound();
        recordManager.setTouchable(true);
        recordManager.setOnMediaManagerListener(this);
        recordManager.initVideoThumb(PathManager.getInstance(iDevRecordView.getContext()).getTempImages(), getDevId(), this);
    }

    /**
     * Same setup as initRecordPlayer but for the search manager, and sound is not closed.
     * searchRecordByFile, searchRecordByTime and the thumbnail helpers only work once this has
     * run.
     */
    public void initDataManager(ViewGroup container, int playType) {
        dateManager = manager.createRecordPlayer(container, getDevId(), playType);
        dateManager.setChnId(getChnId());
        dateManager.setVideoFullScreen(true);
        dateManager.setTouchable(true);
        dateManager.setOnMediaManagerListener(this);
        dateManager.initVideoThumb(PathManager.getInstance(iDevRecordView.getContext()).getTempImages(), getDevId(), this);
    }

    /**
     * 按文件查询当天的录像
     */
    @Override
    public void searchRecordByFile(Calendar calendar) {
        // The caller's calendar is changed in place to midnight. searchTime holds that same
        // object.
        this.searchTime = calendar; // 查询的时间
        LogUtils.d("getFileList","searchRecordByFile 查询开始");
        // Only a device-side record manager can search by file. With any other search manager this
        // call does nothing and no result callback follows.
        if (dateManager instanceof DevRecordManager) {
            LogUtils.d("getFileList","searchRecordByFile 查询开始1");
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Cloned so the end bound can be moved to 23:59:59 without altering the start. The
            // search therefore covers one whole calendar day.
            Calendar endCalendar = (Calendar) calendar.clone();
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            LogUtils.d("getFileList","searchRecordByFile 内存卡回放查询开始");
            LogUtils.d("searchFileByTime: ", TimeUtils.date2String(calendar.getTime()) + " - " + TimeUtils.date2String(endCalendar.getTime()));
            ((DevRecordManager) dateManager).searchFileByTime(calendar, endCalendar);
        }
    }

    /**
     * 按时间查询录像文件
     */
    @Override
    public void searchRecordByTime(Calendar calendar) {
        LogUtils.d("getFileList","searchRecordByTime 云存回放查询开始");
        this.searchTime = calendar; // 查询的时间
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Result comes back through searchResult as a non-file object, which is then parsed as the
        // per-day time grid.
        dateManager.searchFileByTime(calendar);
    }

    @Override
    public List<H264_DVR_FILE_DATA> getRecordList() {
        return recordList;
    }

    @Override
    public H264_DVR_FILE_DATA getRecordInfo(int position) {
        // Returns null for any position outside the list instead of throwing.
        if (position >= 0 && position < recordList.size()) {
            return recordList.get(position);
        }

        return null;
    }

    @Override
    public int getRecordCount() {

        if (recordList != null) {
            return recordList.size();
        }

        return 0;
    }

    @Override
    public void startPlayRecord(H264_DVR_FILE_DATA fileData) {
        this.centerRecord = fileData;
        // Both file times are parsed into calendars. totalTime is their difference in
        // milliseconds, for example 10:00:00 to 10:05:00 gives 300000.
        Calendar startCalendar = com.utils.TimeUtils.getNormalFormatCalender(fileData.getStartTimeOfYear());
        Calendar endCalendar = com.utils.TimeUtils.getNormalFormatCalender(fileData.getEndTimeOfYear());
        this.startTime = startCalendar;
        totalTime = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
        // 开始播放
        recordManager.startPlay(startCalendar, endCalendar);
        Logger.d("视频开始时间：" + fileData.getStartTimeOfYear());
        Logger.d("视频结束时间：" + fileData.getEndTimeOfYear());
        Logger.d("视频总秒数：" + totalTime);
    }

    @Override
    public void capture() {
        Logger.d("录像抓拍");
        // Snapshots go to a per-device folder under the photo path. The folder is created first so
        // the player can write into it.
        String path = VistaApplication.PATH_PHOTO_SNAP + File.separator + getDevId();
        FileUtils.createOrExistsDir(path);
        recordManager.capture(path);
    }

    @Override
    public void startRecord() {
        // Guarded by isRecord so a second call while already recording does not start another
        // clip.
        if (!recordManager.isRecord()) {
            String path = VistaApplication.PATH_VIDEO_SNAP + File.separator + getDevId();
            FileUtils.createOrExistsDir(path);
            recordManager.startRecord(path);
        }
    }

    @Override
    public void stopRecord() {
        if (recordManager.isRecord()) {
            recordManager.stopRecord();
        }
    }

    @Override
    public boolean isRecording() {
        return recordManager.isRecord();
    }

    @Override
    public void openVoice() {
        recordManager.openVoiceBySound();
    }

    @Override
    public void closeVoice() {
        recordManager.closeVoiceBySound();
    }

    @Override
    public void pausePlay() {
        recordManager.pausePlay();
    }

    @Override
    public void rePlay() {
        recordManager.rePlay();
    }

    @Override
    public void stopPlay() {
        recordManager.stopPlay();
    }

    public void reStart() {
        if (centerRecord != null) {
            startPlayRecord(centerRecord);
        }
    }

    @Override
    public void destroyPlay() {
        if (recordManager != null) {
            recordManager.destroyPlay();
        }
    }

    @Override
    public boolean isRecordPlay() {
        // Reports true only when the player state equals 0.
        return recordManager.getPlayState() == 0;
    }

    public boolean isRecordStop() {
        // Reports true only when the player state equals 4.
        return recordManager.getPlayState()
                == 4;
    }

    public int getRecordPlayState() {
        return recordManager.getPlayState();
    }

    @Override
    public List<Map<String, Object>> getRecordTimeList() {
        return recordTimeList;
    }

    @Override
    public int getShowCount() {
        return timeCount;
    }

    @Override
    public int getTimeUnit() {
        return timeUnit;
    }

    @Override
    public void setPlayTimeBySecond(int playTimeBySecond) {
        this.playTimeBySecond = playTimeBySecond;
    }

    @Override
    public int getPlayTimeBySecond() {
        return playTimeBySecond;
    }

    @Override
    public void seekToTime(int percent) {
        if (startTime != null) {
            // Calendar months are zero-based, so one is added to build the year, month, day, hour,
            // minute and second array the SDK converter expects.
            int[] startTime = {
                    this.startTime.get(Calendar.YEAR),
                    this.startTime.get(Calendar.MONTH) + 1,
                    this.startTime.get(Calendar.DAY_OF_MONTH),
                    this.startTime.get(Calendar.HOUR_OF_DAY),
                    this.startTime.get(Calendar.MINUTE),
                    this.startTime.get(Calendar.SECOND)};
            // The argument is added directly to the converted start value, and both the argument
            // and that sum are passed to the player.
            int seekSec = FunSDK.ToTimeType(startTime) + percent;
            recordManager.seekToTime(percent, seekSec);
        }

    }

    @Override
    public void setPlayTimeByMinute(int playTimeByMinute) {
        // The player checks the minute against recorded data. A negative result is ignored, while
        // an accepted minute also resets the second counter to zero.
        int time = recordManager.dealWithRecordEffectiveByMinute(playTimeByMinute);
        if (time >= 0) {
            this.playTimeByMinute = time;
            this.playTimeBySecond = 0;
        }
    }

    @Override
    public int getPlayTimeByMinute() {
        return playTimeByMinute;
    }

    @Override
    public void setRecordType(int recordType) {
        this.recordPlayType =recordType;
    }

    public void setDataRecordType(int recordType) {
        this.dataRecordType = recordType;
    }

    //=========================================下载录像文件操作==============================================

    @Override
    public void downloadFile(H264_DVR_FILE_DATA fileData) {
        if (fileData != null) {
            // A millisecond timestamp is used as the file name, so successive downloads get
            // distinct names in the same device folder.
            String fileName = System.currentTimeMillis() + ".mp4";
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setStartTime(com.utils.TimeUtils.getNormalFormatCalender(fileData.getStartTimeOfYear())); // 开始时间
            downloadInfo.setEndTime(com.utils.TimeUtils.getNormalFormatCalender(fileData.getEndTimeOfYear())); // 结束时间
            downloadInfo.setDevId(getDevId()); // 设备id
            downloadInfo.setObj(fileData); // 文件数据
            // Download type 1 is used when the play mode is 2, otherwise 0, matching the mode test
            // in searchMediaFileCalendar.
            downloadInfo.setDownloadType(recordPlayType == 2 ?
                    1 : 0); // 设置下载类型
            downloadInfo.setSaveFileName(VistaApplication.PATH_VIDEO_SNAP + File.separator + getDevId() + File.separator + fileName); // 下载保存路径
            downloadManager.addDownload(downloadInfo);

            // 开始下载
            downloadManager.startDownload();
        }
    }

    //=========================================录像播放操作===========================================

    /**
     * 设置快放
     */
    @Override
    public void playFast() {
        // Cycles upward and wraps with Java remainder, for example 3 becomes 4 and then 0. A
        // negative value moves toward zero, for example -2 becomes -1.
        playSpeed++;
        playSpeed = playSpeed % 4;
        recordManager.setPlaySpeed(playSpeed);
    }

    /**
     * 设置慢放
     */
    @Override
    public void playSlow() {
        playSpeed--;
        // Java remainder takes the sign of the dividend, so -3 becomes -4 and then 0, and 1
        // becomes 0.
        playSpeed = playSpeed % -4;
        recordManager.setPlaySpeed(playSpeed);
    }

    //=======================================录像日历操作===========================================

    /**
     * 获取含有录像的时间
     */
    @Override
    public void searchMediaFileCalendar(Calendar calendar) {
        LogUtils.d("PLAY_BACK_CALENDAR", "根据日历获取有回放的日期", "searchMediaFileCalendar");
        // Mode 2 queries the calendar with type 1, other modes with type 0. Dates found arrive in
        // onHaveFileData and failures in onFailed.
        if (this.dataRecordType == 2) {
            mediaFileCalendarManager.searchFile(calendar, 1, 0);
        } else {
            mediaFileCalendarManager.searchFile(calendar, 0, 0);
        }
    }

    //=======================================录像状态监听===========================================

    @Override
    public void onMediaPlayState(PlayerAttribute attribute, int state) {
        RecordPlayerAttribute recordPlayerAttribute = (RecordPlayerAttribute) attribute;
        // Takes the speed from the player so that later playFast and playSlow calls step from the
        // speed actually in effect.
        playSpeed = recordPlayerAttribute.getPlaySpeed();
        iDevRecordView.onPlayStateResult(state, playSpeed);
        // States 18 and 19 both show the capture success toast. They post different bus events,
        // one for video and one for image, so listeners can refresh the matching gallery.
        if(state == 18) {
            SysToast.Companion.showShort(VistaHelper.INSTANCE.getApplication().getString(R.string.capture_success));
            LiveEventBus.get("event_snap_video").post(true);
        } else if(state == 19) {
            SysToast.Companion.showShort(VistaHelper.INSTANCE.getApplication().getString(R.string.capture_success));
            LiveEventBus.get("event_snap_image").post(true);
        }
        Logger.d("onMediaPlayState:"+state);
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    @Override
    public void onShowRateAndTime(PlayerAttribute attribute, boolean isFile, String strTime, long timeUint) {
        Calendar time = com.utils.TimeUtils.getNormalFormatCalender(strTime);
        // Requires startPlayRecord to have set centerRecord. Once the reported time reaches the
        // file's end time, playback is stopped.
        Calendar endTime = com.utils.TimeUtils.getNormalFormatCalender(centerRecord.getEndTimeOfYear());
        if (time.getTimeInMillis() >= endTime.getTimeInMillis()) {
            stopPlay();
        }

        iDevRecordView.onPlayInfoResult(strTime, timeUint + "");
    }

    @Override
    public void onVideoBufferEnd(PlayerAttribute attribute, MsgContent msgContent) {
        Logger.d("onVideoBufferEnd:" + msgContent.toString());
    }

    @Override
    public void onPlayStateClick(View view) { // 播放状态点击事件
        // Play state clicks are not handled here. An empty event is posted on the bus for other
        // subscribers.
        LiveEventBus.get("event_dev_playback").post("");
    }

    //=======================================录像查询回调===========================================

    /**
     * 查询录像结果
     */
    @Override
    public void searchResult(PlayerAttribute attribute, Object object) {
        LogUtils.d("getFileList","查询成功");
        if (object != null) {
            // A file array means a search by file. The list is rebuilt from the device manager's
            // stored results, not from the callback object.
            if (object instanceof H264_DVR_FILE_DATA[]) {
                LogUtils.d("getFileList","查询成功1");
                recordList.clear();
                if (dateManager instanceof DevRecordManager) {
                    if(((DevRecordManager) dateManager).getFileDataList() != null) {
                        recordList.addAll(((DevRecordManager) dateManager).getFileDataList()); // 查询到的录像文件列表放进去
                    }
                }
                iDevRecordView.onSearchRecordByFileResult(true);
            }else {
                LogUtils.d("getFileList","查询成功2");
                recordList.clear();
                if (dateManager instanceof CloudRecordManager) {
                    LogUtils.d("getFileList","查询成功3");
                    if(((CloudRecordManager) dateManager).getCloudMediaFiles() != null) {
                        recordList.addAll(((CloudRecordManager) dateManager).getCloudMediaFiles().cloudMediaInfoToH264FileData()); // 查询到的录像文件列表放进去
                    }

                }
                dealWithRecordTimeList((char[][]) object);
                iDevRecordView.onSearchRecordByTimeResult(true);
            }
            // Refreshed after every non-null result from the shared data center, whichever search
            // type produced it.
            haveRecordMap = DevDataCenter.getInstance().getHasRecordFile(); // 含有录像的时间段
        } else {
            // A null result clears the list and is always reported through the file-search
            // callback, even for a time search.
            recordList.clear();
            iDevRecordView.onSearchRecordByFileResult(false);
        }
    }

    /**
     * 处理录像时间列表
     */
    private void dealWithRecordTimeList(char[][] object) {
        // The list is rebuilt from scratch, so entries from the previous search never remain.
        recordTimeList.clear();
        // With the defaults, 1440 / 60 gives 24 hour cells, and 60 / 10 gives 6 rows per cell,
        // each row covering ten minutes.
        int unitCount = 1440 / timeUnit; // 时间按分钟的单位来分割，一共有多少个时间段
        int turns = timeUnit / 10; // 每个时间段的轮数  一轮10分钟
        // 前面补空的格子
        for (int i = 0; i < timeCount / 2; i++) {
            recordTimeMap = new HashMap<>();
            recordTimeList.add(recordTimeMap);
        }

        // 处理录像段数据
        for (int i = 0; i < unitCount; i++) {
            String time = com.utils.TimeUtils.formatTimes(timeUnit * i); // 时间
            System.out.println("time:" + time);
            char[][] data = new char[turns][]; // 数据
            recordTimeMap = new HashMap<>();
            for (int j = 0; j < turns; j++) { // 将每轮数据放进去
                // Cell i takes input rows i * turns to i * turns + turns - 1, for example rows 12
                // to 17 for the third hour. The input must hold at least 144 rows by default.
                data[j] = object[i * turns + j];
            }
            recordTimeMap.put("data", data);
            recordTimeMap.put("time", time);
            recordTimeList.add(recordTimeMap);
        }
        // 后面补空的格子
        for (int i = 0; i < timeCount / 2; i++) {
            recordTimeMap = new HashMap<>();
            recordTimeList.add(recordTimeMap);
        }
    }

    @Override
    public void onDeleteResult(boolean isFile, int result) {

    }

    //=======================================录像日历回调===========================================

    @Override
    public void onHaveFileData(HashMap<Object, Boolean> map, int seq) {
        // The calendar map goes straight to the view, with true marking success.
        iDevRecordView.onSearchCalendarResult(true, map);
    }

    @Override
    public void onFailed(int seq, int errCode) {
        // Calendar failures reach the view as false plus a message carrying the error code, so the
        // view receives either a map or a string.
        iDevRecordView.onSearchCalendarResult(false, "错误码：" + errCode);
    }

    //=======================================文件下载回调===========================================

    @Override
    public void onDownload(DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            // In state 2 only progress is reported, offset by 100 per sequence number, for example
            // progress 40 at seq 1 gives 140. Every other state is reported together with the save
            // path.
            if (downloadInfo.getDownloadState() == 2) {
                int progress = downloadInfo.getDownloadProgress() + downloadInfo.getSeq() * 100;
                iDevRecordView.onDownloadProgress(progress);
            } else {
                iDevRecordView.onDownloadState(downloadInfo.getDownloadState(), downloadInfo.getSaveFileName());
            }
            Logger.d("download-->" + downloadInfo.getDownloadState() + " progress:" + downloadInfo.getDownloadProgress());
        }
    }

    @Override
    public void onDownloadResult(boolean isLocal, String srcId, Bitmap bitmap, int id, int seq) {
        Logger.d("onDownloadResult:" + seq);
        // Thumbnails are passed on only when both the view and the bitmap exist. seq carries the
        // list position given to downloadVideoThumb.
        if (iDevRecordView != null && bitmap != null) {
            iDevRecordView.onUpdateVideoThumb(bitmap, seq);
        }
    }

    @Override
    public void deleteVideoResult(String recNo, boolean isRemote, int result) {

    }

    @Override
    public void onFailed(PlayerAttribute attribute, int id, int result) {

    }

    public long getTotalTime() {
        return totalTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    /**
     * Device thumbnails are looked up straight from the file data. Cloud thumbnails first parse
     * the file's alarm info string as JSON into a cloud media bean. Returns null when the search
     * manager is neither type.
     */
    public Bitmap getLocalVideoThumb(H264_DVR_FILE_DATA h264_dvr_file_data) {
        if (dateManager instanceof DevRecordManager) {
            return ((DevRecordManager) dateManager).getLocalVideoThumb(h264_dvr_file_data);
        } else if (dateManager instanceof CloudRecordManager) {
            CloudMediaFileInfoBean mediaFileInfoBean = JSON.parseObject(h264_dvr_file_data.getAlarmExFileInfo(), CloudMediaFileInfoBean.class);
            return ((CloudRecordManager) dateManager).getLocalVideoThumb(mediaFileInfoBean);
        }
        return null;
    }

    /**
     * Asks the search manager to fetch a thumbnail for the given list position, with cloud
     * thumbnails requested at 480 by 270. The bitmap arrives later in onDownloadResult with the
     * position as seq.
     */
    public void downloadVideoThumb(H264_DVR_FILE_DATA h264_dvr_file_data, int position) {
        if (dateManager instanceof DevRecordManager) {
            ((DevRecordManager) dateManager).downloadVideoThumb(h264_dvr_file_data, position);
        } else if (dateManager instanceof CloudRecordManager) {
            CloudMediaFileInfoBean mediaFileInfoBean = JSON.parseObject(h264_dvr_file_data.getAlarmExFileInfo(), CloudMediaFileInfoBean.class);
            ((CloudRecordManager) dateManager).downloadVideoThumb(mediaFileInfoBean, 480, 270, position);
        }
    }
}
