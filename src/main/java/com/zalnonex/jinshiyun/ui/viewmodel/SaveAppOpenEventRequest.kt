/*
 * Builds a map of device and app details and sends it through the current API as the app-open
 * event, returning the server's response.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

//上报应用打开事件及设备信息
suspend fun saveAppOpenEventRequest(): BaseResponse<*> {
    val params = hashMapOf<String, Any>()
    // appSystem is always sent as the fixed value 1.
    params["appSystem"] = 1
    // The ROM name and the device model are joined with one space.
    params["phoneModel"] = "${RomUtils.getRomInfo().name} ${Build.MODEL}"
    params["systemVersion"] = Build.VERSION.RELEASE
    params["appVersion"] = AppUtils.getAppVersionName()
    return ApiManager.currentApi.saveAppOpenEvent(params)
}
