/*
 * Saves the fetched platform config through ConfigManager and reports the outcome to the caller's
 * block as a boolean with code 0.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import android.util.Log
import com.zalnonex.jinshiyun.http.api.response.PlatformConfigRep
import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.zalnonex.jinshiyun.ui.user.ConfigManager

internal class GetConfigSuccessHandler(private val block: (Boolean, Int) -> Unit) : (BaseResponse<PlatformConfigRep>) -> Unit {
    override fun invoke(response: BaseResponse<PlatformConfigRep>) {
        // When data is present, the config is saved before the block receives true.
        response.data?.apply {
            ConfigManager.saveConfigInfo(response.data)
            Log.d("getConfig", "getConfigSuccess")
            block.invoke(true, 0)
        }
        // When data is null, nothing is saved and the block receives false with 0.
        response.data ?: block.invoke(false, 0)
    }
}
