package com.zalnonex.jinshiyun.model.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The device's "Alarm.IntellAlertAlarm" config (alert bell on alarm and its voice), read and
 * written with Gson. The reply nests the values under the config name, next to Name and
 * SessionID, e.g. {"Name":"Alarm.IntellAlertAlarm","SessionID":"0x00000002",
 * "Alarm.IntellAlertAlarm":{"Enable":true,"EventHandler":{"VoiceType":24}}};
 * the whole object is sent back on save.
 */
public class IntelligentAlarmConfig implements Serializable {

    /**
     * Name and SessionID are kept so the save echoes them back to the device.
     */
    public String Name;
    public String SessionID;

    @SerializedName("Alarm.IntellAlertAlarm")
    private AlertAlarm alertAlarmDTO;

    /**
     * Never null: a reply without the section gets an empty (disabled) one.
     */
    public AlertAlarm getAlertAlarmDTO() {
        if (alertAlarmDTO == null) {
            // The new object is stored in the field, so setEnable on it reaches the saved JSON.
            alertAlarmDTO = new AlertAlarm();
        }
        return alertAlarmDTO;
    }

    public static class AlertAlarm implements Serializable {
        @SerializedName("Enable")
        private boolean enable;

        /**
         * Unlike the section, EventHandler is never created on demand. Callers must check for null
         * before setting a voice.
         */
        @SerializedName("EventHandler")
        private EventHandler eventHandler;

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Null when the reply has no EventHandler.
         */
        public EventHandler getEventHandler() {
            return eventHandler;
        }
    }

    public static class EventHandler implements Serializable {
        /**
         * The alarm voice, a VoiceEnum of the device's "Ability.VoiceTipType" list; null when the
         * reply has none.
         */
        @SerializedName("VoiceType")
        private Integer voiceType;

        /**
         * Integer rather than int keeps a missing VoiceType apart from 0.
         */
        public Integer getVoiceType() {
            return voiceType;
        }

        /**
         * With Gson's default settings null fields are not written, so setting null leaves
         * VoiceType out of the saved JSON.
         */
        public void setVoiceType(Integer voiceType) {
            this.voiceType = voiceType;
        }
    }
}
