package com.zalnonex.jinshiyun.mfr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalnonex.jinshiyun.model.common.NotifyPushBean;
import com.zalnonex.jinshiyun.ui.activity.MainActivity;
import com.zalnonex.jinshiyun.ui.user.SplashActivity;
import com.zalnonex.jinshiyun.utils.ActivityManager;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import java.util.Map;

/**
 * Opened when one of the notifications posted by MyCustomMessageService is tapped. The "body"
 * extra holds the raw Umeng message; its extras are routed like a JPush notification click, and
 * the screen closes at once.
 */
public class MyCustomNotificationClickActivity extends Activity {
    private static final String TAG = "MyCustomNotificationClickActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unreadable body just opens the app.
        try {
            String body = getIntent().getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(body));
            LogUtils.d(TAG, "MyNotify", "click:" + body);
            handleClick(msg);
        } catch (Exception e) {
            LogUtils.d(TAG, "Exception", e.toString());
            openApp();
        }
        // Runs on both paths, so this screen never stays open.
        finish();
    }

    /**
     * With no notifyType the app is just opened. Otherwise the push bean goes to the running main
     * screen on "notify_j_push_to_main", or the app starts from SplashActivity with it.
     */
    private void handleClick(UMessage msg) {
        Map<String, String> extra = msg.getExtra();
        // A message without extras is treated as having no notifyType.
        String notifyType = extra == null ? null : extra.get("notifyType");
        if (notifyType == null || notifyType.isEmpty()) {
            openApp();
            return;
        }
        // deviceId, webUrl and userId are each null when the extras lack them.
        NotifyPushBean pushBean = new NotifyPushBean(notifyType, extra.get("deviceId"), extra.get("webUrl"), extra.get("userId"));
        // When MainActivity is already in the stack, the bean is posted to that running screen
        // instead of starting the app again.
        if (ActivityManager.INSTANCE.isActivityExistsInStack(MainActivity.class)) {
            LiveEventBus.get("notify_j_push_to_main").post(pushBean);
        } else {
            // On a cold start the bean travels through SplashActivity.
            SplashActivity.Companion.start(this, pushBean);
        }
    }

    private void openApp() {
        // getLaunchIntentForPackage returns null when the package has no launcher activity. In
        // that case nothing opens.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK starts the app's task or brings it forward, apart from this screen, which
            // finishes right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
