package com.zalnonex.jinshiyun.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalnonex.jinshiyun.base.BaseViewModel
import com.zalnonex.jinshiyun.http.api.request.ShareDeviceReq
import com.zalnonex.jinshiyun.http.api.request.UserInfoReq
import com.zalnonex.jinshiyun.http.api.response.ShareInfoRep
import com.zalnonex.jinshiyun.http.api.response.ShareQrCodeRep
import com.zalnonex.jinshiyun.http.api.response.UserInfoRep
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.orhanobut.logger.Logger

/**
 * 设备分享：按账号分享、分享二维码、分享管理列表
 */
class AccountShareViewModel : BaseViewModel() {

    /**
     * 我分享的 / 分享给我的设备. Read both as a property and through getShareListInfo(), so the
     * property getter carries another JVM name.
     */
    @get:JvmName("shareListInfoLiveData")
    val shareListInfo = MutableLiveData<ShareInfoRep>()

    fun getShareListInfo(): MutableLiveData<ShareInfoRep> = shareListInfo

    /**
     * Accounts found by the last phone search.
     */
    val searchAccount = MutableLiveData<List<UserInfoRep>>()

    /**
     * 设备分享二维码
     */
    val shareQrCode = MutableLiveData<ShareQrCodeRep>()

    fun queryShareDevice() {
        launchFlow(
            invokeRequest = {
                ApiManager.currentApi.queryShare()
            },
            successBlock = {
                Logger.d("查询分享设备成功")
                shareListInfo.value = it.data
            }
        )
    }

    /**
     * 根据手机号查找账号
     */
    fun searchAccount(phone: String) {
        launchFlow(
            invokeRequest = {
                ApiManager.currentApi.queryUserInfo(UserInfoReq(phone))
            },
            showLoading = true,
            successBlock = {
                Logger.d("查询账号成功")
                val user: UserInfoRep? = it.data
                searchAccount.value = if (user != null) listOf(user) else listOf()
            }
        )
    }

    /**
     * 分享设备给账号
     */
    fun shareDevice(deviceId: String, userId: Int, block: () -> Unit) {
        launchFlow(
            invokeRequest = {
                ApiManager.currentApi.shareDevice(ShareDeviceReq(deviceId, userId))
            },
            showLoading = true,
            successBlock = {
                Logger.d("分享设备成功")
                block()
            }
        )
    }

    /**
     * 获取设备分享二维码
     */
    fun getShareQrCode(deviceId: String) {
        launchFlow(
            invokeRequest = {
                ApiManager.currentApi.getShareDeviceUrl(ShareDeviceReq(deviceId))
            },
            showLoading = true,
            successBlock = {
                Logger.d("获取分享二维码成功")
                shareQrCode.value = it.data
            }
        )
    }
}
