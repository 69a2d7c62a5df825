package com.zalnonex.jinshiyun

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.view.View
import android.widget.EditText
import com.tencent.mmkv.MMKV
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.ui.activity.AboutUsActivity
import com.zalnonex.jinshiyun.ui.activity.AccountActivity
import com.zalnonex.jinshiyun.ui.activity.LoginActivity
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.user.SplashActivity
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.utils.ActivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/** Issue 13: the Mine tab, the account screens (name, WeChat, phone, log out, delete), About and the app update. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {
    private lateinit var run: AppRun
    private val server get() = AppRun.server

    @Before
    fun setUp() {
        run = AppRun()
        org.robolectric.shadows.ShadowLog.stream = System.out
        // The phone is online (the app sends nothing otherwise) and has room (the home screen warns at 2 MB free).
        val cm = run.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8192, 4096, 4096)
        // Activities and the session outlive a test in this JVM: each test starts signed out with no screen open.
        ActivityManager.finishAllActivity { }
        UserInfoManager.clearUserInfo()
        MMKV.defaultMMKV().encode("isAgreePrivacy", true)
    }

    private fun <T : View> view(id: Int): T = run.windows().reversed().firstNotNullOf { it.findViewById<T>(id) }

    private fun tap(id: Int) {
        view<View>(id).performClick()
        run.settle()
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** From the app's start: the splash screen loads the configuration and opens the SMS login, which signs [phone] in. */
    private fun signIn(phone: String): MainActivity {
        run.start(SplashActivity::class.java)
        run.settle(1000)
        val login = run.follow() as LoginActivity
        view<EditText>(R.id.et_login_phone).setText(phone)
        tap(R.id.tv_login_code_get)
        view<EditText>(R.id.et_login_code).setText(server.lastCode(phone))
        login.mBinding.cbLoginAgreement.isChecked = true
        tap(R.id.tv_login)
        run.settle(1000)
        return run.follow() as MainActivity
    }

    private fun openMine(): MainActivity {
        val main = run.activity as MainActivity
        main.mBinding.radioMine.performClick()
        run.settle()
        return main
    }

    @Test
    fun mineTabShowsTheUserAndItsLinks() {
        server.setConfig("IsOpenOrderEntrance", "10")
        server.setConfig("OrderEntrancePath", "https://h5.example/orders?from=app")
        server.setConfig("customerServiceTel", "4008001313")
        try {
            signIn("13800130001")
            run.capture("t13-main")
            openMine()
            run.capture("t13-mine")
            assertTrue(run.texts().toString(), run.texts().contains("User 0001"))
            val userId = UserInfoManager.userInfo!!.userInfo!!.userId
            tap(R.id.cl_mine_order)
            var next = shadowOf(run.app).nextStartedActivity
            assertEquals("https://h5.example/orders?from=app&userId=$userId", next.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL))
            tap(R.id.cl_chat)
            next = shadowOf(run.app).nextStartedActivity
            assertEquals("https://h5.example/chat?source=app&userId=$userId", next.getStringExtra(WebViewActivity.WEBVIEW_ACTIVITY_URL))
            tap(R.id.cl_phone)
            run.capture("t13-mine-phone")
            assertTrue(run.texts().contains("4008001313"))
            shadowOf(run.app).grantPermissions(Manifest.permission.CALL_PHONE)
            tap(R.id.tv_confirm)
            next = shadowOf(run.app).nextStartedActivity
            assertEquals(Intent.ACTION_CALL, next.action)
            assertEquals("tel:4008001313", next.dataString)
            tap(R.id.cl_about_us)
            assertEquals(AboutUsActivity::class.java.name, shadowOf(run.app).nextStartedActivity.component!!.className)
            tap(R.id.cl_mine_head)
            assertTrue(run.follow() is AccountActivity)
            run.capture("t13-account")
        } finally {
            server.setConfig("IsOpenOrderEntrance", null)
            server.setConfig("OrderEntrancePath", null)
            server.setConfig("customerServiceTel", null)
        }
    }
}
