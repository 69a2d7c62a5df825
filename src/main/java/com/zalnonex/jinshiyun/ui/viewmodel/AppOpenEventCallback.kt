/*
 * Accepts any response to the app-open report and takes no action on it.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.response.BaseResponse

object AppOpenEventCallback : (BaseResponse<*>) -> Unit {
    override fun invoke(it: BaseResponse<*>) {
    }
}
