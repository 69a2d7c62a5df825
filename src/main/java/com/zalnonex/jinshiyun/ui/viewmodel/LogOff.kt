/*
 * Sends a log-off request through the currently selected API instance.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager

internal suspend fun logOff() = ApiManager.currentApi.logOff()
