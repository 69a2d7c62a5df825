/*
 * Default business-error handler: onError shows a toast with the error text, and onLoginFail does
 * nothing.
 */
package com.zalnonex.jinshiyun.http.callback

import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.utils.SysToast

/**
 * 业务错误默认处理
 *
 */
open class ApiErrorImpl : IApiErrorCallback {

    override fun onError(code: Int?, error: String?) {
        // A null error falls back to the generic error string resource.
        SysToast.showShort(error?: strings(R.string.net_work_error_1000))
    }

    override fun onLoginFail(code: Int?, error: String?) {

    }
}
