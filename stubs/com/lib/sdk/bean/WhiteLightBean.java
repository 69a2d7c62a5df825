// Stand-in for the camera maker's FunSDK (native, not served): WhiteLightBean, the Camera.WhiteLight config value.
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class WhiteLightBean {
    /** "Auto", "Close", "Intelligent", ... */
    @SerializedName("WorkMode")
    @JSONField(name = "WorkMode")
    private String workMode;

    @SerializedName("MoveTrigLight")
    @JSONField(name = "MoveTrigLight")
    private MoveTrigLight moveTrigLight = new MoveTrigLight();

    public String getWorkMode() {
        return workMode;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public MoveTrigLight getMoveTrigLight() {
        return moveTrigLight;
    }

    public void setMoveTrigLight(MoveTrigLight moveTrigLight) {
        this.moveTrigLight = moveTrigLight;
    }

    /** Light on motion. */
    public static class MoveTrigLight {
        @SerializedName("Level")
        @JSONField(name = "Level")
        private int level;

        /** Seconds. */
        @SerializedName("Duration")
        @JSONField(name = "Duration")
        private int duration;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
