/*
 * Handles the log-off text response by logging it and then passing its data to the action, or an
 * empty string when the data is null.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.orhanobut.logger.Logger

class LogOffTipCallback internal constructor(
    private val block: (String) -> Unit
) : (BaseResponse<String>) -> Unit by {
    Logger.d("注销文案成功")
    block(it.data ?: "")
}
