/*
 * Robolectric tests of the app's start and sign-in: media folders created at start, privacy
 * consent and configuration loading on the splash screen, and one-click, SMS and WeChat login,
 * including binding a phone. setUp builds a fresh AppRun, gives the network internet capability,
 * closes every activity and signs out. network() can later replace those capabilities, as the
 * configuration-failure test does with none at all. Screens are driven through view lookups that
 * search the topmost window first. Results are read from toasts, on-screen texts, the session in
 * UserInfoManager and asked(), which removes one recorded Intent per call.
 */
package com.zalnonex.jinshiyun

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import com.zalnonex.jinshiyun.ui.activity.BindPhoneActivity
import com.zalnonex.jinshiyun.ui.activity.LoginActivity
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.user.SplashActivity
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.http.constant.CONFIG_DATA
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.MMKVUtil
import com.zalnonex.jinshiyun.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.tencent.mm.opensdk.channel.a.a as WxChannel

/** The app's start, the splash screen, one-click, SMS and WeChat sign-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {
    /**
     * Rebuilt in every setUp, so storage and windows start fresh for each test.
     */
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        // Created first, since network() reads run.app.
        run = AppRun()
        // Robolectric's network has no internet capability until one is given, and the app checks it before each call.
        network(ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Activities and the session outlive a test in this JVM: start each test signed out with no screen open.
        ActivityManager.finishAllActivity { }
        // Leaves the privacy flag alone; tests that skip the consent prompt set it through
        // agreePrivacy.
        UserInfoManager.clearUserInfo()
    }

    /**
     * Replaces the active network's capabilities outright, so passing an empty set takes the
     * internet away.
     */
    private fun network(caps: NetworkCapabilities) {
        val cm = run.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Searches windows from the topmost down, so a dialog's button wins over a view with the same
     * id behind it; it throws if no window has the id.
     */
    private fun <T : View> view(id: Int): T = run.windows().reversed().firstNotNullOf { it.findViewById<T>(id) }

    /**
     * No settle here, unlike tap, so anything the text change schedules runs only at the next tap
     * or settle.
     */
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    private fun tap(id: Int) {
        view<View>(id).performClick()
        run.settle()
    }

    /**
     * Null when no toast has been shown in this test.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun agreePrivacy() = MMKV.defaultMMKV().encode("isAgreePrivacy", true)

    /** The activity the app asked for last, without starting it. */
    private fun asked(): Intent? = shadowOf(run.app).nextStartedActivity

    /**
     * Signs in through LoginViewModel without opening any screen, which leaves asked() free for
     * the screen the test is checking.
     */
    private fun signIn(phone: String) {
        val vm = LoginViewModel()
        vm.sendCode(phone)
        // Lets the code request reach the server, so lastCode has a value to return.
        run.settle()
        // The result callback is empty; success is seen afterwards through the session.
        vm.login(phone, AppRun.server.lastCode(phone)!!) {}
        run.settle()
    }

    /** The Intent the WeChat app sends back after an auth request: the response plus the SDK's message extras. */
    private fun wechatAuthReply(code: String, state: String): Intent {
        val bundle = Bundle()
        // A successful response (ERR_OK) carrying the code and state that WXEntryActivity will
        // hand on.
        SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            this.code = code
            this.state = state
        }.toBundle(bundle)
        // The content, SDK version and package are sent as extras and also passed to WxChannel.a
        // to produce the CHECK_SUM extra, so all four extras are built from the same values.
        val content = "weixin://sendresp?appid=app_id"
        val pkg = "com.tencent.mm"
        return Intent(run.app, WXEntryActivity::class.java).putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra(ConstantsAPI.CONTENT, content)
            .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
            .putExtra(ConstantsAPI.APP_PACKAGE, pkg)
            .putExtra(ConstantsAPI.CHECK_SUM, WxChannel.a(content, Build.SDK_INT, pkg))
    }

    @Test
    fun startMakesTheMediaFolders() {
        val folders = listOf(
            VistaApplication.DEFAULT_PATH, VistaApplication.PATH_PHOTO_TEMP, VistaApplication.PATH_DEVICE_TEMP,
            VistaApplication.PATH_PHOTO_SNAP, VistaApplication.PATH_PHOTO_LOCATION_SNAP, VistaApplication.PATH_VIDEO_SNAP,
            VistaApplication.PATH_PHOTO, VistaApplication.PATH_VIDEO
        )
        // Each assertion message names the path, and the !! fails if a path was never set.
        folders.forEach { assertTrue("$it", File(it!!).isDirectory) }
        // Start alone does not record consent; the flag stays false until the user agrees.
        assertFalse(MMKV.defaultMMKV().decodeBool("isAgreePrivacy"))
    }

    @Test
    fun firstRunAsksConsentLoadsConfigAndOpensSmsLogin() {
        // The configuration turns the ads on; the ad stand-in has none, so the app goes on.
        AppRun.server.setConfig("jsyGromoreAndroidIsOpen", "1")
        // Both ad flags are switched on, so this test also covers the splash screen moving on when
        // no ad is shown.
        AppRun.server.setConfig("jsyGromoreAndroidSplashIsOpen", "10")
        // The finally block switches the ads off again, because the server's configuration
        // outlives this test.
        try {
            val splash = run.start(SplashActivity::class.java)
            run.capture("signin-privacy")
            // The consent prompt shows because fresh storage has no agreement recorded.
            assertTrue(run.texts().contains("Agree"))
            tap(R.id.tv_confirm)
            run.settle(1000)
            assertTrue(MMKV.defaultMMKV().decodeBool("isAgreePrivacy"))
            // Saved in this test's fresh storage, so it came from this start.
            assertTrue(MMKVUtil.getString(CONFIG_DATA).isNotEmpty())
            // The splash screen closes itself once it has asked for the login screen.
            assertTrue(splash.isFinishing)
        } finally {
            AppRun.server.setConfig("jsyGromoreAndroidIsOpen", "0")
            AppRun.server.setConfig("jsyGromoreAndroidSplashIsOpen", "0")
        }
        // The next screen is taken only after the ad configuration has been reset.
        val login = run.follow()
        assertTrue(login is LoginActivity)
        run.capture("signin-login")
        // One-click sign-in is unavailable, so its icon is gone from the SMS screen.
        assertEquals(View.GONE, view<View>(R.id.iv_login_phone).visibility)
    }

    @Test
    fun signedInStartGoesHome() {
        agreePrivacy()
        signIn("13800008001")
        // A saved session makes the splash screen skip login and ask for the home screen directly.
        run.start(SplashActivity::class.java)
        run.settle(1000)
        assertEquals(MainActivity::class.java.name, asked()?.component?.className)
    }

    @Test
    fun configFailureShowsTheErrorAndExits() {
        agreePrivacy()
        // An empty capability set means no internet, so the configuration request fails before it
        // is sent.
        network(ShadowNetworkCapabilities.newInstance())
        val splash = run.start(SplashActivity::class.java)
        run.settle(1000)
        run.capture("signin-config-error")
        assertTrue(run.texts().contains("Failed to load the configuration"))
        tap(R.id.tv_confirm)
        // Confirming the error finishes the splash screen and asks for nothing.
        assertTrue(splash.isFinishing)
        // No screen follows, so the app stops at the error.
        assertNull(asked())
    }

    @Test
    fun oneClickUnavailableOpensSmsLogin() {
        run.start(LoginActivity::class.java)
        // With no hasPhoneNumberAuth extra, the one-click icon shows.
        assertEquals(View.VISIBLE, view<View>(R.id.iv_login_phone).visibility)
        tap(R.id.iv_login_phone)
        val next = run.follow()
        assertTrue(next is LoginActivity)
        // The default here is true, so the assertion passes only if the app set the extra to false
        // explicitly.
        assertFalse(next!!.intent.getBooleanExtra("hasPhoneNumberAuth", true))
        assertEquals(View.GONE, view<View>(R.id.iv_login_phone).visibility)
    }

    @Test
    fun smsLogin() {
        val phone = "13800008002"
        // Opened as the SMS screen that follows a failed one-click attempt.
        run.start(LoginActivity::class.java, Intent(run.app, LoginActivity::class.java).putExtra("hasPhoneNumberAuth", false))
        type(R.id.et_login_phone, phone)
        tap(R.id.tv_login_code_get)
        assertEquals("Verification code sent", toast())
        // The resend countdown starts at 60 seconds, and the button stays disabled while it runs.
        assertEquals("Resend in 60s", view<TextView>(R.id.tv_login_code_get).text.toString())
        assertFalse(view<View>(R.id.tv_login_code_get).isEnabled)
        type(R.id.et_login_code, AppRun.server.lastCode(phone)!!)
        // Without the agreement box ticked, login asks for consent; agreeing ticks the box.
        tap(R.id.tv_login)
        // The dialog's confirm button shares the id tv_confirm with the splash screen's dialogs.
        tap(R.id.tv_confirm)
        assertTrue(view<CheckBox>(R.id.cb_login_agreement).isChecked)
        tap(R.id.tv_login)
        run.settle(1000)
        assertEquals(MainActivity::class.java.name, asked()?.component?.className)
        // The session holds the phone the server returned for the account.
        assertEquals(phone, UserInfoManager.userInfo?.userInfo?.phone)
    }

    @Test
    fun smsLoginRefusesEmptyPhoneAndWrongCode() {
        val phone = "13800008003"
        run.start(LoginActivity::class.java)
        // The phone field is still empty, so the code request is refused before reaching the
        // server.
        tap(R.id.tv_login_code_get)
        assertEquals("Please enter your phone number", toast())
        type(R.id.et_login_phone, phone)
        tap(R.id.tv_login_code_get)
        // Picks a code that cannot match: if the server sent "1234", "4321" is used, otherwise
        // "1234".
        val wrong = if (AppRun.server.lastCode(phone) == "1234") "4321" else "1234"
        type(R.id.et_login_code, wrong)
        // Ticking the box here skips the consent dialog, so the tap below goes straight to the
        // server.
        view<CheckBox>(R.id.cb_login_agreement).isChecked = true
        tap(R.id.tv_login)
        run.settle(1000)
        assertEquals("Wrong verification code", toast())
        // A refused code leaves no session behind.
        assertFalse(UserInfoManager.isLogin())
    }

    @Test
    fun wechatLoginBindsAPhone() {
        val phone = "13800008004"
        // The server maps this code to a WeChat account with no phone bound.
        AppRun.server.registerWechatCode("wx-code-t8", "wx-openid-t8", "WeChat t8")
        // WXEntryActivity receives the reply as if WeChat had returned it; the state
        // "wechat_login" marks it as a sign-in request.
        run.start(WXEntryActivity::class.java, wechatAuthReply("wx-code-t8", "wechat_login"))
        run.settle(1000)
        // The server knows no phone for this WeChat account: the bind screen opens with the code.
        val bind = run.follow()
        assertTrue(bind is BindPhoneActivity)
        // The WeChat code is passed on, so binding can send it along with the phone.
        assertEquals("wx-code-t8", bind!!.intent.getStringExtra("code"))
        type(R.id.et_bind_phone, phone)
        tap(R.id.tv_bind_code_get)
        run.capture("signin-bind-phone")
        type(R.id.et_bind_code, AppRun.server.lastCode(phone)!!)
        tap(R.id.tv_bind)
        run.settle(1000)
        assertEquals(MainActivity::class.java.name, asked()?.component?.className)
        // After binding, the session carries the WeChat nickname registered for the code.
        assertEquals("WeChat t8", UserInfoManager.userInfo?.userInfo?.wxNickName)
    }
}
