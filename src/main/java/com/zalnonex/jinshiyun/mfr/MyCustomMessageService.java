/*
 * Receives push messages from the Umeng push SDK, parses the intent's "body" JSON into a UMessage,
 * and routes it by display type: custom messages are only logged, notification messages become a
 * system notification. The static manager is set in onMessage and then read by getDefaultMode and
 * handleNotificationMessage, so neither may run before onMessage. msg.builder_id picks both the
 * alarm sound and the channel: 1 takes the warning sound and the channel_id group, any other value
 * takes the mobiledetection sound and the channel_mobile_detection_id group. Click and dismiss
 * PendingIntents are attached before posting, and the shown message is then reported back through
 * UTrack.
 */
package com.zalnonex.jinshiyun.mfr;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.zalnonex.jinshiyun.R;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyCustomMessageService extends UmengMessageService {
    private static final String TAG = "MyCustomMessageService";
    /**
     * Shared by the static getDefaultMode, which has no Context of its own to fetch the service,
     * so it stays null until onMessage has run once.
     */
    public static NotificationManager manager;
    /**
     * Ids of the channels this class creates itself: channel_id for builder_id 1,
     * channel_mobile_detection_id for every other builder_id.
     */
    public static String channel_id = "9004";
    public static String channel_mobile_detection_id = "9005";
    /**
     * These two ids are only looked up, never created here; when a channel with one of them
     * already exists it is used in place of the matching locally created channel.
     */
    public static String mi_Humanoid_detection_channel_id = "mipush|com.zalnonex.jinshiyun|115692";
    public static String mi_mobile_detection_channel_id = "mipush|com.zalnonex.jinshiyun|115738";

    @Override
    public void onMessage(Context context, Intent intent) {

        LogUtils.d(TAG, "MyNotify", "onMessage");
        try {
            // Must be assigned before the handlers run, because getDefaultMode and the final
            // notify call both read this static field.
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 可以通过"body"取得消息体
            String message = intent.getStringExtra("body");
            // A missing or malformed body throws here and is caught below, so that message is
            // dropped after a printed stack trace and nothing is shown.
            UMessage msg = new UMessage(new JSONObject(message));
            // Display types other than notification and custom fall through both branches and are
            // ignored.
            if (UMessage.DISPLAY_TYPE_NOTIFICATION.equals(msg.display_type)) {
                // 处理通知消息
                handleNotificationMessage(msg);
            } else if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
                // 处理自定义消息
                handleCustomMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理自定义消息
     */
    private void handleCustomMessage(UMessage msg) {
        LogUtils.d(TAG, "MyNotify", "handleCustomMessage" + msg.getRaw().toString());
    }

    /**
     * 设置消息通道
     */
    public static NotificationChannel getDefaultMode(Uri sound, int builder_id){
        // Lookup order: builder_id 2 with the 115738 channel present returns that channel at once;
        // builder_id 1 with the 115692 channel present returns that one; otherwise a channel is
        // built and registered.
        if (manager.getNotificationChannel(mi_mobile_detection_channel_id)!=null&&builder_id!=1) {
            return manager.getNotificationChannel(mi_mobile_detection_channel_id);
        }
        if (manager.getNotificationChannel(mi_Humanoid_detection_channel_id)!=null&&builder_id==1) {
            return manager.getNotificationChannel(mi_Humanoid_detection_channel_id);
        }
        AudioAttributes build = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        // builder_id 1 gives id "9004", anything else "9005", so with no matching existing channel
        // each alarm kind gets its own channel and its own sound.
        NotificationChannel channel = new NotificationChannel(builder_id==1?channel_id:channel_mobile_detection_id, "报警通知", NotificationManager.IMPORTANCE_HIGH);
        // On Android O and later the sound set on the channel is what plays, which is why the
        // sound Uri is passed in rather than set on the builder.
        channel.setSound(sound,build);
        channel.setShowBadge(true);
        channel.setDescription("报警消息");
        channel.enableVibration(true);//是否震动
        channel.enableLights(true); //是否闪灯
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        manager.createNotificationChannel(channel);
        return channel;
    }

    /**
     * 处理通知消息 准备发送通知
     */
    private void handleNotificationMessage(UMessage msg) {

        LogUtils.d(TAG, "MyNotify", "handleNotificationMessage");
        //在这里写处理通知的代码
        Notification.Builder builder = null;
        Uri sound;
        if (msg.builder_id==1) {
            sound = Uri.parse("android.resource://" + this.getPackageName() +"/"+ R.raw.warning);
        }else {
            sound = Uri.parse("android.resource://" + this.getPackageName() +"/"+ R.raw.mobiledetection);
        }
        // Channels exist only from Android O, so older devices get the sound directly on the
        // builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel defaultMode = MyCustomMessageService.getDefaultMode(sound,msg.builder_id);
            builder = new Notification.Builder(this,defaultMode.getId());
        }else {
            builder = new Notification.Builder(this);
           builder.setSound(sound);
        }

        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setVibrate(new long[]{0,500,1000}) // 设置震动
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher_icon)
                .setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true);

        Notification notification = builder.build();

        //获取PendingIntent
        PendingIntent pendingIntent = getClickPendingIntent(this, msg);
        PendingIntent pendingDeleteIntent = getDismissPendingIntent(this, msg);
        notification.deleteIntent = pendingDeleteIntent;
        notification.contentIntent = pendingIntent;
        // OR-ing keeps whatever defaults are already set and adds all of them except the default sound.
        notification.defaults = notification.defaults |(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND);
        // Using elapsed milliseconds as the id gives each alert a different id, so a new alarm
        // adds a notification rather than replacing the previous one.
        manager.notify(((int) SystemClock.elapsedRealtime()), notification);
        //上报消息到友盟后台
        UTrack.getInstance().trackMsgShow(msg, notification);
    }

    public static PendingIntent getClickPendingIntent(Context context, UMessage msg) {
        Intent intent = new Intent(context,
                MyCustomNotificationClickActivity.class);
        intent.setPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The click activity receives the full raw message JSON under the same "body" key that
        // onMessage reads.
        intent.putExtra("body", msg.getRaw().toString());
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is only added from Android M, the first level that defines it;
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent that matches this one.
            flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code comes from the current time, so PendingIntents for different messages
        // get different codes and do not share extras.
        return PendingIntent.getActivity(context, (int)
                System.currentTimeMillis(), intent, flags);
    }
    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {
        // Delegates to the Umeng handler, which builds the intent sent when the user swipes the
        // notification away.
        return new UmengMessageHandler().getDismissPendingIntent(context, msg);

    }
}
