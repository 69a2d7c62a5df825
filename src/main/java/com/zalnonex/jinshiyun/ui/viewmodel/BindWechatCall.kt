/*
 * Sends the stored code to the current API's bindWechat endpoint as a single-entry map and returns
 * the response.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

internal class BindWechatCall(private val code: String) {
    suspend operator fun invoke(): BaseResponse<*> {
        return ApiManager.currentApi.bindWechat(hashMapOf("code" to code))
    }
}
