/*
 * Int state codes for a device configuration view: hidden, update failed, update succeeded,
 * visible, and not yet loaded.
 */
package com.zalnonex.jinshiyun.ui.imageconfig;

public class DevConfigState {
    public final static int DEV_CONFIG_VIEW_INVISIABLE = -1;
    public final static int DEV_CONFIG_UPDATE_FAILED = 0;
    public static int DEV_CONFIG_UPDATE_SUCCESS = 1;
    public final static int DEV_CONFIG_VIEW_VISIABLE = 2;
    public static final int DEV_CONFIG_UNLOAD = 3;
}
