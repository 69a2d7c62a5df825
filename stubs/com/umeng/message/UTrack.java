// Stand-in for Umeng U-Push (com.umeng.message): the served push 6.0.1 lacks the API the app uses and ships native code. Message statistics; there is no Umeng backend to report to here.
package com.umeng.message;

import android.app.Notification;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance() {
        return INSTANCE;
    }

    /** Logs the shown message; nothing is sent, as there is no Umeng service here. */
    public void trackMsgShow(UMessage msg, Notification notification) {
        Log.d("UTrack", "message shown, not reported (no Umeng service): " + msg.getRaw());
    }
}
