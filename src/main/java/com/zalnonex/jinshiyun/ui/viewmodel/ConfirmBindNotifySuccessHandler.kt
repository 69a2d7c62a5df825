/*
 * Single shared success callback that logs a fixed message and ignores the response contents.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.zalnonex.jinshiyun.utils.LogUtils

internal object ConfirmBindNotifySuccessHandler : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        LogUtils.d("确认绑定成功通知")
    }
}
