/*
 * Fetches platform parameters from the current API with no request arguments.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager

internal class GetConfigCall {
    suspend operator fun invoke() = ApiManager.currentApi.getPlatformParam()
}
