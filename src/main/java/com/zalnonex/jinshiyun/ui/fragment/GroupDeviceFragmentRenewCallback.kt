/*
 * Handles the answer to one device's renew prompt. It logs isGo, preloads a reward video ad only
 * when isGo is false, and then always hands the device and the captured renew details to the
 * fragment's watchAdDuration.
 */
package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.TTAdManagerHolder
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo
import com.zalnonex.jinshiyun.utils.LogUtils

class GroupDeviceFragmentRenewCallback(
    private val fragment: GroupDeviceFragment,
    private val info: DeviceInfo,
    private val isAdvertising: Int,
    private val message: String,
    private val deadlineTime: Int
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isGo: Boolean, isPlayed: Boolean) {
        LogUtils.d("hintCall", "isGo:" + isGo)
        if (!isGo) {
            TTAdManagerHolder.loadRewardVideoAd()
        }
        // deviceId and acceptMessage are asserted non-null, so a device missing either throws
        // here, after the log and any ad preload have already run.
        fragment.watchAdDuration(
            info.deviceId!!,
            isPlayed,
            info.acceptMessage!!,
            info,
            isAdvertising,
            message,
            deadlineTime
        )
    }
}
