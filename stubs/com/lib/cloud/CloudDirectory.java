// Stand-in for the camera maker's FunSDK (native, not served): CloudDirectory, the cloud-recording search.
package com.lib.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lib.FunSDK;
import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;

import java.util.List;

public class CloudDirectory {
    /** Most recordings one answer carries; "hasMore" tells the caller to search again before the oldest one. */
    public static final int PAGE_SIZE = 50;

    /**
     * Searches a device's cloud recordings starting between two ToTimeType times. Answers 6203 with
     * arg1 = number of recordings in the answer and str = {"devId":..,"hasMore":bool,"files":[{"id",
     * "startTime","endTime","picUrl","event","size"}]} (newest first). Returns 0, or an error code.
     */
    public static int SearchMediaByTime(int user, String devId, int chnId, String streamType, int begTime, int endTime, int seq) {
        if (devId == null) {
            return StubCameras.ERROR_NOT_FOUND;
        }
        StubCamera camera = StubCameras.find(devId);
        List<StubCamera.MediaFile> files = camera == null ? java.util.Collections.emptyList()
                : camera.cloudFiles(begTime * 1000L, endTime * 1000L + 999);
        JSONObject answer = new JSONObject(true);
        answer.put("devId", devId);
        answer.put("hasMore", files.size() > PAGE_SIZE);
        JSONArray list = new JSONArray();
        for (int i = 0; i < files.size() && i < PAGE_SIZE; i++) {
            StubCamera.MediaFile f = files.get(i);
            JSONObject o = new JSONObject(true);
            o.put("id", f.id != null ? f.id : f.start);
            o.put("startTime", f.start);
            o.put("endTime", f.end);
            o.put("picUrl", f.thumb);
            o.put("event", f.event);
            o.put("size", f.size);
            list.add(o);
        }
        answer.put("files", list);
        FunSDK.PostMsg(user, StubCameras.MSG_CLOUD_SEARCH, list.size(), 0, null, answer.toJSONString(), seq);
        return 0;
    }

    /** Short-video search; the stand-in cloud keeps one list of recordings, so this is {@link #SearchMediaByTime}. */
    public static int SearchMediaByTimeV2(int user, String devId, int chnId, String streamType, int begTime, int endTime,
                                          String msgType, int type, int seq) {
        return SearchMediaByTime(user, devId, chnId, streamType, begTime, endTime, seq);
    }
}
