// Stand-in for the camera maker's FunSDK (native, not served): DefaultConfigBean, the body of the OPDefaultConfig (factory reset) command.
package com.lib.sdk.bean;

public class DefaultConfigBean {
    /** Restore every config to its factory value. */
    public boolean allConfig;
}
