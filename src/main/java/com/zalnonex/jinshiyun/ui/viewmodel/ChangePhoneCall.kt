/*
 * Builds a LoginReq from the phone and code, sends it to changePhone and returns the string-typed
 * response.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.api.request.LoginReq
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

internal class ChangePhoneCall(private val phone: String, private val code: String) {
    suspend operator fun invoke(): BaseResponse<String> {
        val req = LoginReq(phone, code)
        return ApiManager.currentApi.changePhone(req)
    }
}
