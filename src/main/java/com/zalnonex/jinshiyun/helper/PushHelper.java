/*
 * Sets up the Umeng push SDK and decides how its messages become notifications and taps. preInit
 * and init both give UMConfigure the same APP_KEY and CHANNEL; init also turns SDK logging off and
 * calls registerDevicePush only in the main process. pushSetting gives the shared PushAgent three
 * things. The first is a message handler that builds each notification, picking its sound and
 * channel from the message's builder_id. The second is a click handler that turns extras carrying
 * a notifyType into a NotifyPushBean for SplashActivity. The third is MyCustomMessageService as
 * the push intent service.
 */
package com.zalnonex.jinshiyun.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.mfr.MyCustomMessageService;
import com.zalnonex.jinshiyun.model.common.NotifyPushBean;
import com.zalnonex.jinshiyun.ui.user.SplashActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushHelper {

    /**
     * Tag passed to LogUtils by the handler callbacks; the log line in pushSetting itself uses a
     * different tag.
     */
    public static final String TAG = "PushHelper";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
    }

    public static void init(Context context) {

        //自动采集设备信息和唯一标识
        UMConfigure.init(context,
                PushConstants.APP_KEY,
                PushConstants.CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
        );

        //是否显示日志
        boolean logEnabled = false;
        // false keeps UMConfigure log output off; set it to true to see SDK logs while debugging.
        UMConfigure.setLogEnabled(logEnabled);

        //主进程初始化
        boolean isMainProgress = UMUtils.isMainProgress(context);
        // init can run in every process the app starts, and this check keeps device push
        // registration out of secondary processes.
        if (isMainProgress) {
            //主进程初始化SDK推送部分
            registerDevicePush(context);
        }
    }

    //注册APP推送
    private static void registerDevicePush(Context mContext) {
    }

    /**
     * Configures the PushAgent in order: message handler first, then click handler, then the
     * intent service class.
     */
    private static void pushSetting(Context mContext) {
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        mPushAgent.setDisplayNotificationNumber(0);
        LogUtils.d("SplashActivity", "MyNotify", "pushSetting推送设置");
        /*
         * 自定义接收消息的处理方式
         */

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Runs the SDK default handling first; this override only adds logging.
                super.dealWithCustomMessage(context, msg);
                LogUtils.d(TAG, "MyNotify", "custom receiver:\n" + msg.getRaw().toString());
            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {

                LogUtils.d(TAG, "MyNotify", "getNotification:\n" + msg.getRaw().toString());

                Uri sound;
                // builder_id picks the sound: 1 gives R.raw.sound1, and any other value, such as
                // 0, gives R.raw.sound2; the same id also goes to the channel lookup below.
                if (msg.builder_id == 1) {
                    // Builds an android.resource URI from the package name plus the raw resource
                    // id, which the notification can play.
                    sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.sound1);
                } else {
                    sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.sound2);
                }
                NotificationCompat.Builder builder;


                // From API 26 notifications are posted through a channel, so the builder takes the
                // id of the channel that MyCustomMessageService.getDefaultMode returns for this
                // sound and builder_id.
                if (Build.VERSION.SDK_INT >= 26) {

                    NotificationChannel channel = MyCustomMessageService.getDefaultMode(sound, msg.builder_id);
                    builder = new NotificationCompat.Builder(context, channel.getId());

                } else {
                    //低版本兼容
                    builder = new NotificationCompat.Builder(context);
                }

                // Title, text and ticker come straight from the message; the vibrate pattern waits
                // 0 ms, vibrates 500 ms, then pauses 1000 ms.
                builder.setContentTitle(msg.title)
                        .setContentText(msg.text)
                        .setTicker(msg.ticker)
                        .setSound(sound)
                        .setVibrate(new long[]{0, 500, 1000})
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher_icon)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setCategory(NotificationCompat.CATEGORY_REMINDER)
                        .setAutoCancel(true);

                Notification notification = builder.build();

                // Uses the click and dismiss intents that the SDK handler provides, instead of
                // intents built here.
                PendingIntent clickPendingIntent = getClickPendingIntent(context, msg);
                PendingIntent dismissPendingIntent = getDismissPendingIntent(context, msg);

                notification.deleteIntent = dismissPendingIntent;
                notification.contentIntent = clickPendingIntent;
                notification.sound = sound;
                return notification;
            }

            /**
             * 通知消息的回调方法
             * */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                LogUtils.d(TAG, "MyNotify", "notification receiver:\n" + msg.getRaw().toString());

            }
        };

        mPushAgent.setMessageHandler(messageHandler);

        /*
         * 自定义通知栏打开动作
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                LogUtils.d(TAG, "MyNotify", "click open activity:\n" + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                // Does not call super.launchApp; the extras decide between the SDK's openActivity
                // and starting SplashActivity with a NotifyPushBean.
                LogUtils.d(TAG, "MyNotify", "click launch app:\n" + msg.getRaw().toString());


                Map<String, String> extra = msg.getExtra();
                // Without extras there is nothing to route, so it falls back to
                // super.openActivity.
                if (extra == null) {
                    super.openActivity(context, msg);
                    return;
                }
                // Any of these four keys may be absent and then stays null; only notifyType is
                // checked.
                String notifyType = extra.get("notifyType");
                String deviceId = extra.get("deviceId");
                String webUrl = extra.get("webUrl");
                String userId = extra.get("userId");
                // Example: extras holding only notifyType=1 give NotifyPushBean(1, null, null,
                // null) for SplashActivity; a missing or empty notifyType falls back to
                // super.openActivity.
                if (notifyType == null || notifyType.isEmpty()) {
                    super.openActivity(context, msg);
                } else {
                    NotifyPushBean pushBean = new NotifyPushBean(notifyType, deviceId, webUrl, userId);
                    SplashActivity.Companion.start(context, pushBean);
                }

            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                LogUtils.d(TAG, "MyNotify", "click open deeplink:\n" + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                LogUtils.d(TAG, "MyNotify", "dismissNotification:\n" + msg.getRaw().toString());
            }
        };
        // The click callbacks above take effect once this handler is set on the agent.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        //设置自定义推送服务
        mPushAgent.setPushIntentServiceClass(MyCustomMessageService.class);
    }
}
