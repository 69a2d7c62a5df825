// Stand-in for Umeng U-Push (com.umeng.message): the served push 6.0.1 lacks this API and ships native code. Result of PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
