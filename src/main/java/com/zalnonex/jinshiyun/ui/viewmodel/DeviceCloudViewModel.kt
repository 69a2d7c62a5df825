package com.zalnonex.jinshiyun.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalnonex.jinshiyun.base.BaseViewModel
import com.zalnonex.jinshiyun.http.api.response.DeviceCloudStatusBean
import com.zalnonex.jinshiyun.http.callback.ApiErrorImpl
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.orhanobut.logger.Logger

/**
 * @描述:     云存储
 */
class DeviceCloudViewModel: BaseViewModel() {

    val getDeviceCloudStatusResult: MutableLiveData<DeviceCloudStatusBean> = MutableLiveData()
    val errorInfo: MutableLiveData<String> = MutableLiveData()
    
    /**
     * 获取设备云存储状态
     */
    fun getDeviceCloudStageStatus(deviceId: String) {
        launchFlow(object : ApiErrorImpl() {
            override fun onError(code: Int?, error: String?) {
                // A missing error message is passed on as an empty string. Observers of
                // errorInfo receive it on the main thread, since value is assigned.
                errorInfo.value = error ?: ""
            }
        }, {
            // The device ID is sent as the single request parameter "deviceId".
            ApiManager.currentApi.getDeviceCloudStageStatus(hashMapOf("deviceId" to deviceId))
        }, false, {
            Logger.d("获取云存储状态成功")
            // The success callback requires a non-null data field, because the !! operator throws
            // when it is null.
            getDeviceCloudStatusResult.value = it.data!!
        })
    }
}
