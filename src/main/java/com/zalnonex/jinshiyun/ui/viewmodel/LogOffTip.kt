/*
 * Fetches the log-off notice text through the current API's queryLogOffText call.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager

internal suspend fun logOffTip() = ApiManager.currentApi.queryLogOffText()
