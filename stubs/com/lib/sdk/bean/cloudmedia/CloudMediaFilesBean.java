// Stand-in for the camera maker's FunSDK (native, not served): CloudMediaFilesBean, the parsed answers of cloud-recording searches.
package com.lib.sdk.bean.cloudmedia;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.basic.G;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.stub.StubCamera;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CloudMediaFilesBean {
    /** Channel the results belong to. */
    public int chnId;
    private final List<CloudMediaFileInfoBean> fileList = new ArrayList<>();
    private final Calendar searchCalendar;

    public CloudMediaFilesBean() {
        this(Calendar.getInstance());
    }

    public CloudMediaFilesBean(Calendar searchCalendar) {
        this.searchCalendar = (Calendar) searchCalendar.clone();
    }

    public void clearData() {
        fileList.clear();
    }

    /**
     * Adds the recordings of one search answer (CloudDirectory 6203 JSON) to the list and moves the
     * search day to the day of its newest recording. Returns true when the answer says more
     * recordings exist before its oldest one; false when it was the last page or could not be read.
     */
    public boolean parseJson(String json) {
        JSONObject answer;
        try {
            answer = JSON.parseObject(json);
        } catch (JSONException e) {
            return false;
        }
        if (answer == null) {
            return false;
        }
        JSONArray files = answer.getJSONArray("files");
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                fileList.add(files.getObject(i, CloudMediaFileInfoBean.class));
            }
            if (!files.isEmpty()) {
                long newest = StubCamera.parseTime(files.getJSONObject(0).getString("startTime"));
                searchCalendar.setTimeInMillis(newest);
            }
        }
        return answer.getBooleanValue("hasMore") && files != null && !files.isEmpty();
    }

    public int getFileNum() {
        return fileList.size();
    }

    public List<CloudMediaFileInfoBean> getFileList() {
        return fileList;
    }

    public Calendar getSearchCalendar() {
        return searchCalendar;
    }

    /** The recordings as file records; each carries its cloud details as JSON in getAlarmExFileInfo(). */
    public List<H264_DVR_FILE_DATA> cloudMediaInfoToH264FileData() {
        List<H264_DVR_FILE_DATA> result = new ArrayList<>();
        for (CloudMediaFileInfoBean info : fileList) {
            H264_DVR_FILE_DATA d = new H264_DVR_FILE_DATA();
            d.st_0_ch = chnId;
            d.st_1_size = info.getSize();
            Calendar s = Calendar.getInstance();
            s.setTimeInMillis(StubCamera.parseTime(info.getStartTime()));
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(StubCamera.parseTime(info.getEndTime()));
            d.st_3_beginTime.setCalendar(s);
            d.st_4_endTime.setCalendar(e);
            G.SetValue(d.st_2_fileName, info.getId());
            d.setAlarmExFileInfo(JSON.toJSONString(info));
            result.add(d);
        }
        return result;
    }
}
