// Stand-in for JPush (cn.jpush.android), a push vendor SDK that is not served: a tag/alias/mobile-number operation result as handed to JPushMessageService.
package cn.jpush.android.api;

public class JPushMessage {
}
