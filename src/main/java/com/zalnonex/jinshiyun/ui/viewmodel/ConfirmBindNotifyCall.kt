/*
 * Calls confirmBindNotify with no arguments and returns the response with an unspecified data
 * type.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

internal class ConfirmBindNotifyCall {
    suspend operator fun invoke(): BaseResponse<*> {
        return ApiManager.currentApi.confirmBindNotify()
    }
}
