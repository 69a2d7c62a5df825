// Stand-in for Aliyun one-click carrier sign-in (com.mobile.auth.gatewayauth), a vendor sign-in SDK that is not served (local AARs with native code): the SDK's log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }

    boolean isLoggerEnable() {
        return loggerEnable;
    }
}
