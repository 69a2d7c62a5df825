/*
 * Handles a successful log-off response by writing a debug log line and then running the supplied
 * action.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.orhanobut.logger.Logger

class LogOffSuccessCallback internal constructor(
    private val block: () -> Unit
) : (BaseResponse<String>) -> Unit by {
    Logger.d("注销账号成功")
    block()
}
