/*
 * Drives the device screens against stub cameras from StubCameras and the shared test server.
 * setUp loads the camera configs from JSON and signs in through the app's own API calls. It binds
 * the two devices once per JVM and renews their service period and firmware for each test. Each
 * test opens a device from the home list with openFromHome, then works the screen through helpers.
 * They find the shown views topmost first, click the nearest clickable ancestor and advance the
 * main looper in small steps. Results are checked on the stub camera's state or configs, on the
 * server, or on screen. The api helper runs suspend calls on an IO thread while it idles the main
 * looper, so replies posted to the main thread still arrive.
 */
package com.zalnonex.jinshiyun

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lib.stub.StubCamera
import com.lib.stub.StubCameras
import com.zalnonex.jinshiyun.http.api.request.BindDeviceReq
import com.zalnonex.jinshiyun.http.api.request.DeviceIdReq
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.push.DevPushService
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.fragment.DeviceMonitorFragment
import com.zalnonex.jinshiyun.ui.user.DeviceConfigManager
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.fetchUserByToken
import com.zalnonex.jinshiyun.ui.viewmodel.login
import com.zalnonex.jinshiyun.ui.viewmodel.sendCodeRequest
import com.zalnonex.jinshiyun.weiget.ShakeSpeed
import com.zalnonex.jinshiyun.weiget.VISwitch
import com.zalnonex.jinshiyun.weiget.wait.SysLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Live view and device control: a signed-in user with two bound devices whose service period
 * runs, a camera ("客厅") and a low-power camera ("门口"), opens a device from the home list and uses the live view,
 * the intercom, pan-tilt and presets, the sound-and-light alarm and motion tracking through the camera stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LiveViewTest {
    /**
     * JUnit makes a new test-class instance for every test, so each test gets its own AppRun and
     * its own cameras.
     */
    private val run = AppRun()
    private val app = run.app
    private val server get() = AppRun.server
    private val phone = "13800001010"
    private val camId = "LV10CAM00001"
    private val lowId = "LV10LOW00002"
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private val day = 24 * 3600 * 1000L
    /**
     * Set in setUp after StubCameras.loadJson, and read by the tests for the state the app left in
     * the stub.
     */
    private lateinit var cam: StubCamera
    private lateinit var low: StubCamera

    @Before
    fun setUp() {
        // The app sends nothing while the system reports no internet (HttpManager's interceptor).
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Only the INTERNET capability is added, and that is the one the interceptor checks.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // The microphone permission is held before any screen starts, for the talk and call tests.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // reset clears cameras and their state from earlier tests before the configs are loaded.
        StubCameras.reset()
        // Configs are keyed by the device's own config names. The tests read back these starting
        // values: LeftVolume 40, WorkMode Auto, Level 3, Sensitivity 1, ReturnTime 60, LED Type 1.
        StubCameras.loadJson(
            """{"cameras": {
              "$camId": {"configs": {
                "SystemInfo": {"SoftWareVersion": "V1.0", "BuildTime": "2021-11-27 17:51:00", "SerialNo": "$camId"},
                "Dev.4GInfo": {"signalLevel": 2},
                "fVideo.Volume.[0]": {"AudioMode": "Single", "LeftVolume": 40, "RightVolume": 40},
                "Camera.WhiteLight": {"WorkMode": "Auto", "MoveTrigLight": {"Level": 3, "Duration": 60}},
                "Camera.Param.[0]": [{"PictureFlip": "0x00000000", "PictureMirror": "0x00000000"}],
                "Detect.DetectTrack": {"Enable": 0, "Sensitivity": 1, "ReturnTime": 60}}},
              "$lowId": {"configs": {
                "SystemInfo": {"SoftWareVersion": "V1.0", "BuildTime": "2021-11-27 17:51:00", "SerialNo": "$lowId"},
                "Dev.4GInfo": {"signalLevel": 3},
                "Dev.ElectCapacity": {"level": 80},
                "Dev.LP4GLedParameter": {"Type": 1},
                "SystemFunction": {"AlarmFunction": {"ManuIntellAlertAlarm": true}}}}}}"""
        )
        cam = StubCameras.camera(camId)
        low = StubCameras.camera(lowId)
        // Sign-in comes before the bind, because bindCamera goes out with the saved session.
        signIn()
        // The backend lives on across the tests of a run: the devices are registered and bound once.
        if (!bound) {
            server.addDevice(camId, "1", name = "客厅")
            server.addDevice(lowId, "2", name = "门口")
            // Each device binds with its id as the QR-code string.
            for (id in listOf(camId, lowId)) api { ApiManager.currentApi.bindCamera(BindDeviceReq(deviceId = id, qrCodeStr = id)) }
            bound = true
        }
        for (id in listOf(camId, lowId)) {
            // Thirty days from now, which is 30 × 86,400,000 = 2,592,000,000 ms. It is reset in
            // every test because servicePeriod_streamStopsWhenThePeriodEnds shortens it.
            server.setServicePeriod(id, System.currentTimeMillis() + 30 * day)
            // No firmware is offered unless a test sets one.
            server.setFirmware(id, null)
        }
    }

    companion object {
        /**
         * Lives in the companion, so it outlasts test instances within one JVM. A new JVM with a
         * new server binds again.
         */
        private var bound = false
    }

    // ------------------------------------------------------------------ live view

    @Test
    fun liveView_logsInPlaysAndReportsTheDevice() {
        openFromHome("客厅")
        run.capture("live-live")
        // The device screen has logged in to the stub before the check.
        assertTrue(cam.loggedIn)
        assertTrue(run.texts().any { it.contains("playing") })
        // getShownDialogs also lists dismissed dialogs, so only those still showing count.
        assertFalse("no wait dialog left over the playing video", ShadowDialog.getShownDialogs().any { it.isShowing && it is SysLoadingDialog })
        assertEquals("客厅", text(R.id.titleText))
        // Signal level 2 from the device's Dev.4GInfo shows as ic_signal3.
        assertSameImage(R.mipmap.ic_signal3, view(R.id.iv_device_signal))
        // The server logs events, and the screen must have reported the open with this device id.
        assertTrue(server.events().any { it.name == "openVideoRecords" && it.fields["deviceId"] == camId })
        assertTrue("alarm push linked after the login", cam.pushLinked)
    }

    @Test
    fun liveView_controlBarSnapshotRecordSoundStreamFullScreen() {
        val activity = openFromHome("客厅")
        val photos = File(VistaApplication.PATH_PHOTO_SNAP, camId)
        val videos = File(VistaApplication.PATH_VIDEO_SNAP, camId)
        // Both snapshot folders are emptied first, so the counts below count only this test's
        // files.
        photos.deleteRecursively(); videos.deleteRecursively()

        click(described("Capture"))
        assertEquals(1, photos.listFiles()!!.count { it.name.endsWith(".jpg") })
        assertEquals(app.getString(R.string.capture_success), ShadowToast.getTextOfLatestToast())

        click(view(R.id.iv_record))
        // 2.1 s on the looper clock, so the timer has passed two seconds and shows 00:02.
        pass(2100)
        assertEquals("00:02", text(R.id.tv_start_time))
        click(view(R.id.iv_record))
        assertEquals(1, videos.listFiles()!!.count { it.name.endsWith(".mp4") })
        // monitor finds the view even when it is hidden. view finds shown views only, so it cannot
        // check this.
        assertFalse(monitor(R.id.ll_start_time).isShown)

        click(view(R.id.iv_sound))
        assertTrue("sound on", view<View>(R.id.iv_sound).isSelected)
        click(view(R.id.iv_sound))
        assertFalse("sound off", view<View>(R.id.iv_sound).isSelected)

        click(described("Definition"))
        assertTrue(described("Definition").isSelected)
        assertTrue(run.texts().any { it.contains("playing") })

        click(described("Full screen"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // The requested orientation alone does not rotate the screen here, so the landscape
        // configuration is applied by hand.
        rotate(Configuration.ORIENTATION_LANDSCAPE)
        run.capture("live-fullscreen")
        assertFalse(monitor(R.id.ll_control_btn).isShown)
        // The joystick is reached only while it is shown in landscape.
        drag(view(R.id.ptz_view), dy = -1f)
        assertTrue("joystick up tilts the camera", cam.tilt > 0)
        // In landscape, back asks for portrait again instead of closing the screen.
        activity.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // The back key itself, in landscape, also returns to portrait and keeps the screen open.
        rotate(Configuration.ORIENTATION_PORTRAIT)
        click(described("Full screen"))
        rotate(Configuration.ORIENTATION_LANDSCAPE)
        // Only a key-down event is dispatched, with no key-up after it.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun liveView_firmwareCheckOffersTheUpgrade() {
        // Newer firmware than the camera's SystemInfo.BuildTime: checkFirmwareVersion says so, the device offers it.
        server.setFirmware(camId, "2024-01-01 00:00:00")
        // The camera offers V2.0, and the stub clears it once the upgrade is installed.
        cam.firmwareUpgrade = "V2.0"
        openFromHome("客厅")
        run.capture("live-firmware")
        assertTrue(run.texts().contains(app.getString(R.string.device_setting_about_update_hint)))
        click(view(R.id.update_sure))
        assertTrue(run.texts().contains(app.getString(R.string.device_setting_about_update_success)))
        assertNull("the camera installed it", cam.firmwareUpgrade)
    }

    // ------------------------------------------------------------------ intercom

    @Test
    fun intercom_pushToTalkAndSpeakerVolume() {
        openFromHome("客厅")
        click(view(R.id.iv_voice))
        run.capture("live-voice")
        val seek = view<SeekBar>(R.id.seekbar_device_setting_type)
        // The bar starts at the 40 read from the camera's volume config.
        assertEquals("volume read from fVideo.Volume", 40, seek.progress)

        // Pressing the button starts the talk and lifting it ends the talk. Each touch is followed
        // by 100 ms of looper time.
        touch(view(R.id.iv_voice_control), MotionEvent.ACTION_DOWN)
        assertTrue(cam.talking)
        assertFalse("device sound muted while talking", view<View>(R.id.iv_sound).isSelected)
        touch(view(R.id.iv_voice_control), MotionEvent.ACTION_UP)
        assertFalse(cam.talking)

        // Sliding to 0.7 of the track sets 70, which the next check confirms.
        slide(seek, 0.7f)
        val set = seek.progress
        assertEquals(70, set)
        // The set value is written to the left volume of the camera's volume config.
        assertEquals(set, JSON.parseObject(cam.configs["fVideo.Volume.[0]"]).getIntValue("LeftVolume"))
        // A second tap closes the sheet and a third opens it again, reading the volume back from
        // the camera.
        click(view(R.id.iv_voice)) // closes the sheet
        click(view(R.id.iv_voice))
        assertEquals("the value set is the value read back", set, view<SeekBar>(R.id.seekbar_device_setting_type).progress)
    }

    @Test
    fun intercom_lowPowerDeviceCallAndBattery() {
        openFromHome("门口")
        // The low-power device reads its battery level, 80, from Dev.ElectCapacity.
        assertEquals("battery from Dev.ElectCapacity", "80", text(R.id.tv_electric_quantity))
        click(view(R.id.iv_voice))
        click(view(R.id.iv_call))
        assertTrue(low.talking)
        // 1.1 s, so the call timer has ticked once and shows one second.
        pass(1100)
        assertEquals("接通中：00:00:01", text(R.id.tv_call_time))
        run.capture("live-call")
        click(view(R.id.iv_call))
        assertFalse(low.talking)
    }

    // ------------------------------------------------------------------ pan-tilt and presets

    @Test
    fun panTilt_joystickAndPictureFlip() {
        openFromHome("客厅")
        tap(app.getString(R.string.device_control_pan_tilt))
        run.capture("live-pantilt")
        // Dragging up must give a positive tilt on the stub camera.
        drag(view(R.id.ptz_view), dy = -1f)
        assertTrue(cam.tilt > 0)
        val flip = view<VISwitch>(R.id.sw_monitor_top_down)
        assertFalse(flip.isChecked)
        click(flip)
        // The flip is stored as a hex string, and switching it on turns 0x00000000 into
        // 0x00000001.
        assertEquals("0x00000001", JSON.parseArray(cam.configs["Camera.Param.[0]"]).getJSONObject(0).getString("PictureFlip"))
        // Reopening the sheet shows the flip state read back from the camera.
        closeSheets()
        tap(app.getString(R.string.device_control_pan_tilt))
        assertTrue("flip read back", view<VISwitch>(R.id.sw_monitor_top_down).isChecked)
    }

    @Test
    fun panTilt_reversalSwitchesAndSpeedShapeTheMove() {
        /** How far one drag of the joystick moved the camera (pan, tilt). */
        fun moved(dx: Float = 0f, dy: Float = 0f): Pair<Int, Int> {
            val pan = cam.pan
            val tilt = cam.tilt
            drag(view(R.id.ptz_view), dx, dy)
            return cam.pan - pan to cam.tilt - tilt
        }
        // Writes the speed into DeviceConfigManager the way the settings row saves it, without
        // opening the settings.
        fun speed(speed: ShakeSpeed) = // as the basic settings' speed row saves it
            DeviceConfigManager.saveDeviceConfig(camId, DeviceConfigManager.getDeviceConfig(camId).apply { shakeSpeed = speed.speed })
        openFromHome("客厅")
        tap(app.getString(R.string.device_control_pan_tilt))
        // The moves to the right and up without reversal are the reference for the checks that
        // follow.
        val right = moved(dx = 1f).first
        val up = moved(dy = -1f).second
        assertTrue("right pans right, up tilts up", right > 0 && up > 0)
        click(view(R.id.sw_pan_tilt_left_right))
        // Reversal flips the sign of the same move. With right = 3, a drag to the right now pans
        // -3.
        assertEquals("left and right reversed", -right, moved(dx = 1f).first)
        assertEquals("up and down kept", up, moved(dy = -1f).second)
        click(view(R.id.sw_pan_tilt_top_down))
        assertEquals("up and down reversed", -up, moved(dy = -1f).second)
        speed(ShakeSpeed.SLOW)
        // With up and down reversed, a downward drag now gives a positive tilt, so the three
        // speeds compare as positive, growing numbers.
        val slow = moved(dy = 1f).second
        speed(ShakeSpeed.NORMAL)
        val normal = moved(dy = 1f).second
        speed(ShakeSpeed.FAST)
        assertTrue("slow $slow, normal $normal", 0 < slow && slow < normal && normal < moved(dy = 1f).second)
    }

    @Test
    fun presets_savedListedRenamedGoneToAndDeleted() {
        openFromHome("客厅")
        tap(app.getString(R.string.device_control_frequently_watch))
        click(view(R.id.ic_location_add))
        // Names the preset in the input dialog. The save also stores a snapshot in the preset
        // photo folder.
        input("窗边")
        // 0.7 s for the save reply and the snapshot.
        pass(700)
        run.capture("live-presets")
        assertTrue("saved with a snapshot", File(VistaApplication.PATH_PHOTO_LOCATION_SNAP!!).list()!!.any { it.endsWith(".jpg") })
        val saved = presets().single()
        assertEquals("窗边", saved.getString("pointName"))
        // The code is the one the server assigned, and the camera must hold a preset under that
        // code.
        val code = saved.getIntValue("pointCode")
        assertTrue("camera holds the preset", cam.presets.containsKey(code))
        assertTrue(run.texts().contains("窗边"))

        // Moves the tilt away, so going to the preset shows as the tilt returning to 0.
        cam.tilt = 5
        tap("窗边")
        assertEquals("gone to the preset", 0, cam.tilt)

        // A long tap on the row opens its rename and delete menu.
        longTap("窗边")
        tap(app.getString(R.string.input_dialog_rename))
        input("门边")
        assertEquals("门边", presets().single().getString("pointName"))

        longTap("门边")
        tap(app.getString(R.string.input_dialog_delete))
        assertTrue(presets().isEmpty())
        assertFalse(cam.presets.containsKey(code))
    }

    // ------------------------------------------------------------------ sound-and-light alarm

    @Test
    fun soundLightAlarm_whiteLightReadAndWritten() {
        openFromHome("客厅")
        tap(app.getString(R.string.device_control_sound_light_alarm))
        tap(app.getString(R.string.device_control_sound_light_alarm_control_mode))
        run.capture("live-whitelight")
        assertTrue("Auto read from Camera.WhiteLight", selected(app.getString(R.string.device_control_sound_light_alarm_control_mode_hint_1)))
        tap(app.getString(R.string.device_control_sound_light_alarm_control_mode_hint_3))
        // The third mode choice writes Intelligent into Camera.WhiteLight.
        assertEquals("Intelligent", whiteLight().getString("WorkMode"))
        tap(app.getString(R.string.device_control_sound_light_alarm_sensitivity))
        tap(app.getString(R.string.device_control_sound_light_alarm_sensitivity_hint_3))
        // The third sensitivity choice writes Level 5 under MoveTrigLight.
        assertEquals(5, whiteLight().getJSONObject("MoveTrigLight").getIntValue("Level"))
        closeSheets()
        tap(app.getString(R.string.device_control_sound_light_alarm))
        tap(app.getString(R.string.device_control_sound_light_alarm_control_mode))
        // Reopening reads the mode back from the camera's config.
        assertTrue(selected(app.getString(R.string.device_control_sound_light_alarm_control_mode_hint_3)))
    }

    @Test
    fun soundLightAlarm_lowPowerLedAndManualAlarm() {
        openFromHome("门口")
        tap(app.getString(R.string.device_control_sound_light_alarm))
        tap(app.getString(R.string.device_control_sound_light_alarm_control_mode))
        assertTrue(selected(app.getString(R.string.device_control_sound_light_alarm_control_mode_hint_1)))
        tap(app.getString(R.string.device_control_sound_light_alarm_control_mode_hint_2))
        // The second mode choice writes Type 2 into the low-power LED config.
        assertEquals(2, JSON.parseObject(low.configs["Dev.LP4GLedParameter"]).getIntValue("Type"))
        closeSheets()

        tap(app.getString(R.string.device_control_pan_tilt))
        // The warn button sits on the pan-tilt panel. It is shown because the device's ability
        // config has ManuIntellAlertAlarm set to true.
        val warn = view<View>(R.id.iv_warn)
        assertTrue("manual alarm offered by the device's ability", warn.isShown)
        // Each click toggles the stub's manual alarm, first on and then off.
        click(warn)
        assertTrue(low.manualAlarm)
        click(warn)
        assertFalse(low.manualAlarm)
    }

    // ------------------------------------------------------------------ motion tracking

    @Test
    fun motionTracking_readAndWritten() {
        openFromHome("客厅")
        tap(app.getString(R.string.device_control_pan_tilt_flip))
        run.capture("live-tracking")
        val sw = view<VISwitch>(R.id.tracking_status)
        assertFalse(sw.isChecked)
        // Sensitivity 1 in the config shows as the second choice. Choosing the third writes 2.
        assertTrue("sensitivity 1 read", selected(app.getString(R.string.device_control_sound_light_alarm_sensitivity_hint_2)))
        click(sw)
        assertEquals(1, track().getIntValue("Enable"))
        // Turning tracking on also saves the guard position on the camera as preset 100.
        assertTrue("guard position saved as preset 100", cam.presets.containsKey(100))
        tap(app.getString(R.string.device_setting_about_update_error_btn_text)) // closes the hint
        tap(app.getString(R.string.device_control_sound_light_alarm_sensitivity_hint_3))
        assertEquals(2, track().getIntValue("Sensitivity"))
        // This return-time choice writes ReturnTime 300.
        tap("5分钟")
        assertEquals(300, track().getIntValue("ReturnTime"))
        closeSheets()
        tap(app.getString(R.string.device_control_pan_tilt_flip))
        assertTrue(view<VISwitch>(R.id.tracking_status).isChecked)
        // After reopening, the switch and the chosen return time are both read back from
        // Detect.DetectTrack.
        assertTrue(selected("5分钟"))
    }

    // ------------------------------------------------------------------ service period

    @Test
    fun servicePeriod_streamStopsWhenThePeriodEnds() {
        // The period ends 20 s from now: the screen counts the seconds left that the server reports.
        server.setServicePeriod(camId, System.currentTimeMillis() + 20_000)
        openFromHome("客厅")
        assertTrue(run.texts().any { it.contains("playing") })
        // Moves the looper clock forward by the whole 20 s in one step. By then the stream must
        // have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        run.capture("live-period")
        assertTrue(run.texts().any { it.contains("stopped") })
    }

    // ------------------------------------------------------------------ error paths

    @Test
    fun loginFailure_showsTimedOutAndCloses() {
        openHome()
        // The camera goes offline only after the home list has loaded, so the row still opens and
        // the login then fails.
        cam.online = false
        val activity = tapDevice("客厅") as DeviceContainerActivity
        run.settle()
        run.capture("live-login-failed")
        assertTrue(run.texts().contains(app.getString(R.string.device_status_over_time_login)))
        tap(app.getString(R.string.device_status_no_login_btn))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineDevice_isNotOpened() {
        // Offline before the home list loads, so tapping the row shows a toast and no screen
        // opens.
        cam.online = false
        openHome()
        assertNull(tapDevice("客厅"))
        assertEquals(app.getString(R.string.main_device_off), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun presetSaveRefused_showsTheServerMessage() {
        openFromHome("客厅")
        tap(app.getString(R.string.device_control_frequently_watch))
        click(view(R.id.ic_location_add))
        // A blank name goes through. The server's refusal comes back as the toast, and nothing is
        // stored on the server or the camera.
        input("   ")
        pass(700)
        assertEquals("The preset name cannot be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(presets().isEmpty())
        assertTrue(cam.presets.isEmpty())
    }

    // ------------------------------------------------------------------ helpers

    /** Runs one of the app's API calls off the main thread while the main looper delivers its reply. */
    private fun <T> api(call: suspend () -> T): T {
        // The call runs on an IO thread, and the loop idles the main looper every 10 ms until it
        // completes, so a reply posted to the main thread is delivered. runBlocking only collects
        // the result, or rethrows the call's exception.
        val job = GlobalScope.async(Dispatchers.IO) { call() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { job.await() }
    }

    /** Signs in through the app's own code request and login, and stores the session as the login screen does. */
    private fun signIn() {
        api { sendCodeRequest(phone) }
        // The !! fails the test if the login reply carries no token.
        val token = api { login(phone, server.lastCode(phone)!!) }.data!!
        // The token alone is saved first, so fetchUserByToken goes out with the session. The user
        // then saves again with the data that call returns.
        UserInfoManager.saveUserInfo(User(token))
        UserInfoManager.saveUserInfo(User(token, api { fetchUserByToken() }.data))
    }

    /** The home tab, with the alarm-push service it starts running as the system would run it. */
    private fun openHome() {
        run.start(MainActivity::class.java)
        run.settle(1000)
        // Robolectric records a service start without running it. nextStartedService pops the
        // first one, if any, and the service is created with that intent.
        shadowOf(app).nextStartedService?.let { Robolectric.buildService(DevPushService::class.java, it).create() }
        // The home screen's own notices (e.g. low storage) are put away as a user would.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        // Settles again after the dialogs are dismissed, so the list shows before any row is
        // tapped.
        run.settle()
    }

    /** Taps the device row with this name; returns the device screen the app opened, or null. */
    private fun tapDevice(name: String): DeviceContainerActivity? {
        // Climbs from the name's text view to the row that is a direct child of the RecyclerView,
        // and clicks that row.
        var item: View = find { it is TextView && it.text.toString() == name }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        run.settle()
        // follow gives null when no activity was started, and the nullable cast keeps the null for
        // offlineDevice_isNotOpened.
        return run.follow() as DeviceContainerActivity?
    }

    private fun openFromHome(name: String): DeviceContainerActivity {
        openHome()
        val activity = tapDevice(name)!!
        // One second for the device login and the start of play.
        pass(1000)
        return activity
    }

    /** Runs the app for [millis] of the main looper's clock, in steps that leave time for the network replies. */
    private fun pass(millis: Long = 400) {
        // Steps of 20 ms on the looper clock, each with a real 10 ms sleep. 400 ms makes 20 steps,
        // and under 20 ms makes none.
        repeat((millis / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The shown views, topmost first (as a finger would meet them): dialogs over the screen, later children over earlier. */
    private fun views(): List<View> {
        // A view that is not shown ends the walk for itself and for everything under it.
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            out += v
            // Children are walked from the last index down, because later children draw over
            // earlier ones.
            if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) walk(v.getChildAt(i))
        }
        // Windows in reverse order, so dialogs come before the screen beneath them.
        run.windows().reversed().forEach { walk(it) }
        return out
    }

    /**
     * The first match in the views order, which means the topmost shown view.
     */
    private fun find(test: (View) -> Boolean): View? = views().firstOrNull(test)

    /**
     * Fails with the resource entry name when nothing with the id is shown. The cast is unchecked,
     * so a wrong type fails where the caller uses the view.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> view(id: Int): T = (find { it.id == id } ?: error("no view ${app.resources.getResourceEntryName(id)} shown")) as T

    /** A view of the live view's monitor, shown or not. */
    private fun monitor(id: Int): View =
        (run.activity as DeviceContainerActivity).supportFragmentManager.fragments.first { it is DeviceMonitorFragment }.requireView().findViewById(id)

    /**
     * Matches the content description exactly. The !! fails when no shown view has it.
     */
    private fun described(description: String): View = find { it.contentDescription == description }!!

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Taps the view: the nearest view around it that takes clicks. */
    private fun click(view: View) {
        // Climbs until it reaches a clickable view or the root. If nothing is clickable, the root
        // is clicked.
        var v = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        // The default 400 ms of looper time after every click.
        pass()
    }

    /** Taps the shown text: the nearest view around it that takes clicks. */
    private fun tap(text: String) {
        // The error lists every text shown, to make a failed lookup readable.
        click(find { it is TextView && it.text.toString() == text } ?: error("no \"$text\" shown in ${run.texts()}"))
    }

    private fun longTap(text: String) {
        var v: View = find { it is TextView && it.text.toString() == text }!!
        // The same climb as click, but to the nearest view that takes long clicks.
        while (!v.isLongClickable && v.parent is View) v = v.parent as View
        v.performLongClick()
        pass()
    }

    /** Types into the shown input dialog and confirms it. */
    private fun input(value: String) {
        // Sets the text of the shown input dialog and taps its confirm. An all-space value goes
        // through as typed.
        view<TextView>(R.id.et_dialog_input).text = value
        click(view(R.id.tv_confirm))
    }

    /** Closes the open bottom sheets as a swipe down would. */
    private fun closeSheets() {
        // Only bottom sheets still showing are dismissed. Other dialogs stay open.
        ShadowDialog.getShownDialogs().filter { it.isShowing && it is BottomSheetDialog }.forEach { it.dismiss() }
        pass()
    }

    /** Whether the choice row with this text shows as selected. */
    private fun selected(text: String): Boolean {
        // Climbs to the row directly under the RecyclerView and reads whether its iv_alarm_second
        // image is selected. The row must contain that id.
        var v: View = find { it is TextView && it.text.toString() == text }!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return (v as ViewGroup).findViewById<ImageView>(R.id.iv_alarm_second).isSelected
    }

    /**
     * One event whose down time and event time are both now. It lands at the view's centre by
     * default, with no meta state, followed by 100 ms of looper time.
     */
    private fun touch(v: View, action: Int, x: Float = v.width / 2f, y: Float = v.height / 2f) {
        val now = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        pass(100)
    }

    /** Drags the joystick from its centre towards [dx] (−1 left, 1 right) and [dy] (−1 up, 1 down) and lets go. */
    private fun drag(v: View, dx: Float = 0f, dy: Float = 0f) {
        // Down at 40% of the size from the centre, then a move to 45% and up there. For a 300 px
        // wide view with dx = 1, x goes to 270 and then 285.
        val cx = v.width / 2f
        val cy = v.height / 2f
        touch(v, MotionEvent.ACTION_DOWN, cx + dx * v.width * 0.4f, cy + dy * v.height * 0.4f)
        touch(v, MotionEvent.ACTION_MOVE, cx + dx * v.width * 0.45f, cy + dy * v.height * 0.45f)
        touch(v, MotionEvent.ACTION_UP, cx + dx * v.width * 0.45f, cy + dy * v.height * 0.45f)
    }

    /** Slides the seek bar's thumb to [fraction] of its track and lets go. */
    private fun slide(seek: SeekBar, fraction: Float) {
        // A point along the track between the paddings. With 20 px on each side of a 500 px bar,
        // 0.7 gives 20 + 0.7 × 460 = 342.
        val x = seek.paddingLeft + fraction * (seek.width - seek.paddingLeft - seek.paddingRight)
        touch(seek, MotionEvent.ACTION_DOWN, x)
        touch(seek, MotionEvent.ACTION_UP, x)
    }

    private fun rotate(orientation: Int) {
        // Copies the screen's current configuration and changes only its orientation.
        val config = Configuration(run.activity.resources.configuration).apply { this.orientation = orientation }
        // The change goes through the current controller, so the activity handles it as a
        // configuration change.
        run.current!!.configurationChange(config)
        pass()
    }

    private fun assertSameImage(resId: Int, v: ImageView) =
        assertEquals(ContextCompat.getDrawable(app, resId)!!.constantState, v.drawable.constantState)

    private fun presets(): List<JSONObject> =
        JSON.parseArray(JSON.toJSONString(api { ApiManager.currentApi.queryPresetList(DeviceIdReq(camId)) }.data)).map { it as JSONObject }

    /**
     * Parses the camera's stored white-light config afresh on every call, so it reflects the
     * latest write.
     */
    private fun whiteLight() = JSON.parseObject(cam.configs["Camera.WhiteLight"])

    /**
     * Parses Detect.DetectTrack afresh on every call, so it reflects the latest write.
     */
    private fun track() = JSON.parseObject(cam.configs["Detect.DetectTrack"])
}
