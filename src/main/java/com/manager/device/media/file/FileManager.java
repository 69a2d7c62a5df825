/*
 * Starts device file searches, cloud video searches and batched cloud video deletes, then turns
 * the SDK's asynchronous replies into listener calls. Every request goes out under userId, which
 * init gets from FunSDK.GetId with this object as the result handler. OnFunSDKResult sorts replies
 * by msg.what: 5101 carries device search records, 6203 carries cloud search JSON, and 6012
 * acknowledges a delete. devIdMap and videoIdQueues share one key, devId.hashCode(), which
 * deleteRecordByCloud sends as the request sequence so that a delete reply can be matched to its
 * device and its remaining batches. All search results share one list, fileDataList, across calls.
 */
package com.manager.device.media.file;

import android.os.Message;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.Mps.MpsClient;
import com.lib.MsgContent;
import com.lib.cloud.CloudDirectory;
import com.lib.sdk.bean.cloudmedia.CloudMediaFilesBean;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.base.BaseManager;
import com.manager.db.SearchFileInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 录像查询操作方法
 */
public class FileManager <T> extends BaseManager implements IFunSDKResult, FileManagerInterface {

    /**
     * Reused by every search reply and cleared before each fill, so a list already handed to the
     * listener changes when the next 5101 or 6203 reply arrives.
     */
    private List<T> fileDataList; //存放查询到的视频文件
    /**
     * Zero until init registers with FunSDK, and zero again after unInit. Every SDK request in
     * this class passes it.
     */
    private int userId;
    /**
     * Record type string that the V2 cloud search uses to pick short videos.
     */
    private String shortRecordType = "MSG_SHORT_VIDEO_QUERY_REQ";
    /**
     * Maps devId.hashCode() back to the device id. Each search and delete adds an entry, and the
     * 6012 branch reads it through msgContent.seq.
     */
    private HashMap<Integer, String> devIdMap = new HashMap<>();
    //删除云视频每次只能删50个，此处需做成队列
    /**
     * Queued id batches of each delete, keyed by the sequence sent with it (the devId hash).
     */
    private HashMap<Integer, Deque<String>> videoIdQueues = new HashMap<>();
    /**
     * Group size for deleteRecordByCloud: 120 ids become groups of 50, 50 and 20.
     */
    private static final int DELETE_CLOUD_VIDEO_ID_MAX_COUNT = 50;

    /**
     * Called on the SDK callback path. onSearchResult gets null on failure, and onDeleteResult
     * gets the SDK error code in errorId when isSuccess is false.
     */
    public interface OnFileSearchListener<T> {
        void onSearchResult(List<T> fileData);

        void onDeleteResult(String devId, boolean isSuccess, int errorId);
    }

    /**
     * Declared as a raw type, so the unchecked T elements reach it with no further check. It may
     * be null, and every call site tests for that.
     */
    private OnFileSearchListener listener;

    public FileManager(OnFileSearchListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public boolean init() {
        // Registers this object as the handler for SDK replies. The returned id is passed by every
        // request below.
        userId = FunSDK.GetId(userId, this);
        // Returns false in every case, so the outcome of registration shows only in userId.
        return false;
    }

    @Override
    public void unInit() {
        // Resetting to 0 keeps a second unInit from unregistering again and lets a later init
        // register anew.
        if (userId != 0) {
            FunSDK.UnRegUser(userId);
            userId = 0;
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Replies with any other code are ignored, and the method returns 0 for every message.
        switch (msg.what) {
            //录像查询
            case 5101:
                // arg1 holds the record count on success and a negative error code on failure. A
                // count of 0 gives the listener an empty list, not null.
                if (msg.arg1 < 0) {
                    if (listener != null) {
                        listener.onSearchResult(null);
                    }
                }else {
                    if (fileDataList == null) {
                        fileDataList = new ArrayList<>();
                    }
                    fileDataList.clear();
                    // G.BytesToObj fills structs that already exist, so each slot is allocated
                    // first. With arg1 = 3, it decodes three H264_DVR_FILE_DATA entries from
                    // pData.
                    H264_DVR_FILE_DATA[] record = new H264_DVR_FILE_DATA[msg.arg1];
                    for(int i=0;i<record.length;i++){
                        record[i] = new H264_DVR_FILE_DATA();
                    }
                    G.BytesToObj(record, msgContent.pData);

                    for(int i=0;i<record.length;i++){
                        // This cast is unchecked, so T must be H264_DVR_FILE_DATA or a supertype
                        // of it. Otherwise the listener gets a ClassCastException when it reads an
                        // element.
                        fileDataList.add((T)record[i]);
                    }
                    if (listener != null) {
                        listener.onSearchResult(fileDataList);
                    }
                }
                break;
            //云视频搜索
            case 6203:
                // A JSON parse failure is reported the same way as an SDK error, as a null result.
                try {
                    if (msg.arg1 < 0) {
                        if (listener != null) {
                            listener.onSearchResult(null);
                        }
                    } else {
                        if (fileDataList == null) {
                            fileDataList = new ArrayList<>();
                        }
                        fileDataList.clear();
                        CloudMediaFilesBean cloudMediaFilesBean = new CloudMediaFilesBean();
                        cloudMediaFilesBean.parseJson(msgContent.str);
                        // When there are no files, the listener still gets the cleared, empty
                        // list.
                        if (cloudMediaFilesBean.getFileNum() > 0) {
                            fileDataList.addAll((Collection<? extends T>) cloudMediaFilesBean.cloudMediaInfoToH264FileData());
                        }
                        if (listener != null) {
                            listener.onSearchResult(fileDataList);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onSearchResult(null);
                    }
                }

                break;
            //云视频删除
            case 6012:
                // seq is the devId hash that deleteRecordByCloud sent. devId is null when the map
                // holds no entry for that hash.
                String devId = devIdMap.get(msgContent.seq);
                Deque<String> videoIdQueue = videoIdQueues.get(msgContent.seq);
                if (msg.arg1 < 0) {
                    // One failed batch drops every queued batch of this device, so the listener
                    // gets a single failure and no further requests follow.
                    videoIdQueues.remove(msgContent.seq);
                    if (listener != null) {
                        listener.onDeleteResult(devId, false, msg.arg1);
                    }
                }else {
                    // An empty or absent queue means the group just confirmed was the last one.
                    // Success is reported only now, once for the whole delete.
                    if (videoIdQueue == null || videoIdQueue.isEmpty()) {
                        videoIdQueues.remove(msgContent.seq);
                        if (listener != null) {
                            listener.onDeleteResult(devId, true, 0);
                        }
                    }else {
                        // Sends the next queued group with the same seq, so its reply comes back
                        // here; queued groups go out oldest first. For 120 ids, the first reply
                        // sends ids 0–49, the second sends 50–99, and the third reports success.
                        MpsClient.DeleteMediaFile(userId, devId, "VIDEO", videoIdQueue.peek(), msgContent.seq);
                        // The group is removed after it is sent, so a later reply never sends it
                        // again.
                        videoIdQueue.remove();
                    }

                }
                break;
        }
        return 0;
    }

    @Override
    public boolean searchRecordByFile(String devId, SearchFileInfo searchInfo) {
        return searchRecordByFile(devId, searchInfo, 2000);
    }


    /**
     * Returns true when DevFindFile returns nonzero. The records arrive later in the 5101 branch.
     * The two-argument overload passes a timeout of 2000.
     */
    @Override
    public boolean searchRecordByFile(String devId, SearchFileInfo searchInfo, int timeout) {
        boolean isSuccess = false;
        if (devId != null && searchInfo != null) {
            devIdMap.put(devId.hashCode(), devId);
            // init runs on every device search, so these calls register this object even when no
            // separate init call was made.
            init();
            isSuccess = (FunSDK.DevFindFile(userId, devId, G.ObjToBytes(searchInfo.getRecordFileInfo()), timeout, 10000, 0) != 0);
        }
        return isSuccess;
    }

    @Override
    public boolean searchRecordByCloud(String devId, SearchFileInfo searchInfo) {
        boolean isSuccess = false;
        if (devId != null && searchInfo != null) {
            devIdMap.put(devId.hashCode(), devId);
            // Calendar months start at 0, so the +1 turns January into 1 before ToTimeType packs
            // the six fields.
            int begs[] = {searchInfo.getStartTime().get(Calendar.YEAR),
                    searchInfo.getStartTime().get(Calendar.MONTH) + 1,
                    searchInfo.getStartTime().get(Calendar.DAY_OF_MONTH),
                    searchInfo.getStartTime().get(Calendar.HOUR_OF_DAY),
                    searchInfo.getStartTime().get(Calendar.MINUTE),
                    searchInfo.getStartTime().get(Calendar.SECOND)};
            int ends[] = {searchInfo.getEndTime().get(Calendar.YEAR),
                    searchInfo.getEndTime().get(Calendar.MONTH) + 1,
                    searchInfo.getEndTime().get(Calendar.DAY_OF_MONTH),
                    searchInfo.getEndTime().get(Calendar.HOUR_OF_DAY),
                    searchInfo.getEndTime().get(Calendar.MINUTE),
                    searchInfo.getEndTime().get(Calendar.SECOND)};
            // Unlike the device searches, this method does not call init, so userId must already
            // be set by an earlier init.
            int seq = CloudDirectory.SearchMediaByTime(userId, devId, searchInfo.getChnId(), "",
                    FunSDK.ToTimeType(begs), FunSDK.ToTimeType(ends), 0);
            // A negative sequence means the request was not sent, so the method returns false.
            if (seq >= 0) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    @Override
    public boolean searchRecordByShortVideo(String devId, SearchFileInfo searchInfo) {
        boolean isSuccess = false;
        if (devId != null && searchInfo != null) {
            devIdMap.put(devId.hashCode(), devId);
            int begs[] = {searchInfo.getStartTime().get(Calendar.YEAR),
                    searchInfo.getStartTime().get(Calendar.MONTH) + 1,
                    searchInfo.getStartTime().get(Calendar.DAY_OF_MONTH),
                    searchInfo.getStartTime().get(Calendar.HOUR_OF_DAY),
                    searchInfo.getStartTime().get(Calendar.MINUTE),
                    searchInfo.getStartTime().get(Calendar.SECOND)};
            int ends[] = {searchInfo.getEndTime().get(Calendar.YEAR),
                    searchInfo.getEndTime().get(Calendar.MONTH) + 1,
                    searchInfo.getEndTime().get(Calendar.DAY_OF_MONTH),
                    searchInfo.getEndTime().get(Calendar.HOUR_OF_DAY),
                    searchInfo.getEndTime().get(Calendar.MINUTE),
                    searchInfo.getEndTime().get(Calendar.SECOND)};
            // Works like the cloud search above, but through the V2 call filtered by
            // shortRecordType.
            int seq = CloudDirectory.SearchMediaByTimeV2(userId, devId, searchInfo.getChnId(), "",
                    FunSDK.ToTimeType(begs), FunSDK.ToTimeType(ends), shortRecordType, 0, 0);
            if (seq >= 0) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    @Override
    public boolean searchPictureByFile(String devId, SearchFileInfo searchInfo) {
        return searchPictureByFile(devId,searchInfo,2000);
    }

    @Override
    public boolean searchPictureByFile(String devId, SearchFileInfo searchInfo, int timeout) {
        boolean isSuccess = false;
        if (devId != null && searchInfo != null) {
            devIdMap.put(devId.hashCode(), devId);
            init();
            // Works like searchRecordByFile but sends the picture search info. Its reply is
            // decoded in the same 5101 branch as H264_DVR_FILE_DATA.
            isSuccess = (FunSDK.DevFindFile(userId, devId, G.ObjToBytes(searchInfo.getPictureFileInfo()),
                    timeout, 10000, 0) != 0);
        }
        return isSuccess;
    }

    @Override
    public boolean deleteRecordByCloud(String devId, String... videoId) {
        boolean isSuccess = false;
        // An empty videoId array sends nothing and returns false, because info stays empty.
        if (videoId != null && devId != null) {
            devIdMap.put(devId.hashCode(), devId);
            StringBuffer info = new StringBuffer();
            // Every 50th id, from index 50 on, closes the group built so far. The i > 0 test keeps
            // the first id from pushing an empty group.
            for (int i = 0; i < videoId.length; i++) {
                //超过50就放到囤积队列
                if (i > 0 && i % DELETE_CLOUD_VIDEO_ID_MAX_COUNT == 0) {
                    // If a device still has batches queued, a new delete for it adds to the same
                    // queue, so the chain already running also sends them.
                    Deque<String> videoIdQueue = videoIdQueues.get(devId.hashCode());
                    if (videoIdQueue == null) {
                        videoIdQueue = new LinkedList<>();
                        videoIdQueues.put(devId.hashCode(), videoIdQueue);
                    }
                    videoIdQueue.add(info.toString());
                    info = new StringBuffer();
                }
                // Each id is followed by ';', so ids a and b give "a;b;".
                info.append(videoId[i]);
                info.append(";");
            }

            if (info.length() > 0) {
                // Only the last group is sent here, and earlier groups follow through the callback
                // chain. isSuccess is set once the request has been sent.
                MpsClient.DeleteMediaFile(userId, devId, "VIDEO", info.toString(), devId.hashCode());
                isSuccess = true;
            }
        }

        return isSuccess;
    }
}
