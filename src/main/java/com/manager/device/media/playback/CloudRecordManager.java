/*
 * Plays cloud recordings of one device channel and builds the day timeline that marks which
 * minutes have video. searchFileByTime sends a cloud search, and each 6203 reply is parsed into
 * cloudMediaFiles and turned into a 720-byte timeline by getRecordTimes. While parsing succeeds,
 * the reply is followed by another search that ends just before the file at the end of the parsed
 * list. Once a reply fails to parse, the timeline goes to mediaManagerLs in rows of five bytes.
 * startPlay and seekToTime open a cloud playback handle, using the V2 calls for short records, and
 * store it in playerAttribute. Deletes go to an owned FileManager, whose replies return through
 * onDeleteResult.
 */
package com.manager.device.media.playback;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.ViewGroup;

import com.lib.FunSDK;
import com.lib.MsgContent;
import com.lib.cloud.CloudDirectory;
import com.lib.sdk.bean.alarm.AlarmInfo;
import com.lib.sdk.bean.cloudmedia.CloudMediaFileInfoBean;
import com.lib.sdk.bean.cloudmedia.CloudMediaFilesBean;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.RecordPlayerAttribute;
import com.manager.device.media.file.FileManager;
import com.manager.image.BaseImageManager;
import com.manager.image.CloudImageManager;

import java.util.Calendar;
import java.util.List;

/**
 * 云录像播放
 */

public class CloudRecordManager extends RecordManager implements FileManager.OnFileSearchListener {

    /**
     * Record type that the V2 search and V2 playback use for short records.
     */
    private String shortRecordType = "MSG_SHORT_VIDEO_QUERY_REQ";
    /**
     * Holds the parsed cloud files. The public searches clear it, and getRecordTimes,
     * getStartTimes, getEndTimes and seekToTime read it.
     */
    private CloudMediaFilesBean cloudMediaFiles = new CloudMediaFilesBean(Calendar.getInstance());
    /**
     * Used here only for cloud deletes. It has its own SDK registration, made in the constructor,
     * and reports back through this listener.
     */
    private FileManager fileManager = new FileManager(this);
    /**
     * Null until initVideoThumb runs. Until then, the thumbnail methods do nothing or return null.
     */
    private CloudImageManager cloudImageManager;

    public CloudRecordManager(ViewGroup surfaceViewGroup, RecordPlayerAttribute playerAttribute) {
        super(surfaceViewGroup, playerAttribute);
        // Registers the FileManager for SDK replies, so results of deleteVideo can arrive.
        fileManager.init();
    }

    @Override
    public int searchFile() {
        // Returns 0 without searching; cloud searches go through searchFileByTime.
        return 0;
    }

    // 查询某一天的云录像，用于视频进度条时间
    @Override
    public int searchFileByTime(Calendar calendar) {
        // Cleared first, so the day's timeline holds only the files found by this search.
        cloudMediaFiles.clearData();
        // Covers a whole local day, from 00:00:00 to 23:59:59. For 5 March the month field is 2,
        // and the +1 gives 3.
        int[] begs = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE), 0, 0, 0};
        int[] ends = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE), 23, 59, 59};
        return searchFileByTime(begs, ends);
    }

    /**
     * Returns the SDK sequence, which is negative when no request was sent. Unlike the public
     * overloads, it does not call clearData. OnFunSDKResult calls it directly for follow-up
     * searches.
     */
    private int searchFileByTime(int[] begs, int[] ends) {
        int seq = CloudDirectory.SearchMediaByTime(userId, playerAttribute.getDevId(),
                playerAttribute.getChnnel(), "",
                FunSDK.ToTimeType(begs), FunSDK.ToTimeType(ends), 0);

        return seq;
    }

    // 按时间段查询云录像，短录像使用V2接口
    @Override
    public int searchFileByTime(Calendar startCalendar, Calendar endCalendar) {
        cloudMediaFiles.clearData();
        int[] begs = {startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1,
                startCalendar.get(Calendar.DATE), startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar
                .get(Calendar.MINUTE), startCalendar.get(Calendar.SECOND)};
        int[] ends = {endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar
                .get(Calendar.DATE), endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar
                .get(Calendar.MINUTE), endCalendar.get(Calendar.SECOND)};

        int seq;
        // Short records use the V2 search filtered by shortRecordType. Every other length type
        // uses the plain search.
        if (playerAttribute.getRecordLenType() == RecordPlayerAttribute.RECORD_LEN_TYPE.RECORD_LEN_SHORT) {
            seq = CloudDirectory.SearchMediaByTimeV2(userId, playerAttribute.getDevId(), playerAttribute.getChnnel(), "",
                    FunSDK.ToTimeType(begs), FunSDK.ToTimeType(ends), shortRecordType, 0, 0);
        }else{
            seq = CloudDirectory.SearchMediaByTime(userId, playerAttribute.getDevId(),
                    playerAttribute.getChnnel(), "",
                    FunSDK.ToTimeType(begs), FunSDK.ToTimeType(ends), 0);
        }
        // Set after the request, so the channel is recorded even when seq is negative.
        cloudMediaFiles.chnId = playerAttribute.getChnnel();
        return seq;
    }


    public void setRecordLenType(RecordPlayerAttribute.RECORD_LEN_TYPE len) {
        // Does nothing when playerAttribute is null. The length type decides between the plain and
        // V2 calls in the next search or playback.
        if (playerAttribute != null) {
            playerAttribute.setRecordLenType(len);
        }
    }

    @Override
    public void setDevId(String DevId) {
        super.setDevId(DevId);
    }

    @Override
    public MediaManager setChnId(int chnId) {
        return super.setChnId(chnId);
    }

    @Override
    public int seekToTime(int streamType, int seekTime) {
        // super.start() runs on both paths, before a new handle opens and before the open handle
        // seeks.
        super.start();
        // A handle of 0 means no playback is open yet, so one is created. Otherwise the open
        // stream seeks.
        if (playerAttribute.getPlayHandle() == 0) {
            int PlayHandle;
            // The end time is 23:59:59 of the day held in the search calendar of cloudMediaFiles.
            Calendar searchCalendar = cloudMediaFiles.getSearchCalendar();
            int[] ends = new int[]{searchCalendar.get(Calendar.YEAR), searchCalendar.get(Calendar.MONTH) + 1,
                    searchCalendar.get(Calendar.DATE), 23, 59, 59};
            // seekTime is passed as the start time beside this value, so it must use the same
            // packed time form that ToTimeType returns.
            int endTime = FunSDK.ToTimeType(ends);
            if (playerAttribute.getRecordLenType() == RecordPlayerAttribute.RECORD_LEN_TYPE.RECORD_LEN_SHORT) {
                //云视频播放V2
                PlayHandle = FunSDK.MediaCloudRecordPlayV2(
                        userId,
                        playerAttribute.getDevId(),
                        playerAttribute.getChnnel(),
                        playerAttribute.getStreamType() == 0 ? "Main" : "Sub",
                        seekTime, endTime, shortRecordType, 1,
                        surfaceView,
                        0
                );
            }else {
                //云视频播放
                PlayHandle = FunSDK.MediaCloudRecordPlay(
                        userId,
                        playerAttribute.getDevId(),
                        playerAttribute.getChnnel(),
                        playerAttribute.getStreamType() == 0 ? "Main" : "Sub",
                        seekTime, endTime, surfaceView, 0);
            }

            //设置播放器模式
            if (playMode == 1) {
                // Play mode 1 sets these two attributes. Any other mode sets a single attribute
                // instead.
                FunSDK.SetIntAttr(PlayHandle, 10015, 0);
                FunSDK.SetIntAttr(PlayHandle, 10014, 1);
            }else {
                // In modes other than 1, which attribute is set depends on whether the handle
                // value itself is 2.
                if(PlayHandle == 2){
                    FunSDK.SetIntAttr(PlayHandle, 10016, 1);
                }
                else{
                    FunSDK.SetIntAttr(PlayHandle, 10015, 1);
                }
            }
            //设置快放慢放
            FunSDK.SetIntAttr(PlayHandle, 10012, 100);
            // Saving the handle makes the next seekToTime seek instead of opening another stream.
            playerAttribute.setPlayHandle(PlayHandle);
            // Volume is 100 when sound is on and 0 when it is off.
            FunSDK.MediaSetSound(PlayHandle, playerAttribute.isSound() ? 100 : 0, 0);
        } else {
            // 设为正常播放
            setPlaySpeed(0);
            // seekTime goes straight to MediaSeekToTime on the open handle. The end time set when
            // the handle opened is unchanged.
            FunSDK.MediaSeekToTime(playerAttribute.getPlayHandle(), 0, seekTime, 0);
        }
        // Returns 0 on both paths, whatever the SDK calls returned.
        return 0;
    }

    @Override
    public int startPlay(Calendar startTime, Calendar endTime) {
        // If either time is null, nothing happens and 0 is returned.
        if (startTime != null && endTime != null) {
            // Opens a new handle on every call, without checking playerAttribute for one already
            // open.
            super.start();
            int[] begs = {startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH) + 1,
                    startTime.get(Calendar.DATE), startTime.get(Calendar.HOUR_OF_DAY), startTime
                    .get(Calendar.MINUTE), startTime.get(Calendar.SECOND)};
            int[] ends = {endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH) + 1,
                    endTime.get(Calendar.DATE), endTime.get(Calendar.HOUR_OF_DAY), endTime
                    .get(Calendar.MINUTE), endTime.get(Calendar.SECOND)};
            int PlayHandle;
            if (playerAttribute.getRecordLenType() == RecordPlayerAttribute.RECORD_LEN_TYPE.RECORD_LEN_SHORT) {
                //云视频播放V2
                PlayHandle = FunSDK.MediaCloudRecordPlayV2(
                        userId,
                        playerAttribute.getDevId(),
                        playerAttribute.getChnnel(),
                        playerAttribute.getStreamType() == 0 ? "Main" : "Sub",
                        FunSDK.ToTimeType(begs), FunSDK.ToTimeType(ends), shortRecordType, 1,
                        surfaceView,
                        0
                );
            }else {
                //云视频播放
                PlayHandle = FunSDK.MediaCloudRecordPlay(
                        userId,
                        playerAttribute.getDevId(),
                        playerAttribute.getChnnel(),
                        playerAttribute.getStreamType() == 0 ? "Main" : "Sub",
                        FunSDK.ToTimeType(begs), FunSDK.ToTimeType(ends), surfaceView, 0);
            }

            playerAttribute.setPlayHandle(PlayHandle);
            //设置播放器模式
            if (playMode == 1) {
                FunSDK.SetIntAttr(PlayHandle, 10015, 0);
                FunSDK.SetIntAttr(PlayHandle, 10014, 1);
            }else {

                if(PlayHandle == 2){
                    FunSDK.SetIntAttr(PlayHandle, 10016, 1);
                }
                else{
                    FunSDK.SetIntAttr(PlayHandle, 10015, 1);
                }
            }
            //设置快放慢放
            FunSDK.SetIntAttr(PlayHandle, 10012, 100);
            playerAttribute.setPlayHandle(PlayHandle);
            FunSDK.MediaSetSound(PlayHandle, playerAttribute.isSound() ? 100 : 0, 0);
        }
        return 0;
    }

    @Override
    protected byte[] getRecordTimes(int seq, byte[] bytes, int recordType) {
        // Returns null when no files were parsed, and OnFunSDKResult then reports an empty search.
        if (cloudMediaFiles != null && cloudMediaFiles.getFileNum() > 0) {
            //每个字节代表两分钟，高4位和低4位各代表一分钟，24小时一共有1440/2=720个字节
            int step = 120; //2分钟
            // One byte covers two minutes, so 24 * 60 / 2 = 720 bytes; index 0 covers 00:00–00:02.
            byte[] bs = new byte[24 * 60 / 2];
            for (CloudMediaFileInfoBean fileBean : cloudMediaFiles.getFileList()) {
                long fileTime = fileBean.getFileTimeLong();
                long start = fileBean.getStartTimes();
                // The file length from getFileTimeLong is added to the start time in the same
                // seconds unit.
                long end = start + fileTime;
                // Only the first and last step of a file can fill half a byte: the first sets just
                // 0x10 when it starts in the second minute, the last sets just 1 when it ends in
                // the first. This assumes getStartTimes is seconds since midnight; steps that fall
                // past the 720 bytes are skipped.
                for (long i = start; i < end && i / step < bs.length; i += step) {
                    //bit数组中的索引
                    int index = (int) (i / (step));
                    //判断下一颗星是不是越界了
                    if (i + step >= end) {
                        //偏移量判断
                        if ((end - 1) % step < 60) {
                            // The end rule is tested before the start rule, so a file that fits in
                            // one step takes this branch. A 100 s file from 190 s has an end of
                            // 290, and 289 % 120 = 49, so only bit 1 of byte 1 is set.
                            bs[index] |= 1;
                        } else {
                            bs[index] |= 0x10;
                            bs[index] |= 1;
                        }
                    } else if (i == start) {
                        // For a file that starts at 190 s and lasts longer than one step, 190 %
                        // 120 = 70, so byte 1 gets only 0x10.
                        if (i % step < 60) {
                            bs[index] |= 0x10;
                            bs[index] |= 1;
                        } else {
                            bs[index] |= 0x10;
                        }
                    } else {
                        // Steps between the first and the last mark both minutes of their byte.
                        bs[index] |= 0x10;
                        bs[index] |= 1;
                    }
                    System.out.println("times:" + fileBean.toString() + "index:" + index + " " + (int) bs[index]);
                }
            }
            // Each file's bits are ORed in, so overlapping files leave bits already set in place.
            return bs;
        }
        return null;
    }

    /**
     * Start time of the file at index 0, or 0 when no files were parsed.
     */
    public long getStartTimes() {
        if (cloudMediaFiles != null && cloudMediaFiles.getFileNum() > 0) {
            List<CloudMediaFileInfoBean> fileList = cloudMediaFiles.getFileList();
            if (fileList != null) {
                CloudMediaFileInfoBean fileBean = fileList.get(0);
                if (fileBean != null) {
                    return fileBean.getStartTimes();
                }
            }
        }
        return 0;
    }

    /**
     * End time of the file at the last index, or 0 when no files were parsed.
     */
    public long getEndTimes() {
        if (cloudMediaFiles != null && cloudMediaFiles.getFileNum() > 0) {
            List<CloudMediaFileInfoBean> fileList = cloudMediaFiles.getFileList();
            if (fileList != null) {
                CloudMediaFileInfoBean fileBean = fileList.get(fileList.size() - 1);
                if (fileBean != null) {
                    return fileBean.getEndTimes();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the field itself, so later searches change what the caller holds.
     */
    public CloudMediaFilesBean getCloudMediaFiles() {
        return cloudMediaFiles;
    }

    @Override
    public void initVideoThumb(String key, String devId, BaseImageManager.OnImageManagerListener listener) {
        // Each call replaces the earlier image manager, so the key, listener and device of the
        // latest call apply.
        cloudImageManager = new CloudImageManager(key);
        cloudImageManager.setOnImageManagerListener(listener);
        cloudImageManager.setDevId(devId);
    }

    public void downloadVideoThumb(CloudMediaFileInfoBean info, int rollCount) {
        if (info != null && cloudImageManager != null) {
            // The default thumbnail size is 160 by 90.
            cloudImageManager.downloadVideoThumb(info, rollCount, 160, 90);
        }
    }

    public void downloadVideoThumb(CloudMediaFileInfoBean info, int width, int height, int rollCount) {
        if (info != null && cloudImageManager != null) {
            // Takes width and height before rollCount, but passes rollCount first to the image
            // manager.
            cloudImageManager.downloadVideoThumb(info, rollCount, width, height);
        }
    }

    public Bitmap getLocalVideoThumb(AlarmInfo info) {
        if (info == null) {
            return null;
        }
        if (cloudImageManager != null) {
            return cloudImageManager.getPicBitmap(info, true);
        }
        return null;
    }

    public Bitmap getLocalVideoThumb(CloudMediaFileInfoBean info) {
        if (info == null) {
            return null;
        }
        if (cloudImageManager != null) {
            return cloudImageManager.getPicBitmap(info, true);
        }
        return null;
    }

    public boolean deleteVideo(String... videoId) {
        if (videoId != null && fileManager != null) {
            // Uses the player's device id. The result comes later through onDeleteResult, in one
            // call per delete however many batches it takes.
            return fileManager.deleteRecordByCloud(getDevId(), videoId);
        }
        return false;
    }

    /**
     * Search results from fileManager are ignored, because this class sends only deletes through
     * it.
     */
    @Override
    public void onSearchResult(List fileData) {

    }

    @Override
    public void onDeleteResult(String devId, boolean isSuccess, int errorId) {
        // Passes the result on unchanged. Without mediaManagerLs, it is dropped.
        if (mediaManagerLs != null) {
            mediaManagerLs.deleteVideoResult(devId, isSuccess, errorId);
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Only 6203 is handled here. Every message, this one included, then goes to the
        // RecordManager handler.
        switch (msg.what) {
            case 6203: { // 云视频查询
                // A negative arg1 reports the search as failed with a null result.
                if (msg.arg1 < 0) {
                    if (mediaManagerLs != null) {
                        mediaManagerLs.searchResult(playerAttribute, null);
                    }
                } else {
                    // The timeline below is rebuilt from cloudMediaFiles after this parse, not
                    // from pData.
                    boolean result = cloudMediaFiles.parseJson(msgContent.str);
                    byte[] times = getRecordTimes(msg.arg2, msgContent.pData, 1);
                    // While parsing succeeds and there are files, another search is sent instead
                    // of a result. The listener hears only once a reply fails to parse or has no
                    // files.
                    if (result && times != null) {
                        // The file at the last index decides where the next search ends.
                        CloudMediaFileInfoBean bean = cloudMediaFiles.getFileList().get
                                (cloudMediaFiles.getFileNum() - 1);
                        if (bean != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(bean.getStartTimeByYear());
                            int[] begs = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                    calendar.get(Calendar.DATE), 0, 0, 0};
                            // The next search ends one second before that file's start time on the
                            // same day, so it covers only earlier time.
                            int[] ends = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                    calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY),
                                    calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND) - 1};
                            // Goes through the private overload, which leaves cloudMediaFiles
                            // uncleared.
                            searchFileByTime(begs, ends);
                        }
                        //当天结束时的时间不足一分钟的，按一分钟计算，时间为：例如day2 00:00:00-day2 23:59:59实际时间为24小时
                        //，这时要手动算上-1s的时间计算
                    } else if (times != null) {
                        // Splitting 720 bytes into rows of five gives 144 rows of ten minutes
                        // each. Row 0 is 00:00–00:10 and row 143 is 23:50–24:00.
                        char[][] data = new char[144][];  //144个时间段数组 [][]中的起始点字节
                        int dataIndex = 0;
                        for (int i = 0; i < times.length; ) {
                            char[] bytes = new char[5];  //每个时间段的录像数据  ---  字节
                            bytes[0] = (char) times[i++];
                            bytes[1] = (char) times[i++];
                            bytes[2] = (char) times[i++];
                            bytes[3] = (char) times[i++];
                            bytes[4] = (char) times[i++];
                            data[dataIndex++] = bytes;
                        }
                        boolean hasData = false;
                        // hasData becomes true if showRecordType returns 0 or more for any byte.
                        // Every byte is still passed to it.
                        for (int i = 0; i < times.length; i++) {
                            byte b = times[i];
                            int allRecord = showRecordType(i, b);
                            if (!hasData && allRecord >= 0) {
                                hasData = true;
                            }
                        }
                        if (mediaManagerLs != null) {
                            // When no byte qualifies, null is sent instead of the rows.
                            mediaManagerLs.searchResult(playerAttribute, hasData ? data : null);
                        }

                    } else {
                        if (mediaManagerLs != null) {
                            mediaManagerLs.searchResult(playerAttribute, null);
                        }
                    }

                }
                break;
            }
        }

        return super.OnFunSDKResult(msg, msgContent);
    }
}
