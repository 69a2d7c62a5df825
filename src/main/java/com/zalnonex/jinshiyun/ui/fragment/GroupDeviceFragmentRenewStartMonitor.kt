/*
 * Deferred step that starts monitoring the captured device through the fragment's startDevMonitor,
 * passing the captured advertising flag as the type along with the message and deadline.
 */
package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.http.api.response.DeviceInfo

class GroupDeviceFragmentRenewStartMonitor(
    private val fragment: GroupDeviceFragment,
    private val info: DeviceInfo,
    private val isAdvertising: Int,
    private val message: String,
    private val deadlineTime: Int
) : () -> Unit {
    override fun invoke() {
        fragment.startDevMonitor(info, type = isAdvertising, message = message, deadlineTime = deadlineTime)
    }
}
