// Stand-in for Umeng U-Push (com.umeng.message): the served push 6.0.1 lacks the API the app uses and ships native code. Turns a received message into a notification.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** Broadcast sent when the user clears a push notification. */
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.umeng.message.action.NOTIFICATION_DISMISSED";

    /** Custom messages are for the app to handle; nothing is shown. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** Posts the notification getNotification builds, if it builds one. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify((int) SystemClock.elapsedRealtime(), notification);
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /** Opens the app's launcher activity with the message JSON in the "body" extra. */
    public PendingIntent getClickPendingIntent(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) intent = new Intent().setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("body", msg.getRaw().toString());
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sends ACTION_NOTIFICATION_DISMISSED within the app, with the message JSON in "body". */
    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {
        Intent intent = new Intent(ACTION_NOTIFICATION_DISMISSED).setPackage(context.getPackageName());
        intent.putExtra("body", msg.getRaw().toString());
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
