/*
 * Robolectric tests that drive the device-settings screens end to end against the shared backend
 * and StubCamera objects. Each test follows the same order: sign in through the app's API calls,
 * bind a camera with the backend, fill its configs, open the settings hub from the home list, then
 * open a row and work it through taps. Checks read three places: the shown views and toasts, the
 * StubCamera's configs and counters, and backend queries made directly through ApiManager.
 * Activity lifecycles are stepped by hand: next() opens a screen, and back() returns to a saved
 * controller, so tests keep the controllers they want to return to.
 */
package com.zalnonex.jinshiyun

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lib.stub.StubCamera
import com.lib.stub.StubCameras
import com.zalnonex.jinshiyun.http.api.request.BindDeviceReq
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.api.request.UnBindDeviceReq
import com.zalnonex.jinshiyun.ui.activity.DeviceSettingActivity
import com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout
import com.zalnonex.jinshiyun.weiget.VISwitch
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.push.DevPushService
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.fetchUserByToken
import com.zalnonex.jinshiyun.ui.viewmodel.login
import com.zalnonex.jinshiyun.ui.viewmodel.sendCodeRequest
import com.zalnonex.jinshiyun.utils.ActivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * Device settings: the settings hub opened from the home list's action menu, its sub-screens, the
 * low-power alarm screen, "about the device" and the permissions screen, with the camera stand-in behind them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceSettingsTest {

    /**
     * Recreated in setUp for every test; all helpers reach windows, the current activity and the
     * shared server through it.
     */
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        StubCameras.reset()
        // Building AppRun starts the shared backend only on the first use in this JVM and clears
        // the FileProvider path cache every time.
        run = AppRun()
        ActivityManager.finishAllActivity { }
        // The emulated phone has a network with internet access (the app checks before every call).
        val cm = run.app.getSystemService(ConnectivityManager::class.java)
        // The capability is set on the active network, which is the one the app's connectivity
        // check looks up.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // ...and 16 GB of free storage (else the home screen warns that it is low).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_000_000, 4_000_000, 4_000_000)
    }

    // ------------------------------------------------------------------ helpers

    private fun all(): List<View> {
        // Collects shown views depth first, each parent before its children, with the activity's
        // window first and then each showing dialog, so later entries lie on top.
        val out = ArrayList<View>()
        fun walk(v: View) {
            // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
            if (v.visibility != View.VISIBLE) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Window order matters: lastOrNull on this list prefers a view in the topmost dialog over
        // one with the same id or text in the activity below.
        run.windows().forEach { walk(it) }
        return out
    }

    /**
     * Takes the last match, so a dialog's view wins over an activity view with the same id; on a
     * miss it fails with the id's resource name and every shown text.
     */
    private fun <T : View> view(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return all().lastOrNull { it.id == id } as T? ?: error("no view ${run.app.resources.getResourceEntryName(id)}; shown: ${run.texts()}")
    }

    /** Clicks the last shown view with this text (or its clickable ancestor), as a tap would. */
    private fun click(text: String) {
        // Only an exact, whole-text match on a shown TextView counts.
        var v: View? = all().lastOrNull { it is TextView && it.text.toString() == text } ?: error("no '$text' in ${run.texts()}")
        // Row labels are often plain text inside a clickable row, so this climbs parents until one
        // is clickable; if none is, v ends as null and the next line throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        // Waits the default 600 ms so replies of calls the tap started are delivered before the
        // test goes on.
        run.settle()
    }

    /**
     * Null when no toast has been shown in this test.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Runs one of the app's API calls off the main thread while the main looper keeps going. */
    private fun <T> api(call: suspend () -> T): T {
        // The call runs on an IO thread, so the test thread stays free to idle the main looper and
        // run whatever the call posts there while the test waits.
        val job = GlobalScope.async(Dispatchers.IO) { call() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The job has already completed, so await only hands back its result or rethrows its
        // failure.
        return runBlocking { job.await() }
    }

    /** Signs in with the code the backend sent and keeps the session the way the app stores it. */
    private fun signIn(phone: String) {
        // The backend keeps the code it sent, and lastCode reads it back for the login; the token
        // comes from the reply's data.
        api { sendCodeRequest(phone) }
        val token = api { login(phone, AppRun.server.lastCode(phone)!!) }.data!!
        // A user holding only the token is stored before fetchUserByToken runs; the second save
        // replaces it with the token plus the fetched user data.
        UserInfoManager.saveUserInfo(User(token))
        UserInfoManager.saveUserInfo(User(token, api { fetchUserByToken() }.data))
    }

    /** Registers a camera with the backend and binds it to the signed-in user through the app's API. */
    private fun bind(devId: String, deviceType: String = "1"): StubCamera {
        // The backend must know the device and its type before bindCamera can bind it; the QR
        // string is the device id itself and the group is 0.
        AppRun.server.addDevice(devId, deviceType)
        api { ApiManager.currentApi.bindCamera(BindDeviceReq(devId, qrCodeStr = devId, groupId = 0)) }
        // Returns the StubCamera for this id so the test can set its configs and later read back
        // what the app wrote.
        return StubCameras.camera(devId)
    }

    /** Creates the services the app asked for (the alarm-push service), as the system would. */
    private fun startServices() {
        // Drains the queue of services the app asked to start; only DevPushService is created, and
        // any other intent is dropped.
        while (true) {
            val intent = shadowOf(run.app).nextStartedService ?: return
            if (intent.component?.className == DevPushService::class.java.name) Robolectric.buildService(DevPushService::class.java, intent).create()
        }
    }

    /** Home list -> the device row's action menu -> "Settings": the settings hub. Returns the home screen. */
    private fun openSettings(): ActivityController<out Activity> {
        // Home must be started and its services created before the device list and action menu can
        // be used.
        run.start(MainActivity::class.java)
        val main = run.current!!
        startServices()
        run.settle(1000)
        // The action menu is tapped only if it is shown; if it is missing, the following click
        // fails with the list of shown texts.
        all().lastOrNull { it.id == R.id.ivActionMenu }?.let { it.performClick(); run.settle() }
        click(run.app.getString(R.string.main_action_btn_setting))
        // next() pauses and stops home, the way the system does when the hub opens on top.
        val hub = next()
        assertTrue(hub is DeviceSettingActivity)
        // Home's controller is returned so tests can go back to it with back(main).
        return main
    }

    /** A mains-powered camera with a card and the configs the settings screens read. */
    private fun fillCamera(camera: StubCamera) {
        // Each key names a device config and each value is the JSON the camera returns for it; the
        // sub-screens read these when they open.
        camera.configs["SystemInfo"] = """{"DeviceModel":"244P","SoftWareVersion":"V1.0.R","BuildTime":"2021-11-27 17:51:00","SerialNo":"SN12345"}"""
        camera.configs["Camera.Param.[0]"] = """{"PictureFlip":"0x00000000","PictureMirror":"0x00000000","DayNightColor":"0x0"}"""
        camera.configs["fVideo.Volume.[0]"] = """{"AudioMode":"Single","LeftVolume":50,"RightVolume":50}"""
        // One card with one partition whose Status is 0; the storage test expects this card shown
        // as "Normal" with "29.64G" total.
        camera.configs["StorageInfo"] = """[{"PlysicalNo":0,"PartNumber":1,"Partition":[{"Status":0,"DirverType":0,"TotalSpace":"0x00007690","RemainSpace":"0x000005D7"}]}]"""
        // ConfigRecord with PacketLength 5 is read by the recording screen as switch on with "5
        // min" segments.
        camera.configs["Record.[0]"] = """{"RecordMode":"ConfigRecord","PacketLength":5}"""
        camera.configs["Simplify.Encode.[0]"] = """{"MainFormat":{"AudioEnable":true,"Video":{"Quality":4}}}"""
        camera.configs["Detect.MotionDetect.[0]"] = """{"Enable":false,"Level":3}"""
        camera.configs["Detect.HumanDetection.[0]"] = """{"Enable":false,"ShowTrack":false}"""
        // The copy in defaultConfigs is what a factory reset goes back to: the about test sets
        // motion detection on, resets, and expects Enable false again as here.
        camera.defaultConfigs.putAll(camera.configs)
    }

    /** A battery camera (backend type "2") with its alarm configs. */
    private fun fillLowPowerCamera(camera: StubCamera) {
        camera.configs["Alarm.PIR.[0]"] = """{"Enable":false}"""
        camera.configs["Detect.HumanDetection.[0]"] = """{"Enable":false,"ShowTrack":false}"""
        camera.configs["NetWork.SetEnableVideo"] = """{"Enable":false}"""
        camera.configs["Alarm.IntellAlertAlarm"] = """{"Enable":true,"EventHandler":{"VoiceType":1}}"""
        // Two sound choices, numbers 1 and 3; VoiceType 1 above makes the first text the one shown
        // at the start, and picking the second must save 3.
        camera.configs["Ability.VoiceTipType"] = """{"VoiceTip":[{"VoiceEnum":1,"VoiceText":"You are being watched"},{"VoiceEnum":3,"VoiceText":"Intruder detected"}]}"""
    }

    private fun config(camera: StubCamera, name: String) = com.alibaba.fastjson.JSON.parseObject(camera.configs[name])

    private fun label(id: Int): DeviceSettingLabelLayout = view(id)

    private fun labelText(id: Int) = label(id).getLabelText()

    /** Taps the switch of a settings row. */
    private fun toggle(id: Int) {
        // Taps the VISwitch inside the row rather than the row, so the switch toggles itself and
        // calls its listener as a real tap would.
        label(id).findViewById<View>(R.id.tv_device_setting_type_switch).performClick()
        run.settle()
    }

    /**
     * Reads the switch state without changing it.
     */
    private fun switchOn(id: Int) = label(id).findViewById<VISwitch>(R.id.tv_device_setting_type_switch).isChecked

    /** Opens a hub row and follows to the screen it starts. */
    private fun openRow(id: Int): Activity {
        view<View>(id).performClick()
        run.settle()
        return next()
    }

    /** Opens the screen the app asked for over the current one, which pauses and stops as on a phone. */
    private fun next(): Activity {
        // The current screen is paused before the new one is created and stopped only after,
        // matching the order on a phone.
        val from = run.current!!
        from.pause()
        // Fails with the shown texts when the tap started no activity.
        val next = run.follow() ?: error("nothing opened; shown: ${run.texts()}")
        from.stop()
        return next
    }

    /**
     * Asks the backend directly, so the result does not depend on what the home list shows; data!!
     * fails the test when the reply carries none.
     */
    private fun myDevices() = api { ApiManager.currentApi.queryBindCamera(hashMapOf("sortType" to 3)) }.data!!

    /** Leaves the current screen (with the back key unless it closed itself) and returns to the screen below it. */
    private fun back(to: ActivityController<out Activity>, beforeResume: (Activity) -> Unit = {}) {
        val from = run.current!!
        // The back key is not pressed again on a screen that already finished itself, as the hub
        // does after deleting the device.
        if (!from.get().isFinishing) from.get().onBackPressed()
        from.pause()
        // The screen below is restarted before beforeResume runs, so a result can be delivered to
        // it before resume, as the system does with activity results.
        to.restart()
        beforeResume(to.get())
        to.resume()
        // The left screen is stopped and destroyed only after the one below has resumed.
        from.stop().destroy()
        // Later helpers act on the screen that is shown again.
        run.current = to
        run.settle()
    }

    // ------------------------------------------------------------------ settings hub

    @Test
    fun hubLogsInAndDeletesTheDevice() {
        signIn("13800001201")
        val camera = bind("t12hub01")
        fillCamera(camera)
        val main = openSettings()
        run.capture("settings-hub")
        assertTrue(camera.loggedIn)
        // The recording row is shown for this mains-powered camera; the low-power test checks that
        // it is GONE for a battery camera.
        assertEquals(View.VISIBLE, view<View>(R.id.dsl_device_setting_record).visibility)

        click("Delete device")
        // The confirm dialog's text is shown before anything is sent.
        assertTrue(run.texts().any { it.startsWith("删除后") })
        run.capture("settings-hub-delete")
        click("Confirm")
        run.settle(1000)
        // Checked at the backend, not in the UI, because the hub closes itself after deleting.
        assertTrue(myDevices().none { it.deviceId == "t12hub01" })
        // The settings screen closes and the home list, shown again, reloads without the device.
        assertTrue(run.activity.isFinishing)
        back(main)
        run.settle(1000)
        run.capture("settings-hub-deleted")
        // Neither an action menu nor any device name row is left in the reloaded home list.
        assertTrue(all().none { it.id == R.id.ivActionMenu || it.id == R.id.item_device_name })
    }

    @Test
    fun deleteRefusedShowsTheServerMessage() {
        signIn("13800001202")
        fillCamera(bind("t12hub02"))
        openSettings()
        click("Delete device")
        // Meanwhile the device is deleted from another phone of the same account.
        val userId = UserInfoManager.getUserInfo()!!.userInfo!!.userId!!
        // Deleting through the API first makes the backend refuse the later delete from the hub.
        api { ApiManager.currentApi.deleteDevice(UnBindDeviceReq("t12hub02", userId)) }
        click("Confirm")
        run.settle(1000)
        run.capture("settings-hub-delete-refused")
        assertTrue(run.texts().contains("You do not have this device"))
        // On refusal the hub stays open and shows the server's message instead of closing.
        assertTrue(!run.activity.isFinishing)
    }

    // ------------------------------------------------------------------ basic and other sub-screens

    @Test
    fun basicRenamesAndFlipsThePicture() {
        signIn("13800001203")
        val camera = bind("t12bas01")
        fillCamera(camera)
        openSettings()
        // The hub's controller is kept before openRow replaces run.current, so back(hub) can
        // return to it.
        val hub = run.current!!
        openRow(R.id.dsl_device_setting_base)
        run.capture("settings-basic")

        click("Device name")
        view<EditText>(R.id.et_dialog_input).setText("Garden")
        view<View>(R.id.tv_confirm).performClick()
        run.settle(1000)
        assertEquals("Garden", labelText(R.id.dsl_device_setting_base_name))
        // The rename must reach both the row label and the backend record.
        assertEquals("Garden", myDevices().single().deviceName)

        toggle(R.id.dsl_device_setting_base_flip)
        // Only the mirror value changes, from 0x00000000 to 0x00000001; the DayNightColor check
        // below shows the other fields of the same config are written back as they were.
        assertEquals("0x00000001", config(camera, "Camera.Param.[0]").getString("PictureMirror"))
        assertEquals("0x0", config(camera, "Camera.Param.[0]").getString("DayNightColor"))
        // The pan-tilt speed is kept on the phone; the rows with no device config behind them are not shown.
        click("Pan/tilt speed")
        click("Slow")
        // all() skips GONE views, so this passes when neither row is shown at all.
        assertTrue(all().none { it.id == R.id.dsl_device_setting_base_voice || it.id == R.id.dsl_device_setting_base_volume })

        // Reopened, the screen reads the saved picture setting and speed back.
        back(hub)
        // Reopening makes the screen read its values again instead of keeping the old view state.
        openRow(R.id.dsl_device_setting_base)
        assertTrue(switchOn(R.id.dsl_device_setting_base_flip))
        assertTrue(!switchOn(R.id.dsl_device_setting_base_up_down_flip))
        assertEquals("Slow", labelText(R.id.dsl_device_setting_base_shake_speed))
    }

    @Test
    fun basicIgnoresAnEmptyName() {
        signIn("13800001204")
        fillCamera(bind("t12bas02"))
        openSettings()
        openRow(R.id.dsl_device_setting_base)
        val before = labelText(R.id.dsl_device_setting_base_name)
        click("Device name")
        // An empty name must be refused on the phone before any request is sent.
        view<EditText>(R.id.et_dialog_input).setText("")
        view<View>(R.id.tv_confirm).performClick()
        run.settle(1000)
        // The dialog stays open with its hint as the toast; nothing is sent.
        assertEquals("Enter a name", toast())
        assertTrue(all().any { it.id == R.id.et_dialog_input })
        assertEquals(before, labelText(R.id.dsl_device_setting_base_name))
        // The backend name may be null when never set, which the label shows as empty text.
        assertEquals(before, myDevices().single().deviceName ?: "")
    }

    @Test
    fun storageShowsTheCardAndFormatsIt() {
        signIn("13800001205")
        val camera = bind("t12sto01")
        fillCamera(camera)
        // One recording on the card; formatting must leave the camera with none.
        camera.records += StubCamera.MediaFile("2024-03-05 10:00:00", "2024-03-05 10:05:00")
        openSettings()
        openRow(R.id.dsl_device_setting_storage)
        run.capture("settings-storage")
        assertEquals("Normal", labelText(R.id.dsl_device_setting_storage_status))
        assertEquals("29.64G", labelText(R.id.dsl_device_setting_storage_total))

        click("Format memory card")
        click("OK")
        run.settle(1000)
        assertEquals("Operation succeeded", toast())
        assertTrue(camera.records.isEmpty())
    }

    @Test
    fun storageWithoutCardRefusesToFormat() {
        signIn("13800001206")
        val camera = bind("t12sto02")
        fillCamera(camera)
        // An empty storage list means no card is present.
        camera.configs["StorageInfo"] = "[]"
        openSettings()
        openRow(R.id.dsl_device_setting_storage)
        assertEquals("No SD card", labelText(R.id.dsl_device_setting_storage_status))
        click("Format memory card")
        assertEquals("No SD card", toast())
        // No command of any kind reaches the camera when the app refuses to format.
        assertTrue(camera.commands.isEmpty())
    }

    @Test
    fun recordModeIsSavedAndReadBack() {
        signIn("13800001207")
        val camera = bind("t12rec01")
        fillCamera(camera)
        openSettings()
        val hub = run.current!!
        openRow(R.id.dsl_device_setting_record)
        run.capture("settings-record")
        // ConfigRecord and PacketLength 5 from fillCamera must show as switch on and "5 min".
        assertTrue(switchOn(R.id.dsl_device_setting_record_switch))
        assertEquals("5 min", labelText(R.id.dsl_device_setting_record_segment))

        toggle(R.id.dsl_device_setting_record_switch)
        // Turning recording off writes ClosedRecord into the same config.
        assertEquals("ClosedRecord", config(camera, "Record.[0]").getString("RecordMode"))
        back(hub)
        openRow(R.id.dsl_device_setting_record)
        run.capture("settings-record-reopened")
        assertTrue(!switchOn(R.id.dsl_device_setting_record_switch))
    }

    @Test
    fun alarmSwitchAndPushSound() {
        signIn("13800001208")
        val camera = bind("t12alm01")
        fillCamera(camera)
        openSettings()
        val hub = run.current!!
        openRow(R.id.dsl_device_setting_alarm)
        run.capture("settings-alarm")
        // Motion detection Enable false in fillCamera shows as the alarm switch off.
        assertTrue(!switchOn(R.id.dsl_device_setting_alarm))

        // The alarm's settings show while it is on.
        toggle(R.id.dsl_device_setting_alarm)
        assertEquals(true, config(camera, "Detect.MotionDetect.[0]").getBoolean("Enable"))
        // getMessageType: the default 0 is the motion sound.
        assertEquals("Motion alarm sound", labelText(R.id.dsl_device_setting_alarm_push_voice))
        click("Alarm sound")
        click("Human alarm sound")
        run.settle()
        // The sound choice is saved with the backend, not the camera: the human sound is stored as
        // 1.
        assertEquals(1, api { ApiManager.currentApi.getMessageType(hashMapOf("deviceId" to "t12alm01")) }.data)

        back(hub)
        openRow(R.id.dsl_device_setting_alarm)
        assertTrue(switchOn(R.id.dsl_device_setting_alarm))
        assertEquals("Human alarm sound", labelText(R.id.dsl_device_setting_alarm_push_voice))
    }

    @Test
    fun alarmSaveTheDeviceRefuses() {
        signIn("13800001209")
        val camera = bind("t12alm02")
        fillCamera(camera)
        openSettings()
        openRow(R.id.dsl_device_setting_alarm)
        // Taking the camera offline after the screen loaded makes the save fail, so the config
        // must stay unchanged and an error toast is shown.
        camera.online = false
        toggle(R.id.dsl_device_setting_alarm)
        assertEquals("Setting failed", toast())
        assertEquals(false, config(camera, "Detect.MotionDetect.[0]").getBoolean("Enable"))
    }

    // ------------------------------------------------------------------ low-power alarm

    @Test
    fun lowPowerAlarmSettings() {
        signIn("13800001210")
        // Backend type "2" marks this device as a battery camera.
        val camera = bind("t12low01", deviceType = "2")
        fillLowPowerCamera(camera)
        val main = openSettings()
        val hub = run.current!!
        // A battery camera has no recording row and is woken only when a row is opened.
        assertEquals(View.GONE, run.activity.findViewById<View>(R.id.dsl_device_setting_record).visibility)
        assertTrue(!camera.loggedIn)
        openRow(R.id.dsl_device_setting_alarm)
        assertTrue(camera.loggedIn)
        run.capture("settings-low-power")

        toggle(R.id.is_on_off)
        assertEquals(true, config(camera, "Alarm.PIR.[0]").getBoolean("Enable"))
        // Turning the PIR alarm on also links the camera's push.
        assertTrue(camera.pushLinked)
        toggle(R.id.is_humanoid_detection)
        assertEquals(true, config(camera, "Detect.HumanDetection.[0]").getBoolean("Enable"))
        toggle(R.id.is_alarm_video)
        assertEquals(true, config(camera, "NetWork.SetEnableVideo").getBoolean("Enable"))
        assertEquals("You are being watched", labelText(R.id.tv_alarm_select))

        // The sound picker lists Ability.VoiceTipType; the pick is saved in Alarm.IntellAlertAlarm.
        view<View>(R.id.tv_alarm_select).performClick()
        run.settle()
        val lowPower = run.current!!
        next()
        // The request is taken from the low-power screen's shadow; its intent is needed to hand
        // the picker's result back on return.
        val request = shadowOf(lowPower.get()).nextStartedActivityForResult.intent
        click("Intruder detected")
        val picker = shadowOf(run.activity)
        // The picker finishes itself with result code 101 after a pick.
        assertEquals(101, picker.resultCode)
        // The result is delivered before the low-power screen resumes, so it shows and saves the
        // picked sound at once.
        back(lowPower) { shadowOf(it).receiveResult(request, picker.resultCode, picker.resultIntent) }
        assertEquals("Intruder detected", labelText(R.id.tv_alarm_select))
        assertEquals(3, config(camera, "Alarm.IntellAlertAlarm").getJSONObject("EventHandler").getIntValue("VoiceType"))
        toggle(R.id.is_alarm_bell)
        assertEquals(false, config(camera, "Alarm.IntellAlertAlarm").getBoolean("Enable"))
        // With the bell off, the sound selector is no longer shown.
        assertTrue(all().none { it.id == R.id.tv_alarm_select })

        // The app's own push switch for this device.
        val accept = myDevices().single().acceptMessage
        toggle(R.id.is_push)
        // The push switch flips the backend's acceptMessage: from 1 to 0, or from any other value
        // to 1.
        assertEquals(if (accept == 1) 0 else 1, myDevices().single().acceptMessage)

        toggle(R.id.is_on_off)
        assertEquals(false, config(camera, "Alarm.PIR.[0]").getBoolean("Enable"))
        // Turning PIR off again also removes the push link.
        assertTrue(!camera.pushLinked)

        // Leaving the settings opened from home logs the battery camera out.
        back(hub)
        // Returning through the hub to home is what logs the camera out; opening the hub alone
        // never logged it in.
        back(main)
        assertTrue(!camera.loggedIn)
    }

    // ------------------------------------------------------------------ about the device

    @Test
    fun aboutShowsInfoRebootsAndResets() {
        signIn("13800001211")
        val camera = bind("t12abt01")
        fillCamera(camera)
        // Connect mode 0 must show as P2P mode.
        camera.netConnectMode = 0
        openSettings()
        openRow(R.id.dsl_device_setting_about)
        run.capture("settings-about")
        assertEquals("244P", labelText(R.id.dsl_device_setting_about_device_version))
        // The serial is followed by a copy marker in the same label.
        assertEquals("SN12345｜复制", labelText(R.id.dsl_device_setting_about_sn))
        assertEquals("V1.0.R", labelText(R.id.dsl_device_setting_about_version))
        assertEquals("2021-11-27 17:51:00", labelText(R.id.dsl_device_setting_about_send_date))
        assertEquals("P2P mode", labelText(R.id.dsl_device_setting_about_net_model))
        assertEquals("Already the latest version", labelText(R.id.dsl_device_setting_about_update))

        click("Restart device")
        click("OK")
        // The reboot is counted on the camera once the restart is confirmed.
        assertEquals(1, camera.rebootCount)
        assertEquals("Setting saved", toast())

        // Motion detection is switched on first, so the reset must bring it back to the default
        // copied in fillCamera.
        camera.configs["Detect.MotionDetect.[0]"] = """{"Enable":true,"Level":3}"""
        click("Restore factory settings")
        click("OK")
        assertEquals("Operation succeeded", toast())
        assertEquals(false, config(camera, "Detect.MotionDetect.[0]").getBoolean("Enable"))
    }

    @Test
    fun aboutUpgradesTheFirmware() {
        signIn("13800001212")
        val camera = bind("t12abt02")
        fillCamera(camera)
        // A pending version makes the about screen offer an update.
        camera.firmwareUpgrade = "V2.0.R"
        openSettings()
        openRow(R.id.dsl_device_setting_about)
        assertEquals("Update available", labelText(R.id.dsl_device_setting_about_update))
        view<View>(R.id.dsl_device_setting_about_update).performClick()
        run.settle()
        run.capture("settings-upgrade-ask")
        view<View>(R.id.update_sure).performClick()
        // Progress arrives step by step.
        val progress = LinkedHashSet<String>()
        // Tasks are run one at a time instead of settle(), so each progress text can be seen
        // before the next one replaces it; a screenshot is taken the first time 50% shows.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            val shown = run.texts().filter { it.startsWith("Progress ") }
            if ("Progress 50%" in shown && "Progress 50%" !in progress) run.capture("settings-upgrade-progress")
            progress += shown
        }
        // Every one of the listed steps must have been shown at some point during the upgrade.
        assertTrue(progress.containsAll(listOf("Progress 25%", "Progress 50%", "Progress 100%")))
        run.settle()
        run.capture("settings-upgrade-done")
        assertTrue(run.texts().contains("Update complete"))
        assertEquals("Already the latest version", labelText(R.id.dsl_device_setting_about_update))
        // Finishing the upgrade clears the pending version on the camera.
        assertEquals(null, camera.firmwareUpgrade)
    }

    // ------------------------------------------------------------------ permissions

    @Test
    fun permissionsScreenShowsEachPermission() {
        signIn("13800001213")
        // Only the camera permission is granted, so the microphone row must read Off.
        shadowOf(run.app).grantPermissions(android.Manifest.permission.CAMERA)
        run.start(MainActivity::class.java)
        // The permissions row is on the Me tab of the home screen.
        click("Me")
        view<View>(R.id.cl_permission_setting).performClick()
        run.settle()
        next()
        run.capture("settings-limits")
        val camera = view<View>(R.id.limits_camera).findViewById<TextView>(R.id.label_limits_status)
        val microphone = view<View>(R.id.limits_microphone).findViewById<TextView>(R.id.label_limits_status)
        assertEquals("On", camera.text.toString())
        assertEquals("Off", microphone.text.toString())
        // A row opens the system's settings page of the app.
        view<View>(R.id.limits_microphone).performClick()
        // The row starts the system's app details page instead of a screen of the app.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(run.app).nextStartedActivity.action)
    }
}
