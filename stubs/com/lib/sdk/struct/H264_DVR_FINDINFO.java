// Stand-in for the camera maker's FunSDK (native, not served): H264_DVR_FINDINFO, the file-search request sent to the device.
package com.lib.sdk.struct;

public class H264_DVR_FINDINFO {
    /** Recordings. */
    public static final int FILE_TYPE_RECORD = 0;
    /** Pictures. */
    public static final int FILE_TYPE_PICTURE = 1;

    public int st_0_nChannelN;
    public int st_1_nFileType;
    public SDK_SYSTEM_TIME st_2_startTime = new SDK_SYSTEM_TIME();
    public SDK_SYSTEM_TIME st_3_endTime = new SDK_SYSTEM_TIME();
}
