/*
 * Logs in with a WeChat code, which is sent under the code key.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager

internal suspend fun loginByWechat(code: String) =
    ApiManager.currentApi.loginByWechat(hashMapOf("code" to code))
