/*
 * Fetches the current phone number, passing the token as accessToken.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager

internal suspend fun getCurrentPhoneNumber(token: String) =
    ApiManager.currentApi.getCurrentPhoneNumber(hashMapOf("accessToken" to token))
