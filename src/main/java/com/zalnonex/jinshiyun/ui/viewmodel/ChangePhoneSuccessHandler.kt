/*
 * Success callback for a phone change that logs the returned data and then runs the caller's
 * block.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.orhanobut.logger.Logger

internal class ChangePhoneSuccessHandler(private val block: () -> Unit) : (BaseResponse<String>) -> Unit {
    override fun invoke(response: BaseResponse<String>) {
        // Null data is logged as the text null.
        Logger.d("更换手机号成功 token:${response.data ?: "null"}")
        block()
    }
}
