/*
 * Opens the fragment's renew popup with the device's newDialog type, both button labels and
 * message, plus the device deadline.
 */
package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.http.api.response.DeviceInfo

class GroupDeviceFragmentShowRenewPopup(
    private val fragment: GroupDeviceFragment,
    private val data: DeviceInfo
) : () -> Unit {
    override fun invoke() {
        // Throws if newDialog, its type or either button label is null, while a null message is
        // passed as an empty string.
        fragment.showRenewPopup(
            data.newDialog?.type!!,
            data.newDialog.buttonUp!!,
            data.newDialog.buttonDown!!,
            data.newDialog.msg ?: "",
            data.deadline
        )
    }
}
