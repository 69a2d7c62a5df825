/*
 * Receives JPush callbacks and mostly just logs them. Apart from a broadcast on registration, only
 * a notification tap leads to action. The tap's extras JSON is parsed into a NotifyPushBean. The
 * bean is posted on the LiveEventBus key notify_j_push_to_main when MainActivity is already in the
 * activity stack; otherwise it is handed to SplashActivity. Button taps are matched against three
 * action extras and logged. Tag, alias and mobile number results are logged before the superclass
 * handles them.
 */
package com.zalnonex.jinshiyun.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalnonex.jinshiyun.model.common.NotifyPushBean;
import com.zalnonex.jinshiyun.ui.activity.MainActivity;
import com.zalnonex.jinshiyun.ui.user.SplashActivity;
import com.zalnonex.jinshiyun.utils.ActivityManager;

/**
 * 极光推送，推送消息接收主包实现类，用来接收消息
 */
public class PushMessageService extends JPushMessageService {
    /**
     * Tag passed to LogUtils and Log by every callback here.
     */
    private final static String TAG = "PushMessageService";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.d(TAG, "onMessage", "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.d(TAG, "onNotifyMessageOpened", notificationMessage);
        LogUtils.d(TAG, "onNotifyMessageOpened", notificationMessage.notificationExtras);
        // A tap whose notification has no extras is only logged, and no screen is opened.
        if (notificationMessage.notificationExtras != null) {
            try {
                Gson gson = new Gson();
                // notificationExtras is a JSON string; keys it lacks are simply not set on the
                // bean, and malformed JSON throws into the catch below.
                NotifyPushBean notifyPushBean = gson.fromJson(notificationMessage.notificationExtras, NotifyPushBean.class);
                LogUtils.d(TAG, "notifyPushBean", notifyPushBean);
                // MainActivity in the stack means the app is already running, so the bean is
                // posted on notify_j_push_to_main instead of starting SplashActivity again.
                if (ActivityManager.INSTANCE.isActivityExistsInStack(MainActivity.class)) {
                    LogUtils.d(TAG, "MyNotify", "app已经打开过");
                    LiveEventBus.get("notify_j_push_to_main").post(notifyPushBean);
                } else {
                    SplashActivity.Companion.start(context, notifyPushBean);
                }
            } catch (Exception e) {
                // Parse errors and failures while posting or starting the activity are logged and
                // swallowed.
                LogUtils.d(TAG, "Exception", e.toString());
            }

        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.d(TAG, "onMultiActionClicked", "用户点击了通知栏按钮");
        // Reads the action extra carried by the tapped notification button; this string picks the
        // branch below.
        String nActionExtra = intent.getExtras().getString(JPushInterface.EXTRA_NOTIFICATION_ACTION_EXTRA);

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        LogUtils.d(TAG, "onMultiActionClicked", "nActionExtra:" + nActionExtra);
        // A button without an action extra stops here after logging.
        if (nActionExtra == null) {
            LogUtils.d(TAG, "onMultiActionClicked", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null:");
            return;
        }
        LogUtils.d(TAG, "onMultiActionClicked", "nActionExtra:" + nActionExtra);
        // Each of the three known values logs its own line; any other string logs the
        // undefined-button line.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(
            final Context context,
            NotificationMessage message) {
        // Arrival only logs the message and its extras; nothing is shown or routed here.
        LogUtils.d(TAG, "onNotifyMessageDismiss", "[onNotifyMessageArrived] " + message);
        LogUtils.d(TAG, "onNotifyMessageDismiss", "[onNotifyMessageArrived] " + message.notificationExtras);

    }

    @Override
    public void onNotifyMessageDismiss(
            Context context,
            NotificationMessage message) {
        LogUtils.d(TAG, "onNotifyMessageDismiss", "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registerId) {
        LogUtils.d(TAG, "onRegister", "registrationId:" + registerId);
        // Sends a broadcast with action com.jiguang.demo.register and no extras, so the
        // registration id itself is not attached.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    @Override
    public void onConnected(final Context context, boolean isConnected) {

        LogUtils.d(TAG, "onConnected", "onConnected:" + isConnected);

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.d(TAG, "onCommandResult", "cmdMessage:" + cmdMessage);

    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.d(TAG, "onTagOperatorResult", "jPushMessage:" + jPushMessage.toString());
        // Logs the result, then keeps the superclass handling.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.d(TAG, "onCheckTagOperatorResult", "jPushMessage:" + jPushMessage.toString());
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

        LogUtils.d(TAG, "onAliasOperatorResult", "jPushMessage:" + jPushMessage.toString());
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.d(TAG, "onMobileNumberOperatorResult", "jPushMessage:" + jPushMessage.toString());
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Here the superclass runs first, then the on/off state and source are logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.d(TAG, "onNotificationSettingsCheck", "isOn:" + isOn + ",source:" + source);
    }

}
