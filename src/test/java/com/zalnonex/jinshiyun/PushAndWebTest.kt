/*
 * Robolectric tests that drive the app through its own screens and services against AppRun's
 * server. They cover push-token upload and alarm-push registration, opening JPush and Umeng
 * notifications, the in-app WebView with its bridge, and coupon events. setUp gives each test a
 * fresh AppRun, marks the network online, registers disk stats, resets StubCameras and the Umeng
 * event list, closes every activity and signs out. Most tests begin with signIn, which walks the
 * splash, SMS login and home screens. They then read what the app asked to start through asked(),
 * which removes one recorded Intent per call and returns null when none is left. UmengAnalytics
 * stands in for MobclickAgent.onEventObject, so event ids collect in a list that the coupon test
 * counts.
 */
package com.zalnonex.jinshiyun

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.lib.stub.StubCameras
import com.manager.push.XMPushManager
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.jpush.PushMessageService
import com.zalnonex.jinshiyun.mfr.MyCustomMessageService
import com.zalnonex.jinshiyun.mfr.MyCustomNotificationClickActivity
import com.zalnonex.jinshiyun.push.DevPushService
import com.zalnonex.jinshiyun.ui.activity.AddDeviceActivity
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.activity.LoginActivity
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.user.SplashActivity
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.DateTimeHelper
import com.zalnonex.jinshiyun.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** Umeng's analytics service as far as the app reaches it: the events it would have received. */
@Implements(MobclickAgent::class)
class UmengAnalytics {
    /**
     * Static state, so received outlives each test and must be cleared in setUp before counts mean
     * anything.
     */
    companion object {
        /**
         * Holds only event ids, in call order; duplicates are kept, which is what lets the coupon
         * test count repeated reports.
         */
        val received = ArrayList<String>()

        @JvmStatic
        @Implementation
        fun onEventObject(context: Context, eventId: String, map: Map<String, Any>) {
            // The context and the event's map are dropped, so tests can assert which events fired
            // but not their fields.
            received += eventId
        }
    }
}

/** The push token and alarm-push service, notifications opened, in-app web pages and app events. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [UmengAnalytics::class], instrumentedPackages = ["com.umeng.analytics"])
class PushAndWebTest {
    /**
     * Rebuilt in every setUp, so no activity or window lookup carries over from another test.
     */
    private lateinit var run: AppRun
    /**
     * A getter on AppRun's shared server rather than on the per-test run, so accounts, codes and
     * events recorded by other tests in this JVM stay visible; hence the filtering by userId.
     */
    private val server get() = AppRun.server

    @Before
    fun setUp() {
        // Built before any system service is touched, because everything below reads run.app.
        run = AppRun()
        // The phone is online (the app sends nothing otherwise) and has room (the home screen warns at 2 GB free).
        val cm = run.app.getSystemService(ConnectivityManager::class.java)
        // The capability is set on the active network, which is the one the app checks before each
        // request.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Half the data directory's blocks are registered as free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_388_608, 4_194_304, 4_194_304)
        // Clears cameras left registered by earlier tests, so pushLinked in the token test starts
        // false.
        StubCameras.reset()
        UmengAnalytics.received.clear()
        // Activities and the session outlive a test in this JVM: each test starts signed out with no screen open.
        ActivityManager.finishAllActivity { }
        // Without this, signIn would find a session and the splash screen would skip the login
        // screen that signIn expects.
        UserInfoManager.clearUserInfo()
        // Consent is already given, so the splash screen goes straight to loading the
        // configuration instead of stopping at the privacy prompt that SignInTest's first-run test
        // goes through.
        MMKV.defaultMMKV().encode("isAgreePrivacy", true)
    }

    // ------------------------------------------------------------------ helpers

    private fun tap(id: Int) {
        // Windows are searched from the topmost down, so a dialog's view wins over one with the
        // same id behind it; firstNotNullOf throws if no window has the id.
        run.windows().reversed().firstNotNullOf { it.findViewById<android.view.View>(id) }.performClick()
        run.settle()
    }

    private fun type(id: Int, text: String) {
        // Uses the same top-first lookup as tap; the text goes straight into the EditText without
        // key events.
        run.windows().reversed().firstNotNullOf { it.findViewById<EditText>(id) }.setText(text)
        run.settle(400)
    }

    /**
     * Labels match only as whole strings after trimming, so "Online chat" does not match "Online
     * chat room".
     */
    private fun shows(text: String) = run.texts().any { it.trim() == text }

    /**
     * Robolectric removes the Intent it returns, so a second call sees the next request or null;
     * the notification test relies on this to prove that nothing new was asked for.
     */
    private fun asked(): Intent? = shadowOf(run.app).nextStartedActivity

    /** From the app's start: the splash screen loads the configuration and opens the SMS login, which signs [phone] in. */
    private fun signIn(phone: String): MainActivity {
        run.start(SplashActivity::class.java)
        run.settle(1000)
        // The splash screen must have finished loading the configuration within the settle above,
        // or the cast fails.
        val login = run.follow() as LoginActivity
        type(R.id.et_login_phone, phone)
        tap(R.id.tv_login_code_get)
        // The code is read from the server's record, so the code request must have reached it;
        // otherwise the !! throws.
        type(R.id.et_login_code, server.lastCode(phone)!!)
        // Ticking the box directly avoids the consent dialog that login shows when the box is
        // clear.
        login.mBinding.cbLoginAgreement.isChecked = true
        tap(R.id.tv_login)
        run.settle(600)
        // The cast fails if login was refused, for example when the code did not match.
        return run.follow() as MainActivity
    }

    /**
     * Throws unless this phone has signed in at least once, so call it only after signIn.
     */
    private fun userId(phone: String) = server.account(phone)!!.userId

    // ------------------------------------------------------------------ push token and alarm-push service

    @Test
    fun pushTokenReachesTheServerAndTheAlarmPushRegisters() {
        // JPush has no registration id yet when the home screen is created and gets one just after; the app asks again a
        // second later.
        JPushInterface.setRegistrationID(run.app, "")
        // The id appears only at onActivityStarted of MainActivity, after the home screen was
        // created, so the token sent at creation is empty and only the later retry can carry it.
        run.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (activity is MainActivity) JPushInterface.setRegistrationID(run.app, "jpush-reg-13")
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        signIn("13800130021")
        // Advances the main looper by one second, which runs the retry that the home screen posted
        // with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        run.settle()
        // Only passes if the retry ran after the callback above had set the id.
        assertEquals("jpush-reg-13", server.account("13800130021")!!.pushToken)
        assertEquals(2, server.account("13800130021")!!.pushChannel)
        // The camera SDK's alarm push: the service the home screen started registers this install, so devices can be linked.
        val started = shadowOf(run.app).nextStartedService
        // The service is only recorded, not run; Robolectric does not create started services on
        // its own.
        assertEquals(DevPushService::class.java.name, started.component!!.className)
        val camera = StubCameras.camera("dev-push-13")
        // Linking before the service exists leaves the camera unlinked, which shows that
        // registration happens in the service's onCreate.
        XMPushManager().linkAlarm("dev-push-13", 0)
        run.settle(100)
        assertFalse(camera.pushLinked)
        // create() runs only onCreate, with the Intent the home screen used; onStartCommand is not
        // needed for linking to work.
        Robolectric.buildService(DevPushService::class.java, started).create()
        XMPushManager().linkAlarm("dev-push-13", 0)
        run.settle(100)
        assertTrue(camera.pushLinked)
    }

    // ------------------------------------------------------------------ notifications opened

    @Test
    fun jpushNotificationOpensThePageItNamesInTheRunningApp() {
        signIn("13800130022")
        // The service is created directly and its callback is invoked as JPush would invoke it,
        // with no real notification involved.
        val jpush = Robolectric.buildService(PushMessageService::class.java).create().get()
        jpush.onNotifyMessageOpened(run.app, NotificationMessage().apply {
            // notifyType "1" with a webUrl, and the userId of the signed-in account, so the app
            // acts on it.
            notificationExtras = """{"notifyType":"1","webUrl":"https://h5.example/promo/13","userId":"${userId("13800130022")}"}"""
        })
        run.settle()
        // The running app opens the page itself; no splash screen comes in between.
        val page = asked()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://h5.example/promo/13", page.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL))
        // A notification for another account is left alone.
        jpush.onNotifyMessageOpened(run.app, NotificationMessage().apply {
            // Same payload but a userId that no account here has.
            notificationExtras = """{"notifyType":"1","webUrl":"https://h5.example/promo/other","userId":"99999"}"""
        })
        run.settle()
        // Valid only because the asked() call above already removed the first page's Intent.
        assertEquals(null, asked())
    }

    @Test
    fun jpushNotificationStartsTheAppAtTheDevice() {
        signIn("13800130023")
        // The app is closed; opening the notification starts it from the splash screen.
        ActivityManager.finishAllActivity { }
        val jpush = Robolectric.buildService(PushMessageService::class.java).create().get()
        jpush.onNotifyMessageOpened(run.app, NotificationMessage().apply {
            notificationExtras = """{"notifyType":"4","deviceId":"dev-13","userId":"${userId("13800130023")}"}"""
        })
        // follow() yields the splash screen, so the app answers a notification in a closed app by
        // starting from the splash screen.
        assertTrue(run.follow() is SplashActivity)
        run.settle(1000)
        // Taken directly instead of through follow(), so its extras can be checked and then the
        // same Intent handed to run.start.
        val main = shadowOf(run.app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("4", main.getStringExtra("notifyType"))
        // The home screen reads notifyType "4" and the push data from this Intent and asks for the
        // device screen.
        run.start(MainActivity::class.java, main)
        val device = asked()!!
        assertEquals(DeviceContainerActivity::class.java.name, device.component!!.className)
        // The device id reaches DeviceContainerActivity inside a serializable DeviceIntent, not as
        // a plain string extra.
        val extra = device.getSerializableExtra(DeviceContainerActivity.KEY_DEVICE_INTENT) as DeviceContainerActivity.DeviceIntent
        assertEquals("dev-13", extra.deviceId)
    }

    @Test
    fun umengNotificationIsShownWithTheAlarmSoundAndOpensItsPage() {
        signIn("13800130024")
        // The message body as the Umeng service receives it: display_type notification, the title
        // and text to show, and extras carrying notifyType "3" and the signed-in userId.
        val body = """{"display_type":"notification","body":{"title":"Person detected","text":"Front door","ticker":"Alarm","builder_id":1},""" +
            """"extra":{"notifyType":"3","userId":"${userId("13800130024")}"}}"""
        // startCommand runs onStartCommand with flags 0 and start id 1, which is where the body
        // extra is read and the notification posted.
        Robolectric.buildService(MyCustomMessageService::class.java, Intent().putExtra("body", body)).create().startCommand(0, 1)
        val notifications = run.app.getSystemService(NotificationManager::class.java)
        // single() fails if the message produced no notification or more than one.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("9004", shown.channelId)
        // The channel's sound URI must end with the raw warning resource's id, so the alarm sound
        // comes from the app's own resources.
        assertTrue(notifications.getNotificationChannel("9004").sound.toString().endsWith("/" + R.raw.warning))
        assertEquals("Person detected", shadowOf(shown).contentTitle)
        // Tapping it opens the click screen, which hands the push to the running home screen.
        val tap = shadowOf(shown.contentIntent).savedIntent
        // setup() runs create, start and resume; the click screen passes the push on and finishes
        // at once.
        val click = Robolectric.buildActivity(MyCustomNotificationClickActivity::class.java, tap).setup().get()
        assertTrue(click.isFinishing)
        run.settle()
        // With notifyType "3", the running home screen responds by asking for AddDeviceActivity.
        assertEquals(AddDeviceActivity::class.java.name, asked()!!.component!!.className)
    }

    // ------------------------------------------------------------------ web pages

    @Test
    fun webPageLoadsWithTheBridgeAndHandsPaymentsToTheSystem() {
        signIn("13800130025")
        (run.activity as MainActivity).mBinding.radioMine.performClick()
        run.settle()
        tap(R.id.cl_chat)
        val web = run.follow() as WebViewActivity
        run.capture("account-web")
        assertTrue(shows("Online chat"))
        val view = web.mBinding.webview
        // The chat URL gains source=app and the signed-in account's userId as query parameters.
        assertEquals("https://h5.example/chat?source=app&userId=${userId("13800130025")}", shadowOf(view).lastLoadedUrl)
        assertEquals("https://h5.example", shadowOf(view).lastAdditionalHttpHeaders["Referer"])
        // The page's payment links go to the WeChat and Alipay apps; its own links stay in the page.
        val client = shadowOf(view).webViewClient
        // Returning true means the WebView does not load the URL; the app hands it to another app
        // instead, with the URL as the Intent's data.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=wx13"))
        assertEquals("weixin://wap/pay?prepayid=wx13", asked()!!.dataString)
        assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?appId=13"))
        assertEquals(Intent.ACTION_VIEW, asked()!!.action)
        // A page link on the same host returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://h5.example/chat/next"))
        // A file input picks from the gallery.
        var picked: Array<Uri>? = null
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The file-chooser parameters are null here; the picker opens without them.
        shadowOf(view).webChromeClient.onShowFileChooser(view, ValueCallback { picked = it }, null)
        val pick = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picked image comes back as the result's data, and the app passes it to the page's
        // callback.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/13")))
        // Exactly one URI is delivered, unchanged.
        assertEquals("content://media/external/images/media/13", picked!!.single().toString())
        // The page's bridge.
        val bridge = shadowOf(view).getJavascriptInterface("H5Interface") as WebViewActivity.H5Interface
        assertFalse(bridge.isAlipayInstalled())
        // Installing Alipay's package name in the shadow package manager is what flips the check,
        // so the bridge asks the package manager rather than caching an answer.
        shadowOf(run.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        assertTrue(bridge.isAlipayInstalled())
        // The page can close its own screen through the bridge.
        bridge.finishWebView()
        assertTrue(web.isFinishing)
    }

    @Test
    fun closingAnInteractivePageLetsItsPopupShowFirst() {
        signIn("13800130026")
        // needH5Interactive = true is what makes back ask the page first instead of closing.
        WebViewActivity.start(run.activity, "https://h5.example/coupon/13", needH5Interactive = true)
        val web = run.follow() as WebViewActivity
        val view: WebView = web.mBinding.webview
        // Only the key-down event is sent; it is enough to trigger the page check.
        web.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The web engine answers the page's check: the page has a popup.
        assertEquals("typeof showPopup === 'function'", shadowOf(view).lastEvaluatedJavascript)
        // Answers the check with the JavaScript boolean as text, "true"; the app then calls the
        // page's popup instead of finishing.
        shadowOf(view).lastEvaluatedJavascriptCallback.onReceiveValue("true")
        assertEquals("javascript:showPopup()", shadowOf(view).lastLoadedUrl)
        assertFalse(web.isFinishing)
    }

    // ------------------------------------------------------------------ app events

    @Test
    fun couponEventsGoToTheServerAndUmengOncePerDay() {
        // The server offers a coupon URL tied to a device, which the home screen shows as a dialog
        // after sign-in.
        server.setCoupon("https://h5.example/coupon/13", "dev-coupon-13")
        // No report of the coupon dialog yet today (the app keeps the day of its last report).
        MMKVUtil.remove("um_home_coupon_dialog_show_num")
        // The finally block removes the coupon, because the server outlives this test and other
        // tests' home screens would otherwise show it.
        try {
            signIn("13800130027")
            run.capture("account-coupon")
            val id = userId("13800130027")
            // Filtered by this account's id, since the shared server also holds events from other
            // tests.
            fun events(type: String) = server.events().filter { it.name == type && it.userId == id }
            // The show event carries the device id the coupon was set up with.
            assertEquals("dev-coupon-13", events("coupon_dialog_show").single().fields["deviceId"])
            assertEquals(1, UmengAnalytics.received.count { it == "um_home_coupon_dialog_show_num" })
            // Tapping the coupon image records a click event and opens the coupon's page.
            tap(R.id.ivBtn)
            assertEquals(1, events("coupon_dialog_click").size)
            assertEquals("https://h5.example/coupon/13", asked()!!.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL))
            // The home screen again the same day: the server hears of every showing, Umeng of the first only.
            run.start(MainActivity::class.java)
            run.settle()
            assertEquals(2, events("coupon_dialog_show").size)
            assertEquals(1, UmengAnalytics.received.count { it == "um_home_coupon_dialog_show_num" })
            // The next day Umeng hears of it again: the day of the last report, as the app keeps it, becomes yesterday.
            MMKVUtil.putString("um_home_coupon_dialog_show_num", DateTimeHelper.getDate(System.currentTimeMillis() - 86_400_000L))
            run.start(MainActivity::class.java)
            run.settle()
            // The server now has three showings, but only the first each day reaches Umeng.
            assertEquals(2, UmengAnalytics.received.count { it == "um_home_coupon_dialog_show_num" })
        } finally {
            server.setCoupon(null)
        }
    }
}
