// Stand-in for JPush (cn.jpush.android), a push vendor SDK that is not served: a command result as handed to JPushMessageService.
package cn.jpush.android.api;

public class CmdMessage {
}
