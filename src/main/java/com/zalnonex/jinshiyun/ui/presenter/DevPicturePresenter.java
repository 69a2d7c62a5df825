/*
 * Lists one day's pictures from the device's storage and fetches them through the SDK's
 * FileManager and the shared DownloadManager, with this presenter as listener of both. Search
 * results replace picList and tell the view to refresh. Full downloads and thumbnail downloads
 * share onDownload, which tells them apart by save path through thumbDownloads. A thumbnail is
 * saved as temp folder/devId/start time.jpg, so a file already on disk is decoded directly and a
 * pending request is not repeated.
 */
package com.zalnonex.jinshiyun.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zalnonex.jinshiyun.VistaApplication;
import com.zalnonex.jinshiyun.ui.record.listener.DevPictureContract;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.DownloadInfo;
import com.manager.db.SearchFileInfo;
import com.manager.device.DeviceManager;
import com.manager.device.media.download.DownloadManager;
import com.manager.device.media.file.FileManager;
import com.xm.activity.base.XMBasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pictures stored on the device's SD card: search by day, thumbnails and download of a picture.
 * Thumbnails are small downloads of the same file into the temp folder and are cached there.
 */
public class DevPicturePresenter extends XMBasePresenter<DeviceManager>
        implements FileManager.OnFileSearchListener<H264_DVR_FILE_DATA>, DownloadManager.OnDownloadListener {

    private final DevPictureContract.IDevPictureView iDevPictureView;
    private final FileManager<H264_DVR_FILE_DATA> fileManager;
    private final DownloadManager downloadManager;
    /**
     * The list getPicList returns; it is refilled in place, so a caller holding it sees each new
     * result.
     */
    private final List<H264_DVR_FILE_DATA> picList = new ArrayList<>();
    /**
     * Thumbnail downloads in progress, by save path, with the list position they were asked for.
     */
    private final Map<String, Integer> thumbDownloads = new HashMap<>();

    public DevPicturePresenter(DevPictureContract.IDevPictureView iDevPictureView) {
        this.iDevPictureView = iDevPictureView;
        // File searches report back to this presenter through onSearchResult.
        this.fileManager = new FileManager<>(this);
        // The download manager reports every download of this presenter through onDownload.
        this.downloadManager = DownloadManager.getInstance(this);
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    /**
     * 查询卡存图片，从所选日期的 00:00:00 到 23:59:59
     */
    public void searchPicByFile(Calendar calendar) {
        // Clones keep the caller's calendar unchanged while start and end are moved to the ends of
        // the same day.
        Calendar startTime = (Calendar) calendar.clone();
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        Calendar endTime = (Calendar) calendar.clone();
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        SearchFileInfo searchFileInfo = new SearchFileInfo();
        searchFileInfo.setChnId(getChnId());
        searchFileInfo.setStartTime(startTime);
        searchFileInfo.setEndTime(endTime);
        // A request that cannot be sent ends the search with an empty result.
        if (!fileManager.searchPictureByFile(getDevId(), searchFileInfo)) {
            picList.clear();
            iDevPictureView.onUpdateView();
        }
    }

    public List<H264_DVR_FILE_DATA> getPicList() {
        return picList;
    }

    /**
     * 下载图片到本地相册目录
     */
    public void downloadFileByItem(H264_DVR_FILE_DATA fileData) {
        String dir = VistaApplication.PATH_PHOTO_DOWN + File.separator + getDevId();
        FileUtils.createOrExistsDir(dir);
        // The millisecond file name gives each download its own file, so downloading the same
        // picture twice keeps both copies.
        addDownload(fileData, dir + File.separator + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Returns the cached thumbnail of the picture, or null after starting its download; the
     * downloaded thumbnail arrives through onDownThumb with position as seq.
     */
    public Bitmap downloadThumb(H264_DVR_FILE_DATA fileData, int position) {
        String dir = VistaApplication.PATH_PHOTO_TEMP + File.separator + getDevId();
        // The cache file is named after the picture's start time, so two pictures with the same
        // start time share one thumbnail file.
        String path = dir + File.separator + fileData.getLongStartTime() + ".jpg";
        if (FileUtils.isFileExists(path)) {
            return BitmapFactory.decodeFile(path);
        }
        // A thumbnail already being fetched is not queued again; its first position is the one
        // reported back.
        if (!thumbDownloads.containsKey(path)) {
            FileUtils.createOrExistsDir(dir);
            thumbDownloads.put(path, position);
            addDownload(fileData, path);
        }
        return null;
    }

    private void addDownload(H264_DVR_FILE_DATA fileData, String savePath) {
        DownloadInfo downloadInfo = new DownloadInfo();
        // Start and end times come from the file entry; the entry itself is attached too.
        downloadInfo.setStartTime(com.utils.TimeUtils.getNormalFormatCalender(fileData.getStartTimeOfYear()));
        downloadInfo.setEndTime(com.utils.TimeUtils.getNormalFormatCalender(fileData.getEndTimeOfYear()));
        downloadInfo.setDevId(getDevId());
        downloadInfo.setObj(fileData);
        downloadInfo.setDownloadType(0); // 设备端文件
        downloadInfo.setSaveFileName(savePath);
        downloadManager.addDownload(downloadInfo);
        // Starting after each add means a thumbnail request begins without waiting for other
        // items.
        downloadManager.startDownload();
    }

    //=======================================文件查询回调===========================================

    @Override
    public void onSearchResult(List<H264_DVR_FILE_DATA> fileData) {
        // The previous day's list is dropped first; a null result leaves the list empty and still
        // refreshes the view.
        picList.clear();
        if (fileData != null) {
            picList.addAll(fileData);
        }
        LogUtils.d("DevPicture", "查询到图片数量：" + picList.size());
        iDevPictureView.onUpdateView();
    }

    @Override
    public void onDeleteResult(String devId, boolean isSuccess, int errorId) {
    }

    //=======================================文件下载回调===========================================

    @Override
    public void onDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        int state = downloadInfo.getDownloadState();
        String path = downloadInfo.getSaveFileName();
        // A save path found in thumbDownloads marks a thumbnail download; any other path is a full
        // picture download.
        Integer thumbPosition = thumbDownloads.get(path);
        if (thumbPosition != null) {
            // 5 failed, 6 finished; other states are progress of the thumbnail.
            if (state == 6) {
                thumbDownloads.remove(path);
                iDevPictureView.onDownThumb(true, path, BitmapFactory.decodeFile(path), thumbPosition);
            } else if (state == 5) {
                thumbDownloads.remove(path);
                iDevPictureView.onDownThumb(false, path, null, thumbPosition);
            }
            // Thumbnail states never reach onDownloadResult, and thumbnail progress is dropped.
            return;
        }
        // Progress (2) is not shown for pictures.
        if (state != 2) {
            // Every state except progress reaches the view, including start, failure and finish.
            iDevPictureView.onDownloadResult(state, path);
        }
    }

}
