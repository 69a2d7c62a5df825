// Stand-in for the camera maker's FunSDK (native, not served): AlarmInfoBean, an alarm config value (e.g. Alarm.PIR).
package com.lib.sdk.bean;

public class AlarmInfoBean {
    public boolean Enable;
}
