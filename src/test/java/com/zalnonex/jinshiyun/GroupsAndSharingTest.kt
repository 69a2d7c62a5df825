/*
 * Robolectric tests that drive the sharing and group screens through HomeDriver, against the
 * server AppRun provides. Each test creates accounts with signIn, binds devices through the API,
 * taps through the screens, and then checks both the windows and the server's own answers. The
 * last signIn decides whose session is active, so the guests are created first and the owner signs
 * in last. Calls such as devices() and queryDeviceGroup answer for whoever is signed in at that
 * moment, so checks must come after the right signIn.
 */
package com.zalnonex.jinshiyun

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.ui.activity.AccountShareActivity
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.activity.DeviceShareQrCodeActivity
import com.zalnonex.jinshiyun.ui.activity.ShareDetailListActivity
import com.zalnonex.jinshiyun.ui.activity.ShareDeviceActivity
import com.zalnonex.jinshiyun.ui.activity.ShareManagerActivity
import com.zalnonex.jinshiyun.ui.activity.deviceGroup.GroupDeviceMoveActivity
import com.zalnonex.jinshiyun.ui.activity.deviceGroup.GroupEditActivity
import com.zalnonex.jinshiyun.ui.activity.deviceGroup.GroupMainActivity
import com.zalnonex.jinshiyun.ui.viewmodel.AccountShareViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Sharing and groups: sharing a device by QR code or to an account, managing the shares and device groups. Each test
 * signs in as its own users (1380000 90xx).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupsAndSharingTest {
    /**
     * Rebuilt before each test and closed after it; close destroys the started controllers newest
     * first, so no screen outlives its test.
     */
    private lateinit var d: HomeDriver

    @Before
    fun setUp() {
        d = HomeDriver()
    }

    @After
    fun tearDown() {
        d.close()
    }

    /** Types into the field and lets the screen react. */
    private fun type(field: EditText, text: String) {
        field.setText(text)
        // Settling runs the pending main-looper work, so anything keyed to the text (such as the
        // search button's visibility) has reacted before the next check.
        d.run.settle()
    }

    /** The account screen for the signed-in user's first device, reached from the home list's share action. */
    private fun openShare(): ShareDeviceActivity {
        d.home()
        d.click(d.string(R.string.main_action_btn_share))
        // The cast throws if the share action opened any other screen.
        return d.follow() as ShareDeviceActivity
    }

    // ------------------------------------------------------------------ sharing a device

    @Test
    fun aDeviceIsSharedByQrCodeAndToAnAccount() {
        val guest = "13800009022"
        val friend = "13800009023"
        d.signIn(guest)
        d.signIn(friend)
        // The two accounts above exist only as share targets; this owner's sign-in comes last, so
        // bind and openShare act as the owner.
        d.signIn("13800009021")
        d.bind("t9sq01", "Hall")
        val share = openShare()
        d.run.capture("home-share")

        d.click("Share by QR code")
        val qr = d.follow() as DeviceShareQrCodeActivity
        d.run.capture("home-qr")
        // Read from the view model rather than the screen, because the raw qrCodeMsg is what the
        // scanner must return later; the !! fails if the code has not loaded.
        val code = ViewModelProvider(qr)[AccountShareViewModel::class.java].shareQrCode.value!!
        assertTrue(d.shown(d.string(R.string.device_share_qr_code_share_account, code.shareUserNickName)))
        assertTrue(d.shown(d.string(R.string.device_share_qr_code_hint, code.expirationTime)))

        // The share screen is still held under the QR screen, and tap calls performClick directly,
        // so its account entry can be used without going back.
        d.tap(share.findViewById(R.id.ll_device_share_permission_share_account))
        val account = d.follow() as AccountShareActivity
        type(account.findViewById(R.id.et_search), friend)
        d.tap(account.findViewById(R.id.tv_search))
        d.click("User 9023")
        d.click(d.string(R.string.device_share_account_share_sure))
        assertEquals(d.string(R.string.device_share_account_share_success), d.toast())

        // The guest scans the QR code's text on the home screen and has the device; the friend is offered it.
        d.signIn(guest)
        // The permission is granted on the shadow app before the scan is started.
        shadowOf(d.run.app).grantPermissions(android.Manifest.permission.CAMERA)
        d.home()
        d.clickId(R.id.iv_add)
        // The stub scanner hands back this value on the next scan; HomeDriver resets it to null,
        // so it must be set before each scan.
        MPScan.nextResult = code.qrCodeMsg
        d.click("Scan QR code")
        d.run.settle()
        assertTrue(d.shown("Bound successfully"))
        assertTrue(d.shown("Hall"))
        d.signIn(friend)
        // The friend never answered the offer, so the device lists with shareStatus 0; an accepted
        // share lists as 1.
        assertEquals(listOf("t9sq01" to 0), d.devices().map { it.deviceId to it.shareStatus })
    }

    @Test
    fun anAccountShareIsRefusedForAnUnknownOrRepeatedAccount() {
        val friend = "13800009025"
        val friendId = d.signIn(friend)
        d.signIn("13800009024")
        d.bind("t9sq02", "Gate")
        // The share is already made through the API, so the attempt in the UI below is a repeat.
        d.shareTo("t9sq02", friendId)
        openShare()
        d.click("Share to an account")
        val account = d.follow() as AccountShareActivity
        val search = account.findViewById<View>(R.id.tv_search)
        // The search is offered for an 11-digit number only.
        type(account.findViewById(R.id.et_search), "1380000902")
        assertEquals(View.GONE, search.visibility)
        // Eleven digits but no such account, so the server's refusal shows as a toast.
        type(account.findViewById(R.id.et_search), "13800009099")
        d.tap(search)
        assertEquals("This phone number is not registered", d.toast())
        type(account.findViewById(R.id.et_search), friend)
        d.tap(search)
        d.click("User 9025")
        d.click(d.string(R.string.device_share_account_share_sure))
        assertEquals("Already shared with this user", d.toast())
    }

    // ------------------------------------------------------------------ managing the shares

    @Test
    fun sharesAreListedAndEndedFromBothSides() {
        val guest = "13800009032"
        val friend = "13800009033"
        val guestId = d.signIn(guest)
        val friendId = d.signIn(friend)
        d.signIn("13800009031")
        d.bind("t9sm01", "Lobby")
        d.shareTo("t9sm01", guestId)
        d.shareTo("t9sm01", friendId)
        d.signIn(guest)
        // Only the guest accepts (shareStatus 1); the friend's share stays pending, which gives
        // the two statuses checked in the detail list.
        d.api { ApiManager.currentApi.updateShareStatus(hashMapOf("deviceId" to "t9sm01", "shareStatus" to 1)) }

        // The owner ends the friend's pending share.
        d.signIn("13800009031")
        d.home()
        d.tap(d.run.activity.findViewById(R.id.radio_mine))
        d.tap(d.run.activity.findViewById(R.id.cl_mine_share))
        d.follow() as ShareManagerActivity
        d.frame()
        d.run.capture("home-mine")
        // The count is 2 because the one device is shared twice.
        assertTrue(d.shown(d.string(R.string.share_manager_share_count, 2)))
        d.click("t9sm01")
        d.follow() as ShareDetailListActivity
        d.frame()
        d.run.capture("home-detail")
        assertTrue(d.texts(d.row("User 9032")).contains(d.string(R.string.share_manager_detail_statue_accept)))
        assertTrue(d.texts(d.row("User 9033")).contains(d.string(R.string.share_manager_detail_statue_confirm)))
        // Tapping the friend's row and confirming ends that share; the row then disappears.
        d.tap(d.row("User 9033"))
        d.click(d.string(R.string.input_dialog_sure))
        assertEquals(d.string(R.string.share_manager_delete_success), d.toast())
        assertFalse(d.shown("User 9033"))

        // The guest removes the device shared with them.
        d.signIn(guest)
        val manager = d.start(ShareManagerActivity::class.java)
        // Page 1 of the pager lists the devices shared with the signed-in user, where the owner's
        // name appears.
        manager.findViewById<ViewPager2>(R.id.share_manager_vp).currentItem = 1
        d.run.settle()
        d.frame()
        assertTrue(d.shown(d.string(R.string.share_manager_share_from, "User 9031")))
        d.tap(d.row("t9sm01"))
        d.click(d.string(R.string.input_dialog_sure))
        assertEquals(d.string(R.string.share_manager_delete_success), d.toast())
        assertTrue(d.devices().isEmpty())
        d.signIn(friend)
        // Both shares are gone now: the friend's was ended by the owner and the guest's by the
        // guest.
        assertTrue(d.devices().isEmpty())
    }

    // ------------------------------------------------------------------ device groups

    @Test
    fun groupsAreAddedFilledRenamedAndDeleted() {
        d.signIn("13800009041")
        d.bind("t9g01", "Den")
        d.bind("t9g02", "Loft")
        d.bind("t9g03", "Porch")
        d.home()
        d.clickId(R.id.iv_menu)
        d.click("Manage groups")
        d.follow() as GroupMainActivity
        d.click(d.string(R.string.device_group_add))
        // The last match is taken because the newest dialog is the topmost one.
        type(d.views().last { it.id == R.id.et_dialog_input } as EditText, "Studio")
        d.clickId(R.id.tv_confirm)
        d.run.capture("home-groups")
        assertTrue(d.shown("Studio"))
        // The group's id is kept so that later checks still find it after the rename.
        val studio = d.api { ApiManager.currentApi.queryDeviceGroup() }.data!!.single { it.groupName == "Studio" }.id

        // Studio's page: it has no devices, so its button adds some from the other groups.
        d.click("Studio")
        val edit = d.follow() as GroupEditActivity
        d.click(d.string(R.string.device_group_add_device))
        val move = d.follow() as GroupDeviceMoveActivity
        d.frame()
        d.tap(d.row("Loft").findViewById(R.id.ivSelect))
        d.tap(d.row("Den").findViewById(R.id.ivSelect))
        d.clickId(R.id.tv_confirm)
        assertTrue(move.isFinishing)
        // Loft is selected before Den, yet Den (t9g01) gets sort 1 and Loft (t9g02) gets sort 2.
        assertEquals(listOf("t9g01" to 1, "t9g02" to 2), d.devices().filter { it.groupId == studio }.map { it.deviceId to it.sort })

        // Back on Studio's page: rename it, move Den out again, then delete the group.
        d.back(edit)
        assertTrue(d.shown("Loft"))
        d.click("Studio")
        type(d.views().last { it.id == R.id.et_dialog_input } as EditText, "Lab")
        d.clickId(R.id.tv_confirm)
        assertTrue(d.shown("Lab"))
        assertEquals("Lab", d.api { ApiManager.currentApi.queryDeviceGroup() }.data!!.single { it.id == studio }.groupName)
        // flCheck marks only Den, so after the move Loft stays alone in the group.
        d.tap(d.row("Den").findViewById(R.id.flCheck))
        d.click(d.string(R.string.device_group_move_device))
        d.click("默认分组")
        assertEquals(listOf("t9g02"), d.devices().filter { it.groupId == studio }.map { it.deviceId })
        d.click(d.string(R.string.device_group_delete))
        d.click(d.string(R.string.common_confirm))
        // Deleting the group leaves every device with groupId 0, including Loft, which was still
        // in it.
        assertTrue(d.devices().all { it.groupId == 0L })
        assertTrue(d.api { ApiManager.currentApi.queryDeviceGroup() }.data!!.none { it.id == studio })
    }

    @Test
    fun anEmptyGroupNameOrAnEmptyMoveIsNotSent() {
        d.signIn("13800009042")
        d.bind("t9g11", "Shed")
        val main = d.start(GroupMainActivity::class.java)
        d.click(d.string(R.string.device_group_add))
        // Confirming with an empty name shows the hint toast and leaves the dialog open.
        d.clickId(R.id.tv_confirm)
        assertEquals(d.string(R.string.device_group_add_group_hint), d.toast())
        assertTrue(d.views().any { it.id == R.id.et_dialog_input })
        d.clickId(R.id.tv_cancel)
        // The count stays at 1, so the cancelled dialog added nothing.
        assertEquals(1, d.api { ApiManager.currentApi.queryDeviceGroup() }.data!!.size)
        val move = d.start(GroupDeviceMoveActivity::class.java)
        // Nothing is selected, so confirming only shows a toast.
        d.clickId(R.id.tv_confirm)
        assertEquals("请先选择设备", d.toast())
        // Neither screen finishes after either refusal.
        assertFalse(move.isFinishing || main.isFinishing)
    }
}
