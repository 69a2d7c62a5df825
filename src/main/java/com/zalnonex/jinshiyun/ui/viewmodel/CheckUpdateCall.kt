/*
 * Builds an update-check request from device and app details and sends it to checkUpdate.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import android.provider.Settings
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.VistaHelper
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ext.versionCode
import com.zalnonex.jinshiyun.http.api.response.UpdateInfo
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

internal class CheckUpdateCall {
    suspend operator fun invoke(): BaseResponse<UpdateInfo> {
        // The Android ID is read through the application's content resolver, so
        // VistaHelper.application must be set before this runs.
        val deviceUniqueCode = Settings.Secure.getString(VistaHelper.application.contentResolver, Settings.Secure.ANDROID_ID)
        // All values are strings: versionCode is converted with toString, the app name comes from
        // resources, and the system name is fixed as Android.
        val param = hashMapOf<String, Any>("versionName" to versionCode.toString(), "appName" to strings(R.string.app_name), "systemName" to "Android", "deviceUniqueCode" to deviceUniqueCode)
        return ApiManager.currentApi.checkUpdate(param)
    }
}
