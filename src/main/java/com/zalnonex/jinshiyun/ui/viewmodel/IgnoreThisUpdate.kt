/*
 * Tells the current API that the user chose to ignore an app update.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import android.provider.Settings
import com.zalnonex.jinshiyun.VistaHelper
import com.zalnonex.jinshiyun.http.manager.ApiManager

/**
 * The request body adds this device's Android ID and a fixed appSystem value of 1 to the caller's
 * frequency and version.
 */
internal suspend fun ignoreThisUpdate(
    reminderFrequency: Int,
    ignoreAppVersion: String
) = ApiManager.currentApi.ignoreThisUpdate(
    hashMapOf(
        "reminderFrequency" to reminderFrequency,
        "deviceUniqueCode" to Settings.Secure.getString(
            VistaHelper.application.contentResolver,
            Settings.Secure.ANDROID_ID
        ),
        "appSystem" to 1,
        "ignoreAppVersion" to ignoreAppVersion,
    )
)
