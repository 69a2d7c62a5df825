/*
 * Fetches the main advertising config from the currently selected API.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager

internal suspend fun getMainAdvConfig() = ApiManager.currentApi.getMainAdvConfig()
