/*
 * Deferred step that calls the fragment's startDevMonitor for the captured device, using the
 * advertising flag as the type and the captured message and deadline.
 */
package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.http.api.response.DeviceInfo

class GroupDeviceFragmentWatchStartMonitor(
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
