/*
 * Error handler for the update check that logs a fixed message and ignores the code and error
 * text.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.callback.ApiErrorImpl
import com.orhanobut.logger.Logger

class CheckUpdateErrorHandler : ApiErrorImpl() {
    override fun onError(code: Int?, error: String?) {
        Logger.d("查看是否需要更新失败")
    }
}
