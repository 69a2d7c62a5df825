package com.zalnonex.jinshiyun.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The device's "Detect.DetectTrack" config (motion tracking), read and written with fastjson. The
 * reply nests the values under the config name, next to Name and SessionID, e.g.
 * {"Name":"Detect.DetectTrack","SessionID":"0x00000002",
 * "Detect.DetectTrack":{"Enable":1,"Sensitivity":1,"ReturnTime":60}};
 * the whole object is sent back on save.
 */
public class DevDetectTrackBean implements Serializable {

    /**
     * Written back under these exact names on save, so renaming a field changes the key sent.
     */
    public String Name;
    public String SessionID;

    /**
     * The key contains a dot, so it is mapped explicitly.
     */
    @JSONField(name = "Detect.DetectTrack")
    public DetectTrack detectTrack;

    /**
     * Serializable like the outer bean, whose field it is.
     */
    public static class DetectTrack implements Serializable {
        /** 1 tracking on, 0 off. */
        public int Enable;
        /** Index of the sensitivity level, 0 = lowest. */
        public int Sensitivity;
        /** Seconds without motion before the camera returns to its guard position. */
        public int ReturnTime;
    }
}
