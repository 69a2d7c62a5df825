/*
 * String keys and secrets for the push SDK setup; PushHelper passes APP_KEY and CHANNEL to
 * UMConfigure in both preInit and init.
 */
package com.zalnonex.jinshiyun.helper;

public class PushConstants {

    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * Changing CHANNEL changes the channel that both UMConfigure calls report.
     */
    public static final String CHANNEL = "master";

    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";

    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    public static final String MEI_ZU_APP_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_APP_KEY = "YOUR_MEIZU_APP_KEY";

    public static final String APP_MASTER_SECRET = "YOUR_UMENG_APP_MASTER_SECRET";

}
