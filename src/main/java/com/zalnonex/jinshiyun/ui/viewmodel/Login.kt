/*
 * Logs in through the current API by wrapping the phone and code in a LoginReq.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.api.request.LoginReq
import com.zalnonex.jinshiyun.http.manager.ApiManager

internal suspend fun login(phone: String, code: String) =
    ApiManager.currentApi.login(LoginReq(phone, code))
