/*
 * Handles a successful verification-code send by logging it and showing a short toast.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.zalnonex.jinshiyun.utils.SysToast
import com.orhanobut.logger.Logger

//发送验证码回调
object SendCodeCallback : (BaseResponse<String>) -> Unit {
    override fun invoke(it: BaseResponse<String>) {
        Logger.d("发送验证码成功")
        // Shows the server's data text when present, otherwise the localized success string.
        SysToast.showShort(it.data ?: R.string.login_code_get_success.strings())
    }
}
