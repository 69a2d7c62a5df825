package com.zalnonex.jinshiyun.model.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The device's "Dev.LP4GLedParameter" config (sound-and-light alarm LED), read and written with
 * Gson. The reply nests the values under the config name, next to Name and SessionID, e.g.
 * {"Name":"Dev.LP4GLedParameter","SessionID":"0x00000002","Dev.LP4GLedParameter":{"Type":1}};
 * the whole object is sent back on save.
 */
public class CfgLpLedParameterConfig implements Serializable {

    /**
     * Name and SessionID are kept so the save sends back what the device sent.
     */
    public String Name;
    public String SessionID;

    /**
     * The key contains a dot, so it needs SerializedName. The field is null when the reply lacks
     * the section.
     */
    @SerializedName("Dev.LP4GLedParameter")
    public LpLedParameter lpLedParameter;

    /**
     * type is 0 when the reply has no Type, which is below the first mode, 1.
     */
    public static class LpLedParameter implements Serializable {
        /**
         * Control mode, counted from 1 (the dialog lists the modes in this order).
         */
        @SerializedName("Type")
        public int type;
    }
}
