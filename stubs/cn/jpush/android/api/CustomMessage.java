// Stand-in for JPush (cn.jpush.android), a push vendor SDK that is not served: a custom (in-app) message as handed to JPushMessageService.
package cn.jpush.android.api;

public class CustomMessage {
}
