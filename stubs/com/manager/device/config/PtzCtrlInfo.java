// Stand-in for the camera maker's FunSDK (native, not served): PtzCtrlInfo, one PTZ (pan/tilt) move request.
package com.manager.device.config;

public class PtzCtrlInfo {
    private String devId;
    private int chnId;
    /** 0 up, 1 down, 2 left, 3 right, 4 left-up, 5 left-down, 6 right-up, 7 right-down. */
    private int ptzCommandId;
    /** True ends the move. */
    private boolean stop;
    /** 1 (slowest) to 8. */
    private int speed;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getChnId() {
        return chnId;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    public int getPtzCommandId() {
        return ptzCommandId;
    }

    public void setPtzCommandId(int ptzCommandId) {
        this.ptzCommandId = ptzCommandId;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
