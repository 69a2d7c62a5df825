// Stand-in for the camera maker's FunSDK (native, not served): DevRecordManager, search and playback of the device card's recordings.
package com.manager.device.media.playback;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.ViewGroup;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.MsgContent;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;
import com.manager.db.SearchFileInfo;
import com.manager.device.media.attribute.RecordPlayerAttribute;
import com.manager.image.BaseImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DevRecordManager extends RecordManager {
    private final List<H264_DVR_FILE_DATA> fileDataList = new ArrayList<>();
    private String thumbDir;
    private BaseImageManager.OnImageManagerListener thumbListener;

    public DevRecordManager(ViewGroup container, RecordPlayerAttribute playerAttribute) {
        super(container, playerAttribute);
    }

    /** Searches today's recordings (answer through searchResult). */
    @Override
    public int searchFile() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return searchFileByTime(start, end);
    }

    /** The day's recording timetable (5102, handled by RecordManager). */
    @Override
    public int searchFileByTime(Calendar day) {
        return FunSDK.DevFindFileByTime(userId, getDevId(), G.ObjToBytes(searchInfo(day, day).getRecordFileInfo()), 5000, 0);
    }

    /** The recordings between two times (5101; searchResult gets H264_DVR_FILE_DATA[], see getFileDataList()). */
    @Override
    public int searchFileByTime(Calendar start, Calendar end) {
        return FunSDK.DevFindFile(userId, getDevId(), G.ObjToBytes(searchInfo(start, end).getRecordFileInfo()), 5000, 10000, 0);
    }

    private SearchFileInfo searchInfo(Calendar start, Calendar end) {
        SearchFileInfo info = new SearchFileInfo();
        info.setStartTime(start);
        info.setEndTime(end);
        info.setChnId(playerAttribute.getChnnel());
        return info;
    }

    /** The recordings of the last file search, oldest first. */
    public List<H264_DVR_FILE_DATA> getFileDataList() {
        return fileDataList;
    }

    @Override
    public int startPlay(Calendar startTime, Calendar endTime) {
        if (startTime == null || endTime == null) {
            return StubCameras.ERROR_BAD_DATA;
        }
        return open(toTime(startTime), toTime(endTime));
    }

    /** Seeks the open playback; with none open, plays from seekTime to the end of that day. */
    @Override
    public int seekToTime(int streamType, int seekTime) {
        int handle = playerAttribute.getPlayHandle();
        if (handle != 0) {
            setPlaySpeed(0);
            FunSDK.MediaSeekToTime(handle, 0, seekTime, 0);
            return 0;
        }
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(seekTime * 1000L);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return open(seekTime, toTime(end));
    }

    private int open(int begin, int end) {
        start();
        int handle = FunSDK.MediaNetRecordPlayByTime(userId, getDevId(), playerAttribute.getChnnel(), begin, end, surfaceView, 0);
        playerAttribute.setPlayHandle(handle);
        FunSDK.MediaSetSound(handle, playerAttribute.isSound() ? 100 : 0, 0);
        return 0;
    }

    private static int toTime(Calendar c) {
        return FunSDK.ToTimeType(new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)});
    }

    /** The 720-byte day timetable of a 5102 answer. */
    @Override
    protected byte[] getRecordTimes(int num, byte[] data, int nVideoNum) {
        return data != null && data.length == 720 ? data : null;
    }

    @Override
    public void initVideoThumb(String path, String devId, BaseImageManager.OnImageManagerListener listener) {
        this.thumbDir = path;
        this.thumbListener = listener;
    }

    /** The recording's thumbnail if it was downloaded before; null otherwise. */
    public Bitmap getLocalVideoThumb(H264_DVR_FILE_DATA fileData) {
        if (fileData == null || thumbDir == null) {
            return null;
        }
        return BaseImageManager.decode(thumbFile(fileData).getPath(), 0, 0);
    }

    /**
     * Fetches the recording's thumbnail from the device (the camera file's "thumb"); answers
     * onDownloadResult(false, path, bitmap, 0, seq), or with a null bitmap and an error code.
     */
    public void downloadVideoThumb(final H264_DVR_FILE_DATA fileData, final int seq) {
        if (fileData == null || thumbDir == null) {
            return;
        }
        final BaseImageManager.OnImageManagerListener listener = thumbListener;
        StubCameras.post(() -> {
            StubCamera camera = StubCameras.find(getDevId());
            StubCamera.MediaFile file = camera == null || !camera.online ? null
                    : camera.cardFile(false, fileData.getLongStartTime());
            String target = thumbFile(fileData).getPath();
            Bitmap bitmap = file == null ? null : BaseImageManager.copyThumb(file.thumb, target);
            if (listener != null) {
                int error = camera == null || !camera.online ? StubCameras.ERROR_OFFLINE : StubCameras.ERROR_NOT_FOUND;
                listener.onDownloadResult(false, target, bitmap, bitmap != null ? 0 : error, seq);
            }
        });
    }

    private File thumbFile(H264_DVR_FILE_DATA fileData) {
        return new File(thumbDir, getDevId() + "_" + fileData.getStartTimeOfYear().replaceAll("[^0-9]", "") + ".jpg");
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        if (msg.what == StubCameras.MSG_DEV_FIND_FILE) {
            fileDataList.clear();
            if (msg.arg1 < 0) {
                if (mediaManagerLs != null) {
                    mediaManagerLs.searchResult(playerAttribute, null);
                }
            } else {
                H264_DVR_FILE_DATA[] files = new H264_DVR_FILE_DATA[msg.arg1];
                for (int i = 0; i < files.length; i++) {
                    files[i] = new H264_DVR_FILE_DATA();
                }
                G.BytesToObj(files, msgContent.pData);
                fileDataList.addAll(Arrays.asList(files));
                if (mediaManagerLs != null) {
                    mediaManagerLs.searchResult(playerAttribute, files);
                }
            }
        }
        return super.OnFunSDKResult(msg, msgContent);
    }
}
