// Stand-in for the camera maker's FunSDK (native, not served): IFunSDKResult, the receiver of SDK answers.
package com.lib;

import android.os.Message;

public interface IFunSDKResult {
    /**
     * msg.what: message id; msg.arg1: result (negative = error code, otherwise OK or a count);
     * msg.arg2: extra value. Delivered on the main looper.
     */
    int OnFunSDKResult(Message msg, MsgContent ex);
}
