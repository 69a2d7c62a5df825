// Stand-in for the camera maker's FunSDK (native, not served): RecordPlayerAttribute, the state of a playback window.
package com.manager.device.media.attribute;

public class RecordPlayerAttribute extends PlayerAttribute {
    /** Normal cloud recordings, or short clips (searched and played with the short-video query). */
    public enum RECORD_LEN_TYPE {
        RECORD_LEN_NORMAL, RECORD_LEN_SHORT
    }

    /** 0 normal, 1..3 faster, -1..-3 slower. */
    private int playSpeed;
    private RECORD_LEN_TYPE recordLenType = RECORD_LEN_TYPE.RECORD_LEN_NORMAL;

    public RecordPlayerAttribute(String devId) {
        super(devId);
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }

    public RECORD_LEN_TYPE getRecordLenType() {
        return recordLenType;
    }

    public void setRecordLenType(RECORD_LEN_TYPE recordLenType) {
        this.recordLenType = recordLenType;
    }
}
