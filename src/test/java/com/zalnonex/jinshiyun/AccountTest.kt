/*
 * Drives the app through Robolectric as a user would: each test signs a phone number in from the
 * splash screen through the SMS login, then works the Mine tab, the account screens, About or the
 * update dialog. It checks the outcome on screen and on the shared test server reached through
 * AppRun.server. The helpers look for views across all open windows, topmost first. After a tap or
 * typed text they let the main looper settle, and they read the activities the app asked to start
 * from the application shadow. SystemDownloads takes the place of the system download service, so
 * downloadAsTheSystem can play a download by hand and report progress through the content URI the
 * app observes. Server settings that a test changes are put back in finally blocks, so later tests
 * start without them.
 */
package com.zalnonex.jinshiyun

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import backend.AppVersion
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.lib.stub.StubCameras
import com.manager.push.XMPushManager
import com.tencent.mmkv.MMKV
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.push.DevPushService
import com.zalnonex.jinshiyun.ui.activity.AboutUsActivity
import com.zalnonex.jinshiyun.ui.activity.AccountActivity
import com.zalnonex.jinshiyun.ui.activity.ChangePhoneActivity
import com.zalnonex.jinshiyun.ui.activity.LogOffActivity
import com.zalnonex.jinshiyun.ui.activity.LoginActivity
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.activity.ShareManagerActivity
import com.zalnonex.jinshiyun.ui.user.SplashActivity
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import com.tencent.mm.opensdk.channel.a.a as WxChannel

/**
 * The system's download service as the update needs it: the Robolectric shadow keeps the requests; a query answers with the
 * columns a real download cursor has (the shadow's cursor reads the sizes as longs only, where the app reads ints).
 */
@Implements(DownloadManager::class)
class SystemDownloads : ShadowDownloadManager() {
    /** The id of the last request the app enqueued. */
    var lastId = -1L

    /**
     * The base shadow assigns the id and this records it, so downloadAsTheSystem can find the
     * request the app made last. Each later enqueue overwrites it.
     */
    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long = super.enqueue(request).also { lastId = it }

    /**
     * Builds one row for each id the query names. An id with no request stored in the shadow is
     * skipped, so a query for a removed download returns an empty cursor.
     */
    @Implementation
    override fun query(query: DownloadManager.Query): Cursor {
        val columns = arrayOf(
            DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_LOCAL_URI
        )
        // A fresh cursor on every query, so each read reflects the status and sizes that
        // downloadAsTheSystem has set by then.
        val cursor = MatrixCursor(columns)
        for (id in Shadow.extract<ShadowQuery>(query).ids) {
            // getRequest answers null for an id the shadow no longer holds, and continue drops
            // that id.
            val r = Shadow.extract<ShadowRequest>(getRequest(id) ?: continue)
            // The sizes go in as longs. MatrixCursor converts a Number on getInt, so an int read
            // of 24,576 stored as a long still gives 24,576. The local URI is the request's
            // destination as a string.
            cursor.addRow(arrayOf<Any?>(id, r.status, r.totalSize, r.bytesSoFar, r.destination.toString()))
        }
        return cursor
    }
}

/** The Mine tab, the account screens (name, WeChat, phone, log out, delete), About and the app update. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SystemDownloads::class])
class AccountTest {
    /**
     * A new AppRun for each test. The server is a getter on AppRun's own member, so every use
     * reads the one shared server.
     */
    private lateinit var run: AppRun
    private val server get() = AppRun.server

    @Before
    fun setUp() {
        // Created before the system services below are set, because the services come from its
        // application.
        run = AppRun()
        // The phone is online (the app sends nothing otherwise), has room (the home screen warns at 2 GB free) and an ANDROID_ID.
        val cm = run.app.getSystemService(ConnectivityManager::class.java)
        // Only the active network gets the INTERNET capability. Without it the app sends no
        // request at all.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The arguments are the total, free and available block counts for the data directory, so
        // half of the disk reads as free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_388_608, 4_194_304, 4_194_304)
        // A fixed ANDROID_ID in the secure settings, so the device id is the same in every run.
        Settings.Secure.putString(run.app.contentResolver, Settings.Secure.ANDROID_ID, "a13f00d5e1c0ffee")
        // Activities and the session outlive a test in this JVM: each test starts signed out with no screen open.
        ActivityManager.finishAllActivity { }
        // With the session cleared, signIn always meets the login screen and not a restored login.
        UserInfoManager.clearUserInfo()
        // The privacy flag is set in the default MMKV store before any screen starts.
        MMKV.defaultMMKV().encode("isAgreePrivacy", true)
    }

    // ------------------------------------------------------------------ helpers

    private fun <T : View> view(id: Int): T = run.windows().reversed().firstNotNullOf { it.findViewById<T>(id) }

    /**
     * view throws if no open window has the id. The settle afterwards lets the click's work and
     * its replies finish before the next step.
     */
    private fun tap(id: Int) {
        view<View>(id).performClick()
        run.settle()
    }

    /**
     * Replaces the whole text at once, the way a paste does, then settles so text watchers and
     * requests can react.
     */
    private fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        run.settle(400)
    }

    /** Whether a window shows [text] as the whole of one of its texts. */
    private fun shows(vararg text: String) = run.texts().map { it.trim() }.containsAll(text.toList())

    /**
     * Reads the latest toast of this test, or null. An older toast still matches if no newer one
     * was shown.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Pops the next started activity from the application shadow, so each call consumes one start.
     * A second call sees the start after it, or null.
     */
    private fun asked(): Intent? = shadowOf(run.app).nextStartedActivity

    /** From the app's start: the splash screen loads the configuration and opens the SMS login, which signs [phone] in. */
    private fun signIn(phone: String): MainActivity {
        run.start(SplashActivity::class.java)
        run.settle(1000)
        // follow returns the activity the splash screen started. The cast fails the test if the
        // app opened any screen other than the login.
        val login = run.follow() as LoginActivity
        type(R.id.et_login_phone, phone)
        tap(R.id.tv_login_code_get)
        // The server remembers the code it sent to the phone. The !! fails the test if the code
        // request never reached it.
        type(R.id.et_login_code, server.lastCode(phone)!!)
        // The agreement checkbox is ticked on the binding directly, without a click.
        login.mBinding.cbLoginAgreement.isChecked = true
        tap(R.id.tv_login)
        // More settling for the login reply and the start of the main screen, before follow reads
        // it.
        run.settle(600)
        return run.follow() as MainActivity
    }

    private fun openMine() {
        (run.activity as MainActivity).mBinding.radioMine.performClick()
        run.settle()
    }

    /**
     * Chains the sign-in, the Mine tab and a tap on the header row, and returns the account screen
     * that the tap opened.
     */
    private fun openAccount(phone: String): AccountActivity {
        signIn(phone)
        openMine()
        tap(R.id.cl_mine_head)
        return run.follow() as AccountActivity
    }

    /** The code [server] answers a call of [endpoint] with the session [token]. */
    private fun codeFor(endpoint: String, token: String): Int {
        // Calls the server directly, with no app code in between. The request is a POST with an
        // empty JSON body and the token header, so it shows whether the server still accepts a
        // session.
        val c = URL(server.baseUrl + endpoint).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("token", token)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{}".toByteArray()) }
        // inputStream throws on an HTTP error status, so this only works while the server reports
        // failures inside a successful reply.
        val body = c.inputStream.use { it.readBytes().decodeToString() }
        // Takes the first "code": number in the reply with a regex and does not parse the JSON.
        // For {"code":401,...} it returns 401. A reply with no such field fails at the !!.
        return Regex("\"code\":(\\d+)").find(body)!!.groupValues[1].toInt()
    }

    /** What the WeChat app sends back to WXEntryActivity after the auth request of [state]. */
    private fun wechatReply(code: String, state: String): Intent {
        // Serialises a successful SendAuth response into the bundle with the code and state given.
        val bundle = Bundle()
        SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            this.code = code
            this.state = state
        }.toBundle(bundle)
        // The content, the SDK version and the package go both into the extras and into the
        // checksum computed by the SDK's channel helper. Change one of them and the checksum
        // changes with it.
        val content = "weixin://sendresp?appid=app_id"
        val pkg = "com.tencent.mm"
        return Intent(run.app, WXEntryActivity::class.java).putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra(ConstantsAPI.CONTENT, content)
            .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
            .putExtra(ConstantsAPI.APP_PACKAGE, pkg)
            .putExtra(ConstantsAPI.CHECK_SUM, WxChannel.a(content, Build.SDK_INT, pkg))
    }

    /**
     * Lower-case hex with two digits per byte. "%02x" prints a negative byte as its two low hex
     * digits, for example -1 as ff.
     */
    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * Plays the system's download service for the app's last download request: fetches its URI from the server and writes
     * the destination, telling the download observers half-way (then [midway] runs) and at the end.
     */
    private fun downloadAsTheSystem(midway: () -> Unit = {}) {
        // The service comes from the app context, so its shadow is the SystemDownloads installed
        // through @Config.
        val downloads = Shadow.extract<SystemDownloads>(run.app.getSystemService(DownloadManager::class.java))
        // Only the request with lastId is served. An earlier download is left as it was.
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(downloads.lastId))
        // Sets the status first, then notifies the downloads URI, so observers re-query through
        // SystemDownloads.query and see the new status.
        fun tell(status: Int) {
            request.status = status
            run.app.contentResolver.notifyChange(Uri.parse("content://downloads/my_downloads"), null)
            run.settle(300)
        }
        val c = URL(request.uri.toString()).openConnection() as HttpURLConnection
        // Any status other than 200 reports STATUS_FAILED and writes no file.
        // failedDownloadIsDropped relies on this path.
        if (c.responseCode != 200) return tell(DownloadManager.STATUS_FAILED)
        val bytes = c.inputStream.use { it.readBytes() }
        // The sizes are set before the RUNNING report. For the 49,152-byte APK the app reads
        // 24,576 of 49,152, which is 50%.
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size / 2L
        tell(DownloadManager.STATUS_RUNNING)
        midway()
        // The file exists only after midway has run. Its parent folders are created first, then
        // all bytes are written at once.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        request.bytesSoFar = bytes.size.toLong()
        tell(DownloadManager.STATUS_SUCCESSFUL)
    }

    // ------------------------------------------------------------------ Mine tab

    @Test
    fun mineTabShowsTheUserAndItsLinks() {
        // Config values the Mine tab reads. All three are removed in finally because the server
        // lives on after the test.
        server.setConfig("IsOpenOrderEntrance", "10")
        server.setConfig("OrderEntrancePath", "https://h5.example/orders?from=app")
        server.setConfig("customerServiceTel", "4008001313")
        try {
            signIn("13800130001")
            openMine()
            run.capture("account-mine")
            assertTrue(shows("User 0001"))
            val userId = UserInfoManager.userInfo!!.userInfo!!.userId
            tap(R.id.cl_mine_order)
            // The app adds &userId= to a path that already has a query, and keeps the existing
            // parameter.
            assertEquals("https://h5.example/orders?from=app&userId=$userId", asked()!!.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL))
            tap(R.id.cl_chat)
            assertEquals("https://h5.example/chat?source=app&userId=$userId", asked()!!.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL))
            tap(R.id.cl_mine_share)
            assertEquals(ShareManagerActivity::class.java.name, asked()!!.component!!.className)
            tap(R.id.cl_about_us)
            assertEquals(AboutUsActivity::class.java.name, asked()!!.component!!.className)
            tap(R.id.cl_phone)
            run.capture("account-mine-phone")
            assertTrue(shows("4008001313"))
            // CALL_PHONE is granted just before the confirm, and the test expects the confirm to
            // start ACTION_CALL with the tel: URI directly.
            shadowOf(run.app).grantPermissions(Manifest.permission.CALL_PHONE)
            tap(R.id.tv_confirm)
            val call = asked()!!
            assertEquals(Intent.ACTION_CALL, call.action)
            assertEquals("tel:4008001313", call.dataString)
        } finally {
            server.setConfig("IsOpenOrderEntrance", null)
            server.setConfig("OrderEntrancePath", null)
            server.setConfig("customerServiceTel", null)
        }
    }

    // ------------------------------------------------------------------ account: nickname and WeChat

    @Test
    fun accountRenamesAndBindsAndUnbindsWechat() {
        openAccount("13800130002")
        run.capture("account-account")
        assertTrue(shows("User 0002", "13800130002", "Not bound"))
        // Rename: an empty name is refused on the dialog, a new one goes to the server.
        tap(R.id.label_account_name)
        // The empty name produces a toast and leaves the dialog open, so the same input takes the
        // next name.
        type(R.id.et_dialog_input, "")
        tap(R.id.tv_confirm)
        assertEquals("Enter a new nickname", toast())
        type(R.id.et_dialog_input, "Garden cam 13")
        tap(R.id.tv_confirm)
        assertEquals("Garden cam 13", server.account("13800130002")!!.nickName)
        assertTrue(shows("Garden cam 13"))
        // Bind: WeChat answers the auth request to WXEntryActivity.
        server.registerWechatCode("wx-code-13", "openid-13", "Wei 13")
        tap(R.id.label_account_wx)
        // Kept so the account screen can be made current again after WXEntryActivity finishes.
        val account = run.current
        // The reply is delivered by starting WXEntryActivity with the intent built in wechatReply,
        // in the state "wechat_bind".
        val entry = run.start(WXEntryActivity::class.java, wechatReply("wx-code-13", "wechat_bind"))
        run.settle(1000)
        assertTrue(entry.isFinishing)
        // WXEntryActivity has finished. Later taps and text checks must act on the account screen
        // again.
        run.current = account
        assertEquals("Wei 13", server.account("13800130002")!!.wxNickName)
        assertEquals("WeChat bound", toast())
        assertTrue(shows("Wei 13"))
        // Unbind after the confirmation.
        tap(R.id.label_account_wx)
        // The first tap only opens a confirmation, and tv_confirm carries out the unbind.
        tap(R.id.tv_confirm)
        run.settle()
        assertNull(server.account("13800130002")!!.wxNickName)
        assertEquals("WeChat unbound", toast())
        assertTrue(shows("Not bound"))
    }

    // ------------------------------------------------------------------ change phone

    @Test
    fun changePhoneTakesTheNewNumbersCodeAndSignsOut() {
        openAccount("13800130003")
        val userId = server.account("13800130003")!!.userId
        tap(R.id.label_account_phone)
        // The cast checks that the phone row opened ChangePhoneActivity.
        run.follow() as ChangePhoneActivity
        type(R.id.et_change_phone, "13800130033")
        tap(R.id.tv_change_phone_get_code)
        // The first submit moves on to the code step, which the title text below shows.
        tap(R.id.tb_submit)
        run.capture("account-change-phone")
        assertTrue(shows("Confirm the new phone number"))
        val code = server.lastCode("13800130033")!!
        // Picks a code that differs from the real one: 2222 if the real code is 1111, otherwise
        // 1111.
        type(R.id.et_change_phone_code, if (code == "1111") "2222" else "1111")
        tap(R.id.tb_submit)
        assertEquals("Wrong verification code", toast())
        // After the refusal the account still sits under the old number.
        assertEquals(userId, server.account("13800130003")?.userId)
        // The code was not used up by the wrong try.
        type(R.id.et_change_phone_code, code)
        tap(R.id.tb_submit)
        assertEquals("Phone number changed, please log in again", toast())
        assertEquals(userId, server.account("13800130033")!!.userId)
        // After the change the account id moves to the new number and nothing is left under the
        // old one.
        assertNull(server.account("13800130003"))
        assertFalse(UserInfoManager.isLogin)
        assertEquals(LoginActivity::class.java.name, asked()!!.component!!.className)
    }

    // ------------------------------------------------------------------ log out

    @Test
    fun logoutEndsTheSessionAndUnlinksAlarms() {
        openAccount("13800130004")
        val token = UserInfoManager.userInfo!!.token!!
        // The alarm push the home screen started is running, and a camera's alarms are linked (as its screen links them).
        StubCameras.reset()
        val camera = StubCameras.camera("dev-alarm-13")
        // Robolectric records a service start without running it, so the push service is created
        // here, as the system would create it.
        Robolectric.buildService(DevPushService::class.java).create()
        XMPushManager().linkAlarm("dev-alarm-13", 0)
        run.settle(100)
        assertTrue(camera.pushLinked)
        tap(R.id.btn_logout)
        assertTrue(shows("Log out of this account?"))
        tap(R.id.tv_confirm)
        assertEquals("Signed out", toast())
        assertFalse(UserInfoManager.isLogin)
        // The old token must now be refused by the server itself, not merely forgotten by the app.
        assertEquals(401, codeFor("getUserByToken", token))
        // Pops the first service stop the app asked for. It must be the push service.
        assertEquals(DevPushService::class.java.name, shadowOf(run.app).nextStoppedService.component!!.className)
        assertFalse(camera.pushLinked)
        assertEquals(LoginActivity::class.java.name, asked()!!.component!!.className)
    }

    // ------------------------------------------------------------------ delete the account

    @Test
    fun deletingTheAccountRemovesItFromTheServer() {
        openAccount("13800130005")
        tap(R.id.account_off)
        run.follow() as LogOffActivity
        run.capture("account-log-off")
        // Matched with contains, because the notice is one long text that begins with these words.
        assertTrue(run.texts().any { it.contains("注销账号后") })
        tap(R.id.btn_log_off)
        assertTrue(shows("Delete this account? This cannot be undone."))
        tap(R.id.tv_confirm)
        // Confirming the deletion removes the account from the server, ends the session and sends
        // the user to the login.
        assertNull(server.account("13800130005"))
        assertFalse(UserInfoManager.isLogin)
        assertEquals(LoginActivity::class.java.name, asked()!!.component!!.className)
    }

    // ------------------------------------------------------------------ about

    @Test
    fun aboutChecksTheVersionAndOpensTheAgreements() {
        signIn("13800130006")
        // Published after sign-in, so the home screen's own check did not offer it. It stays until
        // finally clears it.
        server.publishAppVersion(AppVersion(9996, "9.9.6", "<p>Night mode</p>", server.publishFile("v6.apk", ByteArray(8)), "", 1, 3))
        try {
            openMine()
            tap(R.id.cl_about_us)
            run.follow() as AboutUsActivity
            run.capture("account-about")
            // The installed package's version name is what the About rows show after their prefix.
            val version = run.app.packageManager.getPackageInfo(run.app.packageName, 0).versionName
            assertTrue(shows("New version available V$version"))
            tap(R.id.label_about_privacy_policy)
            assertEquals("https://h5.example/agreement/privacy", asked()!!.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL))
            tap(R.id.label_about_user_agreement)
            assertEquals("https://h5.example/agreement/service", asked()!!.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL))
            // The version row offers the update.
            tap(R.id.label_about_version)
            assertTrue(shows("Night mode"))
            tap(R.id.update_cancel)
            assertFalse(shows("Night mode"))
        } finally {
            server.publishAppVersion(null)
        }
    }

    @Test
    fun devChannelSwitchesTheEnvironmentAfterTenTaps() {
        signIn("13800130007")
        // CHANNEL_NAME=Dev is put into the package meta-data after sign-in, so only screens
        // created afterwards see the dev channel.
        shadowOf(run.app.packageManager).getInternalMutablePackageInfo(run.app.packageName).applicationInfo.metaData =
            Bundle().apply { putString("CHANNEL_NAME", "Dev") }
        try {
            openMine()
            tap(R.id.cl_about_us)
            run.follow() as AboutUsActivity
            val version = run.app.packageManager.getPackageInfo(run.app.packageName, 0).versionName
            assertTrue(shows("Already the latest version V$version", "当前为Debug版本", "Test environment"))
            // Ten clicks with no settle in between, so they arrive as one burst.
            repeat(10) { view<View>(R.id.tv_info).performClick() }
            run.settle()
            run.capture("account-about-dev")
            // Finds the row through its text with findViewsWithText, searching the topmost window
            // first, then clicks the text's parent.
            val pre = run.windows().reversed().firstNotNullOf { w ->
                val found = ArrayList<View>()
                w.findViewsWithText(found, "Pre-release environment", View.FIND_VIEWS_WITH_TEXT)
                found.firstOrNull()
            }
            (pre.parent as View).performClick()
            run.settle()
            // Choosing pre-release stores 1 under key_dev_type in MMKV and ends the session.
            assertEquals(1L, MMKV.defaultMMKV().getLong("key_dev_type", 0))
            assertFalse(UserInfoManager.isLogin)
            assertTrue(shows("请手动重启APP"))
        } finally {
            // The key is removed, so later tests run against the environment stored before this
            // test.
            MMKV.defaultMMKV().remove("key_dev_type")
        }
    }

    // ------------------------------------------------------------------ app update

    @Test
    fun updateDownloadsWithProgressAndHandsTheApkToTheInstaller() {
        // 48 KiB of bytes cycling from 0 to 250, which is 49,152 bytes, so the halfway report
        // carries 24,576.
        val apk = ByteArray(48 * 1024) { (it % 251).toByte() }
        val url = server.publishFile("vista-9.9.9.apk", apk)
        // The published MD5 is that of these exact bytes, so the downloaded file matches it.
        server.publishAppVersion(AppVersion(9999, "9.9.9", "<p>Faster live view</p>", url, md5(apk), 1, 3))
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Storage and install permissions are granted up front. The test expects the installer
        // intent right after the download.
        shadowOf(run.app.packageManager).setCanRequestPackageInstalls(true)
        try {
            signIn("13800130008")
            run.capture("account-update")
            assertTrue(shows("New version available", "Faster live view", "Later", "Update"))
            tap(R.id.update_sure)
            downloadAsTheSystem {
                run.capture("account-update-progress")
                // bytesSoFar is half of totalSize at this point, so the bar must read 50.
                assertEquals(50, view<ContentLoadingProgressBar>(R.id.dialog_progressbar).progress)
            }
            val install = asked()!!
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            // The APK goes to the installer through the app's FileProvider authority, not as a
            // file URI.
            assertEquals("${run.app.packageName}.fileprovider", install.data!!.authority)
            assertTrue(install.data!!.path!!.endsWith("vista-9.9.9.apk"))
        } finally {
            server.publishAppVersion(null)
        }
    }

    @Test
    fun ignoredUpdateIsNotOfferedAgain() {
        // The server keeps an ignored version per device, so each test offers its own version.
        server.publishAppVersion(AppVersion(9997, "9.9.7", "<p>Faster live view</p>", server.publishFile("v.apk", ByteArray(8)), "", 1, 3))
        try {
            signIn("13800130009")
            assertTrue(shows("Faster live view"))
            tap(R.id.update_cancel)
            assertFalse(shows("Faster live view"))
            // A new main screen checks for a version again, and the ignored one must not be
            // offered.
            run.start(MainActivity::class.java)
            run.settle()
            assertFalse(shows("Faster live view"))
        } finally {
            server.publishAppVersion(null)
        }
    }

    @Test
    fun recreatedScreenWithTheUpdateDialogStartsOver() {
        server.publishAppVersion(AppVersion(9995, "9.9.5", "<p>Faster live view</p>", server.publishFile("v5.apk", ByteArray(8)), "", 1, 3))
        try {
            signIn("13800130011")
            assertTrue(shows("Faster live view"))
            // A configuration change restores the dialog, and the restored screen starts over from the splash screen.
            run.current!!.recreate()
            run.settle()
            // The restored screen asks for the splash screen, and asked reads that start.
            assertEquals(SplashActivity::class.java.name, asked()!!.component!!.className)
        } finally {
            server.publishAppVersion(null)
        }
    }

    @Test
    fun failedDownloadIsDropped() {
        // Points at a file the server never published, so the fetch gets a status other than 200.
        server.publishAppVersion(AppVersion(9998, "9.9.8", "<p>Faster live view</p>", server.baseUrl + "files/missing.apk", "", 1, 3))
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        try {
            signIn("13800130010")
            tap(R.id.update_sure)
            val downloads = Shadow.extract<ShadowDownloadManager>(run.app.getSystemService(DownloadManager::class.java))
            // One request is queued by the tap on update_sure.
            assertEquals(1, downloads.requestCount)
            downloadAsTheSystem()
            // After the failure the app removes its request, and it starts no installer.
            assertEquals(0, downloads.requestCount)
            assertNull(asked())
        } finally {
            server.publishAppVersion(null)
        }
    }
}
