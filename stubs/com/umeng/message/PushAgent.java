// Stand-in for Umeng U-Push (com.umeng.message): the served push 6.0.1 lacks the API the app uses and ships native code. There is no Umeng push service here, so registration fails.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {

    /** Error code given to onFailure: no push service to register with. */
    public static final String ERROR_NO_SERVICE = "-1";

    private static final String TAG = "PushAgent";

    /**
     * The served Umeng common SDK (UMConfigure.init) looks for this field to tell a U-Push of 6.2
     * or later from an older one, and otherwise logs and toasts a version warning. This stand-in
     * has the later API (api.UPushRegisterCallback).
     */
    private static boolean isZyb = true;

    private static PushAgent instance;

    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private Class<? extends UmengMessageService> pushIntentServiceClass;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
        Log.d(TAG, "onAppStart: no Umeng push service in this build");
    }

    /** Reports onFailure on the main thread: no Umeng push service is reachable from here. */
    public void register(UPushRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(ERROR_NO_SERVICE, "no Umeng push service here, no device token"));
    }

    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }
}
