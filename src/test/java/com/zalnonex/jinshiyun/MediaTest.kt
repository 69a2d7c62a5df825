/*
 * Drives the app's playback, alarm message and album screens end to end under Robolectric. Each
 * test puts recordings, cloud recordings, alarms or pictures on the StubCamera, or writes files
 * into the app's snapshot folders, then opens screens by tapping views as a user would. The
 * assertions check visible texts, seek bar progress, toasts, saved files and started intents.
 * setUp runs first every time: it reports internet, grants storage, resets the cameras, signs in
 * through the app's own calls, binds the camera and sets its service periods. The helpers share
 * one walker, all, which goes only through visible views, so texts and find see what is on screen
 * in tree order.
 */
package com.zalnonex.jinshiyun

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lib.stub.StubCamera
import com.lib.stub.StubCameras
import com.zalnonex.jinshiyun.http.api.request.BindDeviceReq
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.activity.DevicePicsActivity
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.activity.VideoPlayActivity
import com.zalnonex.jinshiyun.ui.fragment.AlbumPicOrVideoFragment
import com.zalnonex.jinshiyun.ui.fragment.DeviceControlMessageFragment
import com.zalnonex.jinshiyun.ui.fragment.DeviceControlPlayBackFragment
import com.zalnonex.jinshiyun.ui.popup.AlbumImageViewPopup
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.fetchUserByToken
import com.zalnonex.jinshiyun.ui.viewmodel.login
import com.zalnonex.jinshiyun.ui.viewmodel.sendCodeRequest
import com.zalnonex.jinshiyun.utils.MMKVUtil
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/**
 * Playback, alarm messages and albums: a signed-in user whose bound camera's service period
 * runs opens the device from the home list and uses the playback tab (card and cloud recordings, the calendar, the
 * player's controls), the messages tab and the card album; then the album tab of the main screen with the snapshots
 * and recordings kept on the phone. The content is what each test puts on the camera stand-in or into the app's folders.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
class MediaTest {
    /**
     * Each test instance gets a fresh AppRun. It starts activities, settles the looper, follows
     * started activities, lists windows and saves named screenshots.
     */
    private val run = AppRun()
    /**
     * A getter, so every use reads AppRun.server again rather than holding a copy taken at
     * construction.
     */
    private val server get() = AppRun.server
    /**
     * The number passed to sendCodeRequest and login; server.lastCode looks up the code sent to
     * it.
     */
    private val phone = "13800001101"
    /**
     * One serial keys the StubCamera, the server device and its binding, the MMKV tab key and the
     * per-device folders that setUp clears and files() walks.
     */
    private val dev = "MD11CAM00001"
    /**
     * 86,400,000 ms, used for service period ends and for back-dating snapshot files.
     */
    private val dayMs = 24 * 3600 * 1000L
    /**
     * Assigned in setUp, so reading it in a test is valid only after setUp has run.
     */
    private lateinit var camera: StubCamera

    /**
     * The order below matters: the network and camera must be in place before signIn and
     * bindCamera make their calls, and binding needs the session that signIn saves.
     */
    @Before
    fun setUp() {
        // The app sends nothing while the system reports no internet (HttpManager's interceptor).
        val cm = run.app.getSystemService(ConnectivityManager::class.java)
        // A capabilities object holding only NET_CAPABILITY_INTERNET is attached to the active
        // network below, so the app's connectivity check passes.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Both storage permissions are reported as granted, so the album screens' permission
        // checks succeed.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Enough free space on the phone, so the home screen shows no low-storage notice.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000_000, 50_000_000, 50_000_000)
        // Cleared before each test, so no records, alarms or configs carry over from a test that
        // ran earlier.
        StubCameras.reset()
        camera = StubCameras.camera(dev).apply {
            // SystemInfo carries the same serial as dev, so the camera reports the device it is
            // registered as.
            configs["SystemInfo"] = """{"SoftWareVersion":"V1","BuildTime":"2021-11-27 17:51:00","SerialNo":"$dev"}"""
            // A nonzero size means a card is present; tests that need no card overwrite this with
            // card(0) before opening the device.
            configs["StorageInfo"] = card(0x7690)
        }
        // Any exception from addDevice is swallowed, so setUp goes on when the device can't be
        // added again.
        runCatching { server.addDevice(dev, "1", name = "书房") }
        signIn()
        // The QR string is the serial itself.
        api { ApiManager.currentApi.bindCamera(BindDeviceReq(deviceId = dev, qrCodeStr = dev)) }
        // A service period ending 30 days ahead keeps the device usable for the whole test.
        server.setServicePeriod(dev, System.currentTimeMillis() + 30 * dayMs)
        // No cloud period, so the cloud tab shows its not-opened hint unless a test sets one, as
        // the cloud playback test does.
        server.setCloudPeriod(dev, null)
        // The playback tab remembers the user's last choice; each test starts without one.
        MMKVUtil.remove("cloud_tab_select_$dev")
        // Only the dev subfolder of each path is cleared, so files() counts start from zero. The
        // !! throws if a path is null.
        listOf(VistaApplication.PATH_PHOTO_SNAP, VistaApplication.PATH_VIDEO_SNAP, VistaApplication.PATH_PHOTO_DOWN)
            .forEach { File(it!!, dev).deleteRecursively() }
    }

    // ------------------------------------------------------------------ playback

    @Test
    fun cardPlaybackPlaysPausesSeeksSpeedsSnapsAndDownloads() {
        // Two recordings today and one yesterday. Only today's two belong in the first list.
        camera.records += rec(0, "08:10:00", "08:12:00")
        camera.records += rec(0, "10:00:00", "10:05:00")
        camera.records += rec(-1, "09:00:00", "09:02:00")
        val a = openDevice()
        val page = page(a, R.string.device_control_playback, DeviceControlPlayBackFragment::class.java)
        // A card is present and no tab was chosen before, so the card's recordings of today show, newest hour first.
        assertEquals(Color.WHITE, page.findViewById<TextView>(R.id.tvCatchCard).currentTextColor)
        // The first three texts are the hour header "10:00", the item's start "10:00" and its
        // length "5’00”", from the 10:00:00–10:05:00 recording.
        assertEquals(listOf("10:00", "10:00", "5’00”"), texts(page.findViewById(R.id.rvPlayBack)).take(3))

        // The first video cell is the newest, the 300 s recording.
        find(page.findViewById(R.id.rvPlayBack)) { it.id == R.id.iv_video }!!.performClick()
        // Thirty one-second looper steps while the recording plays.
        play(30)
        val seek = a.findViewById<SeekBar>(R.id.record_seekbar)
        assertEquals(10, seek.progress) // 30 s of 300 s
        // playerText reads the first TextView inside the play window; its text tells the playing
        // or paused state.
        assertTrue(playerText(a).contains("playing"))

        // control clicks the button and then runs one second, so the state text has changed before
        // the check.
        control(a, "Play")
        assertTrue(playerText(a).contains("paused"))
        control(a, "Play")
        assertTrue(playerText(a).contains("playing"))

        // Touching half way along the track moves progress to 50 of 100. play(0) only settles the
        // looper, so the seek lands without adding playback time.
        touch(seek, 0.5f)
        play(0)
        assertEquals(50, seek.progress)
        // Matching on the "1x" text alone could hit other labels. A null tag and a clickable view
        // single out the speed button.
        val fast = find(a.window.decorView) { it is TextView && it.tag == null && it.text == "1x" && it.isClickable } as TextView
        fast.performClick()
        play(15) // twice as fast: 30 s of the recording
        assertEquals("2x", fast.text.toString())
        // 50 % plus 30 s of a 300 s recording is another 10 %, giving 60.
        assertEquals(60, seek.progress)

        control(a, "Capture")
        assertEquals(a.getString(R.string.capture_success), ShadowToast.getTextOfLatestToast())
        // Capture writes one jpg under PATH_PHOTO_SNAP/dev, which setUp emptied.
        assertEquals(1, files(VistaApplication.PATH_PHOTO_SNAP, "jpg").size)

        // In portrait the seek bar and every control lie inside the 16:9 video box, and a finger reaches Download there.
        val box = bounds(a.findViewById(R.id.cl_video))
        // The content descriptions name the six controls; index 4 is Download, used below.
        val controls = listOf("Play", "Sound", "Record", "Capture", "Download", "Rotate").map { d -> find(a.window.decorView) { it.contentDescription == d }!! }
        // Each control must be shown, have a width, and lie wholly inside the video box in window
        // coordinates. The message prints both rectangles when this fails.
        for (v in controls + seek + fast) assertTrue("$v at ${bounds(v)}, box $box", v.isShown && v.width > 0 && box.contains(bounds(v)))
        val download = bounds(controls[4])
        // A real down and up at the button's centre, not performClick, so the tap has to reach
        // Download through hit testing.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, download.exactCenterX(), download.exactCenterY(), 0))
        }
        // One second lets the download finish and its toast appear.
        play(1)
        assertEquals(a.getString(R.string.video_down_success), ShadowToast.getTextOfLatestToast())
        assertEquals(1, files(VistaApplication.PATH_VIDEO_SNAP, "mp4").size)
        // Saves a screenshot under this name.
        run.capture("media-card-playback")
    }

    /**
     * The calendar's marked days come through LiveEventBus. Picking yesterday must then reload the
     * list for that day.
     */
    @Test
    fun calendarMarksTheDaysWithRecordingsAndOpensOne() {
        camera.records += rec(0, "10:00:00", "10:05:00")
        camera.records += rec(-1, "09:00:00", "09:02:00")
        // Holds the latest payload posted on the key. The observer is registered before the device
        // opens, so no post is missed.
        var marked: Any? = null
        LiveEventBus.get<Any>("play_back_get_data_response").observeForever { marked = it }
        val a = openDevice()
        val page = page(a, R.string.device_control_playback, DeviceControlPlayBackFragment::class.java)

        val bar = page.findViewById<View>(R.id.cl_play_back_date)
        // The date bar opens the calendar dialog, which requests the marked days.
        bar.performClick()
        run.settle()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // The keys are yyyyMMdd strings, one for each day with recordings: today and yesterday.
        assertEquals(setOf(ymd(0), ymd(-1)), (marked as Map<*, *>).keys.map { it.toString() }.toSet())
        run.capture("media-calendar")

        // The calendar dialog is the newest window.
        val dialog = run.windows().last()
        // On the first of a month yesterday lies in the previous month, so the calendar steps back
        // a month before tapDay.
        if (yesterday.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            dialog.findViewById<View>(R.id.iv_dialog_date_left).performClick()
            run.settle()
        }
        tapDay(dialog.findViewById(R.id.calendarView), yesterday)
        dialog.findViewById<View>(R.id.dialog_date_confirm).performClick()
        run.settle()
        // After confirming, the bar shows yesterday as MM-dd in the default locale.
        assertEquals(SimpleDateFormat("MM-dd", Locale.getDefault()).format(yesterday.time),
            bar.findViewById<TextView>(R.id.tv_play_back_date).text.toString())
        // Yesterday's only recording: hour 09:00, start 09:00, length 2’00”.
        assertEquals(listOf("09:00", "09:00", "2’00”"), texts(page.findViewById(R.id.rvPlayBack)).take(3))
    }

    @Test
    fun cloudPlaybackListsAndPlaysTheDaysCloudRecordings() {
        // With no card the playback tab opens on cloud instead.
        camera.configs["StorageInfo"] = card(0)
        // A running cloud period, so cloud recordings are listed.
        server.setCloudPeriod(dev, System.currentTimeMillis() + 30 * dayMs)
        // Two cloud recordings today with different events, one two days ago that no list here
        // shows, and one that crosses midnight.
        camera.cloudRecords += rec(0, "07:00:00", "07:01:30").apply { id = "c1"; event = "VideoMotion" }
        camera.cloudRecords += rec(0, "11:20:00", "11:22:00").apply { id = "c2"; event = "HumanDetect" }
        camera.cloudRecords += rec(-2, "11:20:00", "11:22:00").apply { id = "c3" }
        // Built directly rather than through rec, because rec puts start and end on the same day.
        camera.cloudRecords += StubCamera.MediaFile(day(-1, "23:58:00"), day(0, "00:03:00")).apply { id = "c4" }
        val a = openDevice()
        val page = page(a, R.string.device_control_playback, DeviceControlPlayBackFragment::class.java)
        // Without a card the cloud tab opens.
        assertEquals(Color.WHITE, page.findViewById<TextView>(R.id.tvCloud).currentTextColor)
        // Newest first: hour 11:00, start 11:20, length 2’00” from c2.
        assertEquals(listOf("11:00", "11:20", "2’00”"), texts(page.findViewById(R.id.rvPlayBack)).take(3))

        find(page.findViewById(R.id.rvPlayBack)) { it.id == R.id.iv_video }!!.performClick()
        play(30)
        // 30 s of a 120 s recording is 25 %.
        assertEquals(25, a.findViewById<SeekBar>(R.id.record_seekbar).progress) // 30 s of 120 s
        assertTrue(playerText(a).contains("playing"))
        // Playing a cloud recording logs this event on the server.
        assertTrue(server.events().any { it.name == "playback_icloud_video_play" })
        run.capture("media-cloud-playback")

        // A recording that runs past midnight is listed on the day it starts.
        page.findViewById<View>(R.id.iv_play_back_left).performClick()
        // Yesterday's list holds only c4: from 23:58 to 00:03 the next day is 5’00”, listed under
        // hour 23:00.
        run.settle()
        assertEquals(listOf("23:00", "23:58", "5’00”"), texts(page.findViewById(R.id.rvPlayBack)).take(3))
    }

    @Test
    fun noCardAndNoCloudServiceShowTheirHints() {
        // No card and, from setUp, no cloud period. The tab opens on cloud and shows the
        // not-opened hint.
        camera.configs["StorageInfo"] = card(0)
        val a = openDevice()
        val page = page(a, R.string.device_control_playback, DeviceControlPlayBackFragment::class.java)
        val hint = page.findViewById<TextView>(R.id.tv_empty_hint)
        val buy = page.findViewById<TextView>(R.id.tv_go_buy)
        assertEquals(a.getString(R.string.device_control_cloud_no_open), hint.text.toString())

        // Switching to the card tab swaps the hint for the no-card text and shows the buy link.
        page.findViewById<View>(R.id.tvCatchCard).performClick()
        run.settle()
        assertEquals(a.getString(R.string.device_control_no_sd_card), hint.text.toString())
        assertEquals(View.VISIBLE, buy.visibility)
        assertEquals(a.getString(R.string.device_control_go_buy), buy.text.toString())
        run.capture("media-no-card")
    }

    @Test
    fun aDayWithoutRecordingsShowsNoRecordings() {
        // Only yesterday has a recording, so today's card list is empty.
        camera.records += rec(-1, "09:00:00", "09:02:00")
        val a = openDevice()
        val page = page(a, R.string.device_control_playback, DeviceControlPlayBackFragment::class.java)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(a.getString(R.string.device_control_no_record), page.findViewById<TextView>(R.id.tv_empty_hint).text.toString())
        // With a card present the buy link stays hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_go_buy).visibility)
    }

    // ------------------------------------------------------------------ alarm messages

    @Test
    fun messagesListTheDaysAlarmsWithPictures() {
        // A real 32×18 JPEG in the cache folder, so the alarm picture can be decoded and shown.
        val pic = jpeg(File(run.app.cacheDir, "alarm.jpg"))
        camera.alarms += StubCamera.Alarm(day(0, "09:00:00"), "VideoMotion", pic)
        camera.alarms += StubCamera.Alarm(day(0, "12:30:00"), "HumanDetect", pic)
        // The alarm with an empty picture path.
        camera.alarms += StubCamera.Alarm(day(0, "13:00:00"), "VideoMotion", "")
        camera.alarms += StubCamera.Alarm(day(-1, "08:00:00"), "VideoMotion", pic)
        val a = openDevice()
        val page = page(a, R.string.device_control_message, DeviceControlMessageFragment::class.java)
        val list = page.findViewById<RecyclerView>(R.id.rv_message_face)
        // Newest first; the alarm without a picture is left out.
        assertEquals(listOf(day(0, "12:30:00"), "有人出现", day(0, "09:00:00"), "画面变动"), texts(list))
        run.capture("media-messages")

        // The left arrow steps the list back one day.
        page.findViewById<View>(R.id.iv_play_back_left).performClick()
        run.settle()
        assertEquals(listOf(day(-1, "08:00:00"), "画面变动"), texts(list))

        // The click goes to the picture's parent, the item view, which opens the image viewer.
        find(list) { it.id == R.id.iv_message_face_detection }!!.let { (it.parent as View).performClick() }
        run.settle()
        // shows passes only if the viewer holds a decoded bitmap wider than 100 px.
        assertTrue(shows(popup(a)!!))
        run.capture("media-message-picture")
    }

    @Test
    fun aDayWithoutAlarmsShowsNoMessages() {
        // Only yesterday has an alarm, so today's list holds just the empty-state text.
        camera.alarms += StubCamera.Alarm(day(-1, "08:00:00"), "VideoMotion", "/nowhere.jpg")
        val a = openDevice()
        val page = page(a, R.string.device_control_message, DeviceControlMessageFragment::class.java)
        assertEquals(listOf("No messages"), texts(page.findViewById(R.id.rv_message_face)))
    }

    // ------------------------------------------------------------------ card album

    @Test
    fun cardAlbumListsTheDaysPicturesAndDownloadsOne() {
        // Two pictures today and one yesterday; pic gives each a zero-length span.
        camera.pictures += pic(0, "10:00:00")
        camera.pictures += pic(0, "12:00:00")
        camera.pictures += pic(-1, "08:00:00")
        val pics = openCardAlbum()
        val list = pics.findViewById<RecyclerView>(R.id.device_pics)
        // Newest first.
        assertEquals(listOf(day(0, "12:00:00"), day(0, "10:00:00")), texts(list))
        run.capture("media-card-album-list")

        // Tapping the newest picture downloads it into PATH_PHOTO_DOWN/dev and then opens the
        // viewer on it.
        find(list) { it.id == R.id.device_pic }!!.let { (it.parent as View).performClick() }
        run.settle()
        assertEquals(1, files(VistaApplication.PATH_PHOTO_DOWN, "jpg").size)
        assertTrue(shows(popup(pics)!!))
        run.capture("media-card-album")

        // pickDay uses the title bar's calendar popup to move to yesterday.
        pickDay(pics, -1)
        assertEquals(listOf(day(-1, "08:00:00")), texts(list))
    }

    @Test
    fun cardAlbumFailedDownloadAndEmptyDay() {
        camera.pictures += pic(0, "10:00:00")
        val pics = openCardAlbum()
        // The camera goes offline after the list has loaded, so only the download fails.
        camera.online = false
        find(pics.findViewById(R.id.device_pics)) { it.id == R.id.device_pic }!!.let { (it.parent as View).performClick() }
        run.settle()
        // Nothing is saved or shown, and the wait dialog is gone.
        assertTrue(files(VistaApplication.PATH_PHOTO_DOWN, "jpg").isEmpty())
        assertNull(popup(pics))
        // Only the title and the one entry remain as texts on the screen.
        assertEquals(listOf(pics.getString(R.string.album_title), day(0, "10:00:00")), texts(pics.window.decorView))

        // Back online, so the empty day shows the album's empty text rather than a failure.
        camera.online = true
        pickDay(pics, -1)
        assertTrue(texts(pics.window.decorView).contains(pics.getString(R.string.album_empty)))
        run.capture("media-card-album-empty")
    }

    // ------------------------------------------------------------------ app album

    @Test
    fun albumGroupsSnapshotsByDeviceAndDayAndPreviewsOne() {
        // Today's snapshot for dev.
        jpeg(File(File(VistaApplication.PATH_PHOTO_SNAP!!, dev), "1.jpg"))
        // A second snapshot for dev, dated two days back by its last-modified time.
        val old = jpeg(File(File(VistaApplication.PATH_PHOTO_SNAP!!, dev), "2.jpg"))
        File(old).setLastModified(System.currentTimeMillis() - 2 * dayMs)
        // A snapshot of another device, five days back. Only the device filter below removes it.
        val other = jpeg(File(File(VistaApplication.PATH_PHOTO_SNAP!!, "MD11OTHER"), "3.jpg"))
        File(other).setLastModified(System.currentTimeMillis() - 5 * dayMs)
        val page = openAlbum(0)
        val list = page.findViewById<RecyclerView>(R.id.rv_check_pic_video)
        // One date group for each distinct file day, newest first.
        assertEquals(listOf(ymdDash(0), ymdDash(-2), ymdDash(-5)), texts(list))
        run.capture("media-album")

        // The device filter lists the user's devices by name.
        run.activity.findViewById<View>(R.id.album_select_all).performClick()
        run.settle()
        // The filter popup lists device names. Choosing 书房 drops the other device's group.
        tapText(shadowOf(run.app).latestPopupWindow.contentView, "书房")
        assertEquals(listOf(ymdDash(0), ymdDash(-2)), texts(list))
        // The filter button then shows the chosen device name.
        assertEquals("书房", run.activity.findViewById<TextView>(R.id.album_select_all).text.toString())

        run.activity.findViewById<View>(R.id.album_select_time).performClick()
        run.settle()
        val pop = shadowOf(run.app).latestPopupWindow.contentView
        // The same month check as in pickDay, for a day two days back.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            pop.findViewById<View>(R.id.iv_dialog_date_left).performClick()
            run.settle()
        }
        tapDay(pop.findViewById(R.id.calendarView), day)
        // Picking that day leaves only 2.jpg's group.
        assertEquals(listOf(ymdDash(-2)), texts(list))

        find(list) { it.id == R.id.iv_album_pic_video }!!.let { (it.parent as View).performClick() }
        run.settle()
        val viewer = popup(run.activity)!!
        // The viewer counts pictures in the shown group: one of one.
        assertEquals("1/1", viewer.findViewById<TextView>(R.id.tv_image_position).text.toString())
        assertTrue(shows(viewer))
        run.capture("media-album-preview")
    }

    @Test
    fun albumEditModeDeletesAndSharesSnapshots() {
        val first = jpeg(File(File(VistaApplication.PATH_PHOTO_SNAP!!, dev), "1.jpg"))
        val second = jpeg(File(File(VistaApplication.PATH_PHOTO_SNAP!!, dev), "2.jpg"))
        val page = openAlbum(0)
        // The header button enters edit mode, where a cell click selects instead of opening.
        run.activity.findViewById<View>(R.id.album_head_right).performClick()
        run.settle()
        // Cells in tree order; the first is selected for sharing.
        val cells = all(page.findViewById(R.id.rv_check_pic_video)).filter { it.id == R.id.iv_album_pic_video }
        (cells[0].parent as View).performClick()
        run.settle()
        page.findViewById<View>(R.id.album_bottom_share).performClick()
        run.settle()
        // Sharing starts a chooser intent rather than a screen of the app.
        val share = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)

        // A second press of the header button comes before the next selection.
        run.activity.findViewById<View>(R.id.album_head_right).performClick()
        run.settle()
        (all(page.findViewById(R.id.rv_check_pic_video)).filter { it.id == R.id.iv_album_pic_video }[1].parent as View).performClick()
        page.findViewById<View>(R.id.album_bottom_delete).performClick()
        run.settle()
        // Exactly one of the two files is gone after delete.
        assertEquals(1, listOf(first, second).count { File(it).exists() })
    }

    @Test
    fun albumPlaysARecordingInThePlayer() {
        // The file body is not video; the duration comes from the metadata registered below.
        val video = File(File(VistaApplication.PATH_VIDEO_SNAP!!, dev), "1.mp4").apply { parentFile!!.mkdirs(); writeText("clip") }
        // 65,000 ms, which the list shows as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        val page = openAlbum(1)
        val list = page.findViewById<RecyclerView>(R.id.rv_check_pic_video)
        // One date group holding the single recording.
        assertEquals(listOf(ymdDash(0), "01:05"), texts(list))
        find(list) { it.id == R.id.iv_album_pic_video }!!.let { (it.parent as View).performClick() }
        run.settle()
        // follow returns the activity the album started.
        val player = run.follow()
        assertTrue("the album opened $player", player is VideoPlayActivity)
        run.capture("media-video-player")
        player!!.findViewById<View>(R.id.alarm_select_share).performClick()
        val share = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("video/*", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // Sent to the background the player pauses, and it plays on when the screen comes back.
        val exo = player.findViewById<PlayerView>(R.id.player_view).player!!
        assertTrue(exo.playWhenReady)
        // The player pauses on stop and resumes on restart, as the asserts on playWhenReady check.
        run.current!!.pause().stop()
        assertFalse(exo.playWhenReady)
        run.current!!.restart().resume()
        assertTrue(exo.playWhenReady)
    }

    // ------------------------------------------------------------------ helpers

    private fun day(offset: Int, time: String): String {
        // The date is formatted with Locale.US so digits stay ASCII. Offset -1 with "09:00:00"
        // gives yesterday's yyyy-MM-dd, a space, then 09:00:00.
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time) + " " + time
    }

    /**
     * day(offset, "") ends in a space, which trim drops; removing dashes gives yyyyMMdd, the key
     * form checked in the calendar test.
     */
    private fun ymd(offset: Int) = day(offset, "").trim().replace("-", "")

    private fun ymdDash(offset: Int) = day(offset, "").trim()

    /**
     * Start and end fall on the same day; a span across midnight has to be built directly.
     */
    private fun rec(offset: Int, start: String, end: String) = StubCamera.MediaFile(day(offset, start), day(offset, end))

    /**
     * A picture is a zero-length span at one moment.
     */
    private fun pic(offset: Int, time: String) = StubCamera.MediaFile(day(offset, time), day(offset, time))

    /** The StorageInfo config of one card partition of [mb] megabytes (0: no card). */
    private fun card(mb: Int) = """[{"Partition":[{"Status":0,"DirverType":0,"TotalSpace":"0x${Integer.toHexString(mb)}"}]}]"""

    /**
     * A 32×18 blue bitmap saved as JPEG at quality 90. The parent folders are created first, and
     * the path comes back as a string.
     */
    private fun jpeg(file: File): String {
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    /**
     * Walks every file under dir/dev recursively and keeps those with the extension. The !! throws
     * on a null folder path.
     */
    private fun files(dir: String?, ext: String) = File(dir!!, dev).walk().filter { it.isFile && it.extension == ext }.toList()

    /** Runs [seconds] of looper time (the stand-in player's clock) while the app's replies come back. */
    private fun play(seconds: Int) {
        // Settling before and after lets replies arrive. One-second steps in between fire each
        // timer due within the span; play(0) only settles.
        run.settle(300)
        for (i in 0 until seconds) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        run.settle(300)
    }

    private fun control(a: Activity, description: String) {
        find(a.window.decorView) { it.contentDescription == description }!!.performClick()
        play(1)
    }

    /**
     * Left and top in window coordinates, plus the view's size, so rectangles from different views
     * can be compared.
     */
    private fun bounds(v: View): Rect = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /**
     * Throws if the play window holds no TextView, since find returns null.
     */
    private fun playerText(a: Activity) = (find(a.findViewById(R.id.layoutPlayWnd)) { it is TextView } as TextView).text.toString()

    private fun touch(view: View, fraction: Float) {
        // Maps the fraction onto the track inside the padding. With width 300 and 16 px padding
        // each side, 0.5 gives 16 + 268 × 0.5 = 150.
        val x = view.paddingLeft + (view.width - view.paddingLeft - view.paddingRight) * fraction
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        // Down and up at one point 10 ms apart, which the seek bar takes as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Taps [day] in the shown month of the calendar (weeks start on Sunday, a 32 dp week bar, six rows). */
    private fun tapDay(calendar: CalendarView, day: Calendar) {
        // The index counts cells from the month's first Sunday slot. If the 1st is a Wednesday (4)
        // and the day is the 10th, the index is 4 − 1 + 10 − 1 = 12, which is row 1, column 5.
        val first = (day.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        val index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1
        val bar = 32 * calendar.resources.displayMetrics.density
        val cellWidth = calendar.width / 7f
        val rowHeight = (calendar.height - bar) / 6
        // The touch lands at the cell's centre: for index 12, x = 5.5 cell widths and y = bar +
        // 1.5 row heights.
        val x = (index % 7 + 0.5f) * cellWidth
        val y = bar + (index / 7 + 0.5f) * rowHeight
        val t = SystemClock.uptimeMillis()
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        run.settle()
    }

    private fun <T> api(call: suspend () -> T): T {
        // The call runs on the IO dispatcher. The main looper is idled every 10 ms, so main-thread
        // callbacks it waits on still run.
        val job = GlobalScope.async(Dispatchers.IO) { call() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The job is done by now; await returns its value or rethrows its exception.
        return runBlocking { job.await() }
    }

    /** Signs in through the app's own code request and login, and stores the session as the login screen does. */
    private fun signIn() {
        // login takes the code the server recorded for this phone, and data!! throws if the login
        // returned no token.
        api { sendCodeRequest(phone) }
        val token = api { login(phone, server.lastCode(phone)!!) }.data!!
        // The first save puts the token in place before fetchUserByToken runs. The second replaces
        // it with the token plus the fetched user data.
        UserInfoManager.saveUserInfo(User(token))
        UserInfoManager.saveUserInfo(User(token, api { fetchUserByToken() }.data))
    }

    /** Opens the home list and taps the device; returns the device screen the app opened. */
    private fun openDevice(): DeviceContainerActivity {
        // Opens the main screen, then climbs from the "书房" text to the direct child of the
        // RecyclerView, which is the row that takes the click.
        run.start(MainActivity::class.java)
        run.settle(1000)
        val row = find(run.activity.window.decorView) { it is TextView && it.text.toString() == "书房" }!!
        var item: View = row
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        run.settle()
        // follow gives the activity the click started, checked to be the device screen.
        val next = run.follow()
        assertTrue("the home list opened $next", next is DeviceContainerActivity)
        run.settle(1000)
        return next as DeviceContainerActivity
    }

    /** Selects the device screen's tab and returns the view of its page. */
    private fun page(a: FragmentActivity, tab: Int, cls: Class<out Fragment>): View {
        // Taps the tab by its title text. requireView throws if the fragment has no view yet.
        tapText(a.window.decorView, a.getString(tab))
        return a.supportFragmentManager.fragments.first { cls.isInstance(it) }.requireView()
    }

    /** Taps "SD card album" in the live tab's grid and returns the screen it opened. */
    private fun openCardAlbum(): Activity {
        // Uses the same climb as openDevice, here from the grid tile's text to its item view.
        val a = openDevice()
        find(a.window.decorView) { it is TextView && it.text.toString() == "SD card album" }!!.let { tile ->
            var item: View = tile
            while (item.parent !is RecyclerView) item = item.parent as View
            item.performClick()
        }
        run.settle()
        val next = run.follow()
        assertTrue("the grid opened $next", next is DevicePicsActivity)
        run.settle(1000)
        return next!!
    }

    /** Opens the screen's date popup (the title bar's calendar button) and taps the day [offset] days from today. */
    private fun pickDay(a: Activity, offset: Int) {
        // The title bar button opens the date popup. The month step only goes back one month,
        // which covers the offsets used here.
        a.findViewById<View>(R.id.rightButton2).performClick()
        run.settle()
        val pop = shadowOf(run.app).latestPopupWindow.contentView
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            pop.findViewById<View>(R.id.iv_dialog_date_left).performClick()
            run.settle()
        }
        tapDay(pop.findViewById(R.id.calendarView), day)
    }

    /** The album tab of the main screen on its picture (0) or video (1) page. */
    private fun openAlbum(type: Int): View {
        // Switches the main screen to the album tab and, for videos, to its video page. The page
        // is found among the child fragments by its "type" argument.
        val main = run.start(MainActivity::class.java)
        run.settle(1000)
        main.findViewById<View>(R.id.radio_album).performClick()
        run.settle()
        if (type == 1) {
            tapText(main.window.decorView, main.getString(R.string.album_video))
        }
        val fragment = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AlbumPicOrVideoFragment>().first { it.arguments?.getInt("type") == type }
        return fragment.requireView()
    }

    /** The image viewer shown over the activity, if any. */
    private fun popup(a: Activity): View? = (run.windows() + a.window.decorView).firstNotNullOfOrNull { root ->
        find(root) { it is AlbumImageViewPopup }
    }

    /** Clicks the nearest clickable view holding the text. */
    private fun tapText(root: View, text: String) {
        // Climbs to the nearest clickable ancestor; this throws if there is none.
        var v: View = find(root) { it is TextView && it.text.toString() == text }!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        run.settle()
    }

    /** Whether the image viewer shows a picture on its page. */
    private fun shows(viewer: View): Boolean = all(viewer).any {
        // A width over 100 px tells the viewer's large picture apart from small thumbnails.
        it is android.widget.ImageView && it.width > 100 && it.drawable is android.graphics.drawable.BitmapDrawable
    }

    /**
     * Preorder walk. A view that is not VISIBLE is skipped together with its whole subtree.
     */
    private fun all(v: View): List<View> {
        val out = ArrayList<View>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            out += x
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    /**
     * Non-blank texts of visible TextViews, in tree order.
     */
    private fun texts(v: View): List<String> =
        all(v).filter { it is TextView && !it.text.isNullOrBlank() }.map { (it as TextView).text.toString() }

    /**
     * The first visible view in preorder that passes test, or null.
     */
    private fun find(v: View, test: (View) -> Boolean): View? = all(v).firstOrNull(test)
}
