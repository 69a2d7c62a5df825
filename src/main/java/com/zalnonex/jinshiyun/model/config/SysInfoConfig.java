/*
 * Serializable reply for the device system info query, mapped from JSON like the sample below. The
 * outer fields carry the result code, session and name, and SystemInfoBean holds model, version,
 * build and run time text plus the counts of audio, alarm, video, talk and other channels.
 */
package com.zalnonex.jinshiyun.model.config;

import java.io.Serializable;

public class SysInfoConfig implements Serializable {

//    {"Ret":100,"SessionID":"0x00000019","Name":"SystemInfo","SystemInfo":
//        {"UpdataType":"","UpdataTime":"","DeviceModel":"244P",
//        "EncryptVersion":"Unknown","HardWareVersion":"Unknown",
//        "SoftWareVersion":"2.700.00IPC01.0.R","BuildTime":"2021-11-27 17:51:00",
//        "DeviceRunTime":"5655",
//        "HardWare":"","AudioInChannel":1,"AlarmInChannel":0,"AlarmOutChannel":0,
//        "VideoInChannel":0,"VideoOutChannel":0,"DigChannel":0,"TalkInChannel":0,
//        "TalkOutChannel":0,"CombineSwitch":0,"ExtraChannel":0
//    }
//    }

    public int Ret;
    public String SessionID;
    public String Name;
    /**
     * Null if the reply has no "SystemInfo" object.
     */
    public SystemInfoBean SystemInfo;
    public static class SystemInfoBean implements Serializable {
        public String UpdataType;
        public String UpdataTime;
        public String DeviceModel;
        public String EncryptVersion;
        public String HardWareVersion;
        public String SoftWareVersion;
        public String BuildTime;
        /**
         * Not present in the sample reply, so it stays null whenever the device omits it.
         */
        public String SerialNo;
        /**
         * Kept as a String because the device sends it quoted, for example "5655" in the sample.
         */
        public String DeviceRunTime;
        public String HardWare;
        /**
         * The channel counts arrive as plain JSON numbers and map to ints; in the sample
         * AudioInChannel is 1 and the others are 0.
         */
        public int AudioInChannel;
        public int AlarmInChannel;
        public int AlarmOutChannel;
        public int VideoInChannel;
        public int VideoOutChannel;
        public int DigChannel;
        public int TalkInChannel;
        public int TalkOutChannel;
        public int CombineSwitch;
        public int ExtraChannel;
    }

}
