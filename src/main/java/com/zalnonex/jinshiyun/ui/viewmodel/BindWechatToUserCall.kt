/*
 * Posts the phone, SMS code and WeChat code as one map to bindWechatToUser and returns that
 * endpoint's response.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager

internal class BindWechatToUserCall(private val phone: String, private val smsCode: String, private val wechatCode: String) {
    suspend operator fun invoke() = ApiManager.currentApi.bindWechatToUser(hashMapOf("phone" to phone, "smsCode" to smsCode, "wechatCode" to wechatCode))
}
