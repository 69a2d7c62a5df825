package com.zalnonex.jinshiyun

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lib.stub.StubCamera
import com.lib.stub.StubCameras
import com.zalnonex.jinshiyun.http.api.request.BindDeviceReq
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.fetchUserByToken
import com.zalnonex.jinshiyun.ui.viewmodel.login
import com.zalnonex.jinshiyun.ui.viewmodel.sendCodeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest {
    private val run = AppRun()
    private val server get() = AppRun.server
    private val phone = "13800001101"
    private val dev = "MD11CAM00001"
    private val dayMs = 24 * 3600 * 1000L

    @Before
    fun setUp() {
        val cm = run.app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        StubCameras.reset()
        StubCameras.camera(dev).apply {
            configs["SystemInfo"] = """{"SoftWareVersion":"V1","BuildTime":"2021-11-27 17:51:00","SerialNo":"$dev"}"""
            configs["StorageInfo"] = """[{"Partition":[{"Status":0,"DirverType":0,"TotalSpace":"0x00007690"}]}]"""
            records += StubCamera.MediaFile(day(0, "08:10:00"), day(0, "08:12:00"))
            records += StubCamera.MediaFile(day(0, "08:30:00"), day(0, "08:31:05"))
            records += StubCamera.MediaFile(day(0, "10:00:00"), day(0, "10:05:00"))
            records += StubCamera.MediaFile(day(-1, "09:00:00"), day(-1, "09:02:00"))
        }
        server.addDevice(dev, "1", name = "书房")
        signIn()
        api { ApiManager.currentApi.bindCamera(BindDeviceReq(deviceId = dev, qrCodeStr = dev)) }
        server.setServicePeriod(dev, System.currentTimeMillis() + 30 * dayMs)
    }

    private fun day(offset: Int, time: String): String {
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time) + " " + time
    }

    @Test
    fun explore() {
        val a = openFromHome("书房")
        val tab = find(a.window.decorView) { it is TextView && it.text.toString() == a.getString(R.string.device_control_playback) }
        (tab?.parent as View).performClick()
        run.settle(1000)
        run.capture("t11-playback")
        println("TEXTS2 " + run.texts())
        val rv = a.findViewById<RecyclerView>(R.id.rvPlayBack)
        println("RV count ${rv.adapter?.itemCount} children ${rv.childCount}")
        val item = find(rv) { it.id == R.id.iv_video }!!
        item.performClick()
        run.settle(2500)
        run.capture("t11-playing")
        println("TEXTS3 " + run.texts())
        val seek = a.findViewById<android.widget.SeekBar>(R.id.record_seekbar)
        println("SEEK ${seek.progress} play sel ${a.findViewById<View>(R.id.iv_play).isSelected}")
        for (d in listOf("Play", "Capture", "Play", "Download")) {
            find(a.window.decorView) { it.contentDescription == d }!!.performClick()
            run.settle(1500)
            println("AFTER $d: " + run.texts() + " seek ${seek.progress} toast ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
        }
        println("FILES " + java.io.File(VistaApplication.PATH_PHOTO_SNAP!!).walk().toList() + java.io.File(VistaApplication.PATH_VIDEO_SNAP!!).walk().toList())
        run.capture("t11-after")
    }

    // ------------------------------------------------------------------ helpers

    private fun <T> api(call: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { call() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { job.await() }
    }

    private fun signIn() {
        api { sendCodeRequest(phone) }
        val token = api { login(phone, server.lastCode(phone)!!) }.data!!
        UserInfoManager.saveUserInfo(User(token))
        UserInfoManager.saveUserInfo(User(token, api { fetchUserByToken() }.data))
    }

    private fun openFromHome(name: String): DeviceContainerActivity {
        run.start(MainActivity::class.java)
        run.settle(1000)
        val row = find(run.activity.window.decorView) { it is TextView && it.text.toString() == name }!!
        var item: View = row
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        run.settle()
        val next = run.follow()
        assertTrue("the home list opened $next", next is DeviceContainerActivity)
        run.settle(1000)
        return next as DeviceContainerActivity
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (v.visibility == View.VISIBLE && test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }
}
