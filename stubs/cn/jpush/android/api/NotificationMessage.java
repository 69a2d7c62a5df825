// Stand-in for JPush (cn.jpush.android), a push vendor SDK that is not served: a notification as handed to JPushMessageService.
package cn.jpush.android.api;

public class NotificationMessage {

    /** The notification's extra fields as a JSON string. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
