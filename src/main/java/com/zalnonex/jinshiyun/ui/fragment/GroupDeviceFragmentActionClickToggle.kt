/*
 * Flips one device's acceptMessage flag and redraws only that device's row in the fragment's
 * adapter.
 */
package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.http.api.response.DeviceInfo

class GroupDeviceFragmentActionClickToggle(
    private val dev: DeviceInfo,
    private val fragment: GroupDeviceFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // The value 1 becomes 0, and any other value, including null, becomes 1.
        dev.acceptMessage = if (dev.acceptMessage == 1) 0 else 1
        fragment.mAdapter.notifyItemChanged(position)
    }
}
