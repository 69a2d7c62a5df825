/*
 * Requests a verification code for a phone number and signs the request with the current time.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.ext.stringToMD5
import com.zalnonex.jinshiyun.http.api.request.SendCodeReq
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

//发送验证码
suspend fun sendCodeRequest(phone: String): BaseResponse<String> {
    // The current time in milliseconds, as text, is sent as the code field.
    val code = System.currentTimeMillis().toString()
    // sign is stringToMD5 of the phone followed by that same time text.
    val sign = (phone + code).stringToMD5()
    return ApiManager.currentApi.sendCode(SendCodeReq(phone, code, sign))
}
