/*
 * Moves the accept-dialog sequence on by one device: a callback built with position 0 asks the
 * fragment for devList index 1.
 */
package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.http.api.response.DeviceInfo

class GroupDeviceFragmentShowAcceptDialogNext1(
    private val fragment: GroupDeviceFragment,
    private val devList: List<DeviceInfo>,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.showAcceptDialog(devList, position + 1)
    }
}
