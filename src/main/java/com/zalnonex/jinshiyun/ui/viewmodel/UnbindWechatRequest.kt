/*
 * Asks the current API to unbind WeChat and returns the server's response unchanged.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

//微信解绑
suspend fun unbindWechatRequest(): BaseResponse<*> {
    return ApiManager.currentApi.unbindWechat()
}
