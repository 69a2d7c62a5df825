/*
 * Continues the accept-dialog chain with the following device, so position 2 requests the dialog
 * for devList index 3.
 */
package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.http.api.response.DeviceInfo

class GroupDeviceFragmentShowAcceptDialogNext2(
    private val fragment: GroupDeviceFragment,
    private val devList: List<DeviceInfo>,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.showAcceptDialog(devList, position + 1)
    }
}
