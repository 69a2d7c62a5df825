package com.zalnonex.jinshiyun.model.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The device's "NetWork.SetEnableVideo" config (record a video clip on alarm), read and written
 * with Gson. The reply nests the values under the config name, next to Name and SessionID, e.g.
 * {"Name":"NetWork.SetEnableVideo","SessionID":"0x00000002","NetWork.SetEnableVideo":{"Enable":true}};
 * the whole object is sent back on save.
 */
public class EnableVideoConfig implements Serializable {

    /**
     * Name and SessionID are kept so the save echoes them back to the device.
     */
    public String Name;
    public String SessionID;

    /**
     * Gson sets this field directly, so a reply without the section leaves it null until the
     * getter fills it.
     */
    @SerializedName("NetWork.SetEnableVideo")
    private EnableVideo enableVideo;

    /**
     * Never null: a reply without the section gets an empty (disabled) one.
     */
    public EnableVideo getEnableVideo() {
        if (enableVideo == null) {
            // The new object is stored in the field, so edits made through it are included when
            // the config is saved.
            enableVideo = new EnableVideo();
        }
        return enableVideo;
    }

    public static class EnableVideo implements Serializable {
        /**
         * false when the reply has no Enable.
         */
        @SerializedName("Enable")
        private boolean enable;

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
