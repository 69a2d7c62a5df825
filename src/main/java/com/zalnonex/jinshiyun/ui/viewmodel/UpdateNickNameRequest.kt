/*
 * Sends the new nickname to the current API as a one-entry map under nickName and returns the
 * response.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

//修改昵称
suspend fun updateNickNameRequest(nickName: String): BaseResponse<String> {
    val body = hashMapOf<String, String>()
    body["nickName"] = nickName
    return ApiManager.currentApi.updateNickName(body)
}
