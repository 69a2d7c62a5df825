package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.http.api.response.DeviceInfo

class GroupDeviceFragmentStartDevMonitorWithDialog(
    private val fragment: GroupDeviceFragment,
    private val data: DeviceInfo
) : () -> Unit {
    override fun invoke() {
        // Throws if the fragment's devInfo, newDialog or its type is null; a missing dialog
        // message is passed as an empty string.
        fragment.startDevMonitor(
            fragment.devInfo!!,
            type = data.newDialog!!.type!!,
            message = data.newDialog.msg ?: "",
            deadlineTime = data.deadline
        )
    }
}
