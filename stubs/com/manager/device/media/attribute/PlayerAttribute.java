// Stand-in for the camera maker's FunSDK (native, not served): PlayerAttribute, the state of one player window.
package com.manager.device.media.attribute;

public class PlayerAttribute {
    private String devId;
    private int chnnel;
    private int playHandle;
    /** See MediaManager's PLAY_STATE_* values; a new player is stopped. */
    private int playState = 4;
    /** 0 main stream, 1 sub stream. */
    private int streamType;
    private boolean sound;
    private boolean record;

    public PlayerAttribute(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getChnnel() {
        return chnnel;
    }

    public void setChnnel(int chnnel) {
        this.chnnel = chnnel;
    }

    /** 0 when nothing is open. */
    public int getPlayHandle() {
        return playHandle;
    }

    public void setPlayHandle(int playHandle) {
        this.playHandle = playHandle;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }
}
