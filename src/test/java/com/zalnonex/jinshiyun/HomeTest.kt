package com.zalnonex.jinshiyun

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.HomeAd
import com.google.android.material.tabs.TabLayout
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.lib.stub.StubCameras
import com.tencent.mmkv.MMKV
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.http.api.request.BindDeviceReq
import com.zalnonex.jinshiyun.http.api.request.ShareDeviceReq
import com.zalnonex.jinshiyun.http.api.request.UserInfoReq
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.model.common.NotifyPushBean
import com.zalnonex.jinshiyun.ui.activity.AddDeviceActivity
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.activity.DeviceSettingActivity
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.activity.MediationRewardActivity
import com.zalnonex.jinshiyun.ui.activity.ShareDeviceActivity
import com.zalnonex.jinshiyun.ui.activity.ShareManagerActivity
import com.zalnonex.jinshiyun.ui.fragment.AlbumFragment
import com.zalnonex.jinshiyun.ui.fragment.DeviceFragment
import com.zalnonex.jinshiyun.ui.fragment.GroupDeviceFragment
import com.zalnonex.jinshiyun.ui.fragment.MineFragment
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.ui.user.SplashActivity
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.fetchUserByToken
import com.zalnonex.jinshiyun.ui.viewmodel.login
import com.zalnonex.jinshiyun.ui.viewmodel.sendCodeRequest
import com.zalnonex.jinshiyun.utils.ActivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.time.Duration

/**
 * Drives the home, sharing and group screens for their tests: a signed-in session (through the app's own code request and login, stored as
 * LoginViewModel stores it), devices bound through the app's API, and taps on what the windows show. Used by HomeTest and
 * GroupsAndSharingTest.
 */
internal class HomeDriver {
    val run = AppRun()
    val server get() = AppRun.server
    private val controllers = ArrayList<ActivityController<out Activity>>()

    init {
        // The app sends nothing while the system reports no internet (HttpManager's interceptor).
        val cm = run.app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // 16 GB free keeps the low-storage warning away until a test lowers it.
        storage(16L * 1024)
        StubCameras.reset()
        // Screens of earlier tests live on in the app's own stack; they are closed as the app closes them.
        ActivityManager.finishAllActivity {}
        MPScan.nextResult = null
    }

    /** Free internal storage the phone reports, in MB (the home screen warns at 2 MB and less). */
    fun storage(freeMb: Long) {
        // ShadowStatFs counts 4096-byte blocks, so 256 blocks make 1 MB. For example, storage(1)
        // reports 256 free blocks out of 512, and the total is always twice the free space. At the
        // default 16 GB, blocks * 2 is 8,388,608, well within Int.
        val blocks = freeMb * 256
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (blocks * 2).toInt(), blocks.toInt(), blocks.toInt())
    }

    fun close() {
        // Closes the newest activity first, the reverse of start order. runCatching lets one
        // activity that is already finished or destroyed fail its lifecycle step without stopping
        // the others from closing.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }

    /**
     * The call runs on an IO thread while this thread keeps draining the main looper, so anything
     * the call posts to the main thread still runs. Blocking on the job directly could wait
     * forever on such a post. isCompleted is also true when the call threw, and await then
     * rethrows that exception here.
     */
    fun <T> api(call: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { call() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { job.await() }
    }

    /** Signs in with the code the server sent and stores the session the way LoginViewModel does; returns the user id. */
    fun signIn(phone: String): Int {
        api { sendCodeRequest(phone) }
        // The server records the code sent by sendCodeRequest, so that request must come first.
        val token = api { login(phone, server.lastCode(phone)!!) }.data!!
        // The token alone is saved before fetchUserByToken, as the login flow does it. The full
        // user then replaces it.
        UserInfoManager.saveUserInfo(User(token))
        val info = api { fetchUserByToken() }.data!!
        UserInfoManager.saveUserInfo(User(token, info))
        return info.userId
    }

    /** The platform configuration as the splash screen loads it. */
    fun loadConfig() {
        ConfigManager.saveConfigInfo(api { ApiManager.currentApi.getPlatformParam() }.data!!)
    }

    /** Registers a camera with the server and binds it to the signed-in user, in group [groupId]. */
    fun bind(devId: String, name: String, groupId: Long = 0, iccid: String? = null) {
        server.addDevice(devId, iccid = iccid, name = name)
        val r = api { ApiManager.currentApi.bindCamera(BindDeviceReq(devId, qrCodeStr = devId, groupId = groupId)) }
        // A code of 0 is success; the server's msg becomes the failure message.
        assertEquals(r.msg, 0, r.code)
    }

    fun addGroup(name: String): Long = api { ApiManager.currentApi.addDeviceGroup(hashMapOf("groupName" to name)) }.data!!

    fun userId(phone: String): Int = api { ApiManager.currentApi.queryUserInfo(UserInfoReq(phone)) }.data!!.userId

    fun shareTo(devId: String, userId: Int) {
        val r = api { ApiManager.currentApi.shareDevice(ShareDeviceReq(devId, userId)) }
        assertEquals(r.msg, 0, r.code)
    }

    /** The signed-in user's devices as the server lists them. */
    fun devices(): List<DeviceInfo> = api { ApiManager.currentApi.queryBindCamera(hashMapOf("sortType" to 4)) }.data!!

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(run.app, cls)): T =
        run.start(cls, intent).also { controllers += run.current!! }

    /** Starts the activity the app asked for last; fails when it asked for none. */
    fun follow(): Activity = run.follow().also { if (it != null) controllers += run.current!! } ?: error("no activity started")

    /** Goes back to an activity still open under the current one (the one above it has finished). */
    fun back(activity: Activity) {
        // Points the run back at this activity's own controller. It throws when the activity was
        // not started through this driver.
        run.current = controllers.last { it.get() === activity }
        run.settle()
        frame()
    }

    /** Every activity start the app asked for since the last call, oldest first. */
    fun started(): List<Intent> = generateSequence { shadowOf(run.app).nextStartedActivity }.toList()

    fun home(): MainActivity = start(MainActivity::class.java).also { run.settle(1200) }

    fun views(): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            // Hidden subtrees are skipped whole. The walk is depth-first in window order, so later
            // entries lie on top, which text() and clickId() rely on when they take the last
            // match.
            if (v.visibility != View.VISIBLE) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        run.windows().forEach { walk(it) }
        return out
    }

    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun shown(text: String) = run.texts().any { it == text }

    /** The last shown view with exactly this text (the topmost window's, when several show it). */
    fun text(text: String): View =
        views().lastOrNull { it is TextView && it.text.toString() == text } ?: error("no '$text' in ${run.texts()}")

    /** Lets a frame go by, so that what changed since the last one is laid out as the user sees it. */
    fun frame() {
        // About one 60 Hz frame: the main clock moves on 20 ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    fun tap(v: View) {
        // Lays out pending changes first, so the tap hits the view as it is now shown.
        frame()
        var target: View? = v
        // The tapped view is often a TextView inside a row. The click goes to the nearest ancestor
        // that has a listener, because performClick on a view without one does nothing.
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        (target ?: error("nothing clickable at $v")).performClick()
        run.settle()
        frame()
    }

    fun click(text: String) = tap(text(text))

    fun clickId(id: Int) = tap(views().last { it.id == id })

    /** The list row that shows this device name. */
    fun row(name: String): View {
        var v = text(name)
        // Climbs to the direct child of the RecyclerView, the row's item view. It throws if the
        // text is not inside a list.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * This is the latest toast of the whole test, not only the one from the last tap.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun string(id: Int, vararg args: Any): String = run.app.getString(id, *args)
}

/**
 * The home screen: the main shell and its push routing, the home popups, the device list by group with its per-device
 * actions, devices shared with the user, the service-period gate and binding a device by QR code. Each test signs in as its own user (1380000 9xxx).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    private lateinit var d: HomeDriver
    private val server get() = AppRun.server

    @Before
    fun setUp() {
        d = HomeDriver()
    }

    @After
    fun tearDown() {
        // AppRun.server lives on across tests, so what a test changed there is reset here.
        server.setHomeAds(emptyList())
        server.setCoupon(null)
        server.setConfig("jsyMallIsOpen", "0")
        // The configuration is reloaded only when this test stored one.
        if (ConfigManager.getConfigInfo() != null) {
            // Back to the default configuration for the tests that follow in this JVM.
            server.setConfig("keFuLieBiaoUrl", "")
            server.setConfig("cameraRechargeLink", "")
            d.loadConfig()
        }
        d.close()
    }

    private fun groupPages(main: FragmentActivity): List<GroupDeviceFragment> {
        val home = main.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        return home.childFragmentManager.fragments.filterIsInstance<GroupDeviceFragment>()
    }

    // ------------------------------------------------------------------ main shell and push routing

    @Test
    fun mainShellRoutesThePushFromTheSplashAndSwitchesTabs() {
        val me = d.signIn("13800009001")
        server.setConfig("jsyMallIsOpen", "1")
        // With the privacy agreement already stored, the splash goes straight on to the main
        // screen.
        MMKV.defaultMMKV().encode("isAgreePrivacy", true)
        // A push for "add a device" opens the app: the splash hands its extras to the main screen, which routes them.
        val splash = Intent(d.run.app, SplashActivity::class.java)
            .putExtra("notifyPushBean", NotifyPushBean("3", null, null, me.toString()) as Serializable)
        d.start(SplashActivity::class.java, splash)
        d.run.settle(1000)
        val main = d.follow() as MainActivity
        // The push bean's type reaches the main screen as the notifyType extra.
        assertEquals("3", main.intent.getStringExtra("notifyType"))
        d.run.settle(1000)
        d.run.capture("home-home")
        val routed = d.started().map { it.component?.className }
        assertTrue("the push opened $routed", AddDeviceActivity::class.java.name in routed)
        assertTrue(server.events().any { it.name == "appOpen" && it.userId == me })

        val store = main.findViewById<View>(R.id.radio_store)
        assertEquals(View.VISIBLE, store.visibility)
        d.tap(main.findViewById(R.id.radio_album))
        // Exactly one tab fragment may be visible at a time.
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is AlbumFragment)
        d.tap(main.findViewById(R.id.radio_mine))
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is MineFragment)
        d.tap(main.findViewById(R.id.radio_home))
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is DeviceFragment)
        // The store is a WeChat mini-program; with no WeChat on the phone the app says so.
        d.tap(store)
        assertEquals("您还未安装微信客户端", d.toast())
    }

    // ------------------------------------------------------------------ home popups

    @Test
    fun homePopupsFollowTheServersData() {
        val me = d.signIn("13800009002")
        // 1 MB is under the 2 MB threshold, so the storage warning comes last, after the other
        // popups.
        d.storage(1)
        server.setHomeAds(
            listOf(
                HomeAd("0", "bind notice", 3, "", """{"remark":"A device was shared with you"}"""),
                HomeAd("0", "spring sale", 4, "/share/activity/share_manager", """{"url":"https://ads.example/spring.png"}""")
            )
        )
        server.setCoupon("https://coupon.example/c9", "cdev9")
        d.home()
        d.run.capture("home-notice")
        assertTrue(d.shown("A device was shared with you"))
        d.click(d.string(R.string.device_bind_notification_confirm))
        assertTrue(server.events().any { it.name == "confirmDeviceBindNotify" && it.userId == me })
        assertEquals(ShareManagerActivity::class.java.name, d.started().single().component?.className)

        // Next the coupon (its picture and a labelled button), then the common dialog, then the storage warning.
        d.run.capture("home-coupon")
        val picture = d.views().last { it.id == R.id.ivBg } as ImageView
        // A non-zero height shows the picture was loaded and laid out, not just set.
        assertTrue(picture.drawable != null && picture.height > 0)
        assertEquals(d.string(R.string.home_coupon_open), (d.views().last { it.id == R.id.ivBtn } as TextView).text.toString())
        d.clickId(R.id.ivBtn)
        val web = d.started().single()
        assertEquals("https://coupon.example/c9", web.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL))
        val events = server.events().filter { it.userId == me }.map { it.name to it.fields["deviceId"] }
        assertTrue(events.toString(), ("coupon_dialog_show" to "cdev9") in events && ("coupon_dialog_click" to "cdev9") in events)

        d.run.capture("home-common")
        d.clickId(R.id.ivBg)
        assertEquals(ShareManagerActivity::class.java.name, d.started().single().component?.className)
        assertTrue(d.shown(d.string(R.string.storage_tip_title)))
    }

    // ------------------------------------------------------------------ device list by group

    @Test
    fun deviceListShowsEachGroupWithItsDevicesAndActions() {
        val me = d.signIn("13800009003")
        server.setConfig("keFuLieBiaoUrl", "https://help.example/list?a=1")
        server.setConfig("cameraRechargeLink", "https://pay.example/card?iccid=")
        d.loadConfig()
        val garage = d.addGroup("Garage")
        d.bind("t9list01", "Porch")
        d.bind("t9list02", "Yard", iccid = "8986001")
        d.bind("t9list03", "Door", groupId = garage)
        StubCameras.camera("t9list02").online = false
        val main = d.home()
        d.run.capture("home-list")
        val pages = groupPages(main)
        // One page is the default group and one is Garage.
        assertEquals(2, pages.size)
        val first = d.texts(pages[0].requireView())
        val second = d.texts(pages[1].requireView())
        assertTrue(first.toString(), first.containsAll(listOf("Porch", "Yard")) && "Door" !in first)
        assertTrue(second.toString(), "Door" in second && "Porch" !in second)
        assertTrue(d.shown("Garage"))
        // The first text in a row other than the name is the online state.
        assertEquals(d.string(R.string.main_device_online), d.texts(d.row("Porch")).first { it != "Porch" })
        assertEquals(d.string(R.string.main_device_off), d.texts(d.row("Yard")).first { it != "Yard" })

        // The compact layout has a menu per device with the actions.
        d.clickId(R.id.iv_menu)
        d.click(d.string(R.string.main_dev_is_small))
        fun action(device: String, label: Int): Intent? {
            d.tap(d.row(device).findViewById(R.id.ivActionMenu))
            d.click(d.string(label))
            return d.started().lastOrNull()
        }
        d.run.capture("home-compact")
        // The notice action starts nothing; its effect is checked on the server, where
        // acceptMessage becomes 0.
        assertEquals(0, action("Yard", R.string.main_action_btn_notice).let { d.devices().single { it.deviceId == "t9list02" }.acceptMessage })
        val share = action("Porch", R.string.main_action_btn_share)!!
        assertEquals(ShareDeviceActivity::class.java.name, share.component?.className)
        assertEquals("t9list01", (share.getSerializableExtra("key_device_intent") as DeviceContainerActivity.DeviceIntent).deviceId)
        assertEquals(
            "https://help.example/list?a=1&userId=$me&deviceId=t9list01",
            action("Porch", R.string.main_action_btn_chat)!!.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL)
        )
        assertEquals(
            "https://pay.example/card?iccid=8986001&userId=$me&deviceId=t9list02",
            action("Yard", R.string.main_action_btn_flow)!!.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL)
        )
        assertEquals(DeviceSettingActivity::class.java.name, action("Porch", R.string.main_action_btn_setting)!!.component?.className)
        // Tapping the offline device asks for its state again and says it is offline.
        d.tap(d.row("Yard"))
        assertEquals(d.string(R.string.main_device_off), d.toast())
        assertTrue(d.started().isEmpty())
    }

    // ------------------------------------------------------------------ devices shared with the user

    @Test
    fun devicesSharedWithTheUserAreAcceptedOrRefused() {
        // The guest signs in first only to get a user id. The owner then binds and shares, and the
        // guest signs in again to see both offers.
        val guest = d.signIn("13800009005")
        d.signIn("13800009004")
        d.bind("t9shr01", "Shop")
        d.bind("t9shr02", "Store room")
        d.shareTo("t9shr01", guest)
        d.shareTo("t9shr02", guest)
        d.signIn("13800009005")
        d.home()
        d.run.capture("home-offer")
        assertTrue(d.shown(d.string(R.string.device_share_accept_hint, "t9shr01")))
        d.click(d.string(R.string.device_share_accept_sure))
        assertTrue(d.shown(d.string(R.string.device_share_accept_hint, "t9shr02")))
        d.click(d.string(R.string.device_share_accept_cancel))
        d.run.settle()
        // The refused device is gone from the list; the accepted one has shareStatus 1.
        assertEquals(listOf("t9shr01" to 1), d.devices().map { it.deviceId to it.shareStatus })
        assertTrue(d.shown("Shop"))
        assertFalse(d.shown("Store room"))
    }

    // ------------------------------------------------------------------ service-period gate

    @Test
    fun aRunOutServicePeriodKeepsItsGate() {
        val me = d.signIn("13800009006")
        server.setConfig("cameraRechargeLink", "https://pay.example/renew?iccid=")
        d.loadConfig()
        d.bind("t9gate01", "Garden", iccid = "8986002")
        // The service period ended one day (24 × 3600 × 1000 ms) before now.
        server.setServicePeriod("t9gate01", System.currentTimeMillis() - 24L * 3600 * 1000)
        d.home()
        d.tap(d.row("Garden"))
        d.run.capture("home-renew")
        val device = d.devices().single()
        assertTrue(d.shown(device.newDialog!!.msg!!))
        d.click(device.newDialog!!.buttonUp!!)
        assertEquals(
            "https://pay.example/renew?iccid=8986002&userId=$me&deviceId=t9gate01",
            d.started().single().getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL)
        )
        val events = server.events().filter { it.userId == me }.map { it.name }
        assertTrue(events.toString(), "guide_pay_dialog_show" in events && "guide_pay_dialog_go_pay_click" in events)

        // The reward-ad unlock: no ad loads, so the app reports an unwatched ad and the period stays run out.
        val reward = Intent(d.run.app, MediationRewardActivity::class.java)
            .putExtra("devInfo", device).putExtra("type", 4).putExtra("message", device.newDialog!!.msg)
        d.start(MediationRewardActivity::class.java, reward)
        d.run.settle()
        val watched = server.events().single { it.name == "afterWatchAd" && it.userId == me }
        assertEquals("false", watched.fields["flag"])
        assertEquals(DeviceContainerActivity::class.java.name, d.started().single().component?.className)
        assertFalse(d.devices().single().status)
    }

    // ------------------------------------------------------------------ binding by QR code

    @Test
    fun aDeviceIsAddedByQrCodeFromTheHomeMenuAndTheGuide() {
        d.signIn("13800009007")
        val garage = d.addGroup("Shed")
        server.addDevice("t9qr01", name = "Attic")
        server.addDevice("t9qr02", name = "Cellar")
        shadowOf(d.run.app).grantPermissions(android.Manifest.permission.CAMERA)
        val main = d.home()
        d.clickId(R.id.iv_add)
        // The scan stub returns nextResult, so it must be set before the scan is tapped.
        MPScan.nextResult = "https://cam.example/bind?id=t9qr01"
        d.click("Scan QR code")
        d.run.settle()
        d.run.capture("home-bound")
        assertTrue(d.shown("Bound successfully"))
        d.click(d.string(R.string.device_status_no_login_btn))
        assertTrue(d.shown("Attic"))

        // The guide, opened from the "+" menu on the Shed tab, binds into that group; a plain text is the device id.
        generateSequence(d.text("Shed")) { it.parent as? View }.first { it is TabLayout.TabView }.performClick()
        d.run.settle()
        d.clickId(R.id.iv_add)
        d.click("Add device")
        val guide = d.follow() as AddDeviceActivity
        // The first tap on "next" leaves the guide's opening step. The second tap opens the scan.
        d.tap(guide.findViewById(R.id.stv_add_device_next))
        d.run.capture("home-guide")
        MPScan.nextResult = "t9qr02"
        d.tap(guide.findViewById(R.id.stv_add_device_next))
        d.run.settle()
        assertEquals(d.string(R.string.add_device_success), d.toast())
        assertTrue(guide.isFinishing)
        assertTrue(d.texts(groupPages(main)[1].requireView()).contains("Cellar"))
        // Sorted so the check does not depend on the server's order. The device bound from the
        // home menu is in group 0, and the one bound from the guide is in Shed.
        assertEquals(listOf("t9qr01" to 0L, "t9qr02" to garage), d.devices().map { it.deviceId to it.groupId }.sortedBy { it.first })
    }

    @Test
    fun aBadOrRefusedQrCodeBindsNothing() {
        d.signIn("13800009008")
        shadowOf(d.run.app).grantPermissions(android.Manifest.permission.CAMERA)
        val guide = d.start(AddDeviceActivity::class.java)
        // This tap moves past the guide's opening step; each scan below taps "next" again.
        d.tap(guide.findViewById(R.id.stv_add_device_next))
        fun scan(text: String) {
            MPScan.nextResult = text
            d.tap(guide.findViewById(R.id.stv_add_device_next))
            d.run.settle()
        }
        // An id the server does not know, and a share code that is none: each answer is shown, nothing is bound.
        scan("https://cam.example/bind?id=nosuchcam")
        d.run.capture("home-refused")
        assertTrue(d.run.texts().toString(), d.shown("The device does not exist"))
        d.click(d.string(R.string.device_status_no_login_btn))
        scan("share?code=NOTACODE")
        assertTrue(d.run.texts().toString(), d.shown("The share code is invalid or has expired"))
        // The guide stays open after a refused scan, unlike after a successful bind.
        assertFalse(guide.isFinishing)
        assertTrue(d.devices().isEmpty())
        assertTrue(d.started().isEmpty())
    }
}
