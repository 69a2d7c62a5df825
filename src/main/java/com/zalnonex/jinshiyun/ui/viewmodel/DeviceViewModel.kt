/*
 * Sends device-related requests to ApiManager.currentApi through the inherited launchFlow, which
 * takes an invokeRequest lambda, a successBlock and sometimes a failBlock. Results reach the UI in
 * one of two ways: through the LiveData fields (device list, group list, ad config) or through
 * callbacks passed in by the caller. The bind and delete methods take a FragmentManager so they
 * can show errors in an NDDialog. The bind methods also use it to show the server's success
 * message. queryBindCamera also refills groupListValue, so that list holds the groups from the
 * most recent device query.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseViewModel
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.http.api.request.BindDeviceReq
import com.zalnonex.jinshiyun.http.api.request.UnBindDeviceReq
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo
import com.zalnonex.jinshiyun.http.callback.ApiErrorImpl
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.GroupListBean
import com.zalnonex.jinshiyun.model.adv.HomeAdvBean
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.utils.LogUtils
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.orhanobut.logger.Logger

class DeviceViewModel : BaseViewModel() {
    /**
     * Starts as false and is exposed only through isSecondStep(). Nothing in this class writes to
     * it.
     */
    private val secondStep = MutableLiveData<Boolean>(false)
    fun isSecondStep(): MutableLiveData<Boolean> = secondStep
    val mDeviceList = MutableLiveData<List<DeviceInfo>>()
    val mGroupList = MutableLiveData<List<GroupListBean>>()
    /**
     * This is a plain list rather than LiveData, so nothing is notified when queryBindCamera
     * refills it.
     */
    var groupListValue: MutableList<GroupListBean> = mutableListOf()
    var advConfigResult = MutableLiveData<List<HomeAdvBean>>()

    fun bindDevice(
        manager: FragmentManager,
        deviceId: String,
        qrCodeStr: String,
        groupId: Long,
        block: (String) -> Unit
    ) {
        // Binds by deviceId, QR string and group. On success the server message is passed to block
        // first and then shown in a dialog.
        launchFlow(
            failBlock = object : ApiErrorImpl() {
                override fun onError(code: Int?, error: String?) {
                    // Shows the server's error text if there is one. When error is null it falls
                    // back to add_device_next_error_4.
                    NDDialog.Builder(manager)
                        .NDDialogType(1)
                        .message(error ?: strings(R.string.add_device_next_error_4))
                        .positiveButton(strings(R.string.device_status_no_login_btn))
                        .create().show()
                }
            },
            invokeRequest = {
                ApiManager.currentApi.bindCamera(BindDeviceReq(deviceId, qrCodeStr = qrCodeStr, groupId = groupId))
            },
            successBlock = {
                block(it.msg)
                NDDialog.Builder(manager)
                    .NDDialogType(1)
                    .message(it.msg)
                    .positiveButton(strings(R.string.device_status_no_login_btn))
                    .create().show()
                Logger.d("绑定摄像头成功")
            }
        )
    }

    /**
     * Works like bindDevice, but identifies the device by code instead of deviceId. It builds the
     * same BindDeviceReq type and has the same dialog behaviour.
     */
    fun bindDeviceByCode(manager: FragmentManager, code: String, qrCodeStr: String, groupId: Long, block: (String) -> Unit) {
        launchFlow(
            failBlock = object : ApiErrorImpl() {
                override fun onError(code: Int?, error: String?) {
                    NDDialog.Builder(manager)
                        .NDDialogType(1)
                        .message(error ?: strings(R.string.add_device_next_error_4))
                        .positiveButton(strings(R.string.device_status_no_login_btn))
                        .create().show()
                }
            },
            invokeRequest = {
                ApiManager.currentApi.bindCamera(BindDeviceReq(qrCodeStr = qrCodeStr, code = code, groupId = groupId))
            },
            successBlock = {
                block(it.msg)

                Log.d("JRP_TAG", "绑定摄像头成功：$it")
                NDDialog.Builder(manager)
                    .NDDialogType(1)
                    .message(it.msg)
                    .positiveButton(strings(R.string.device_status_no_login_btn))
                    .create().show()
                Logger.d("绑定摄像头成功")
            }
        )
    }

    fun queryBindCamera(sortType: Int, groupId: Long? = null, showLoading: Boolean? = false) {
        launchFlow(invokeRequest = {
            ApiManager.currentApi.queryBindCamera(HashMap<String, Any>().apply {
                this["sortType"] = sortType
                if (groupId != null) {
                    this["groupId"] = groupId
                }
            })
        },showLoading=showLoading, successBlock = {
            Logger.d("查询已绑定的摄像头成功")
            groupListValue.clear()

            it.groupList?.let { groups -> groupListValue.addAll(groups.filterNotNull()) }
            mDeviceList.value = it.data!!
        })
    }

    fun updateDeviceName(deviceId: String, deviceName: String, block: () -> Unit) {
        // Reuses BindDeviceReq with only deviceId and deviceName filled in. block runs only on
        // success.
        launchFlow(invokeRequest = {
            ApiManager.currentApi.updateDeviceName(BindDeviceReq(deviceId, deviceName = deviceName))
        }, successBlock = {
            block()
            Logger.d("更改设备名成功")
        })
    }

    /**
     * Errors show the server text or the device_setting_fail fallback. The success path shows no
     * dialog and only calls block.
     */
    fun deleteDevice(manager: FragmentManager ,deviceId: String, userid: Int? = null, block: () -> Unit) {
        launchFlow(
            failBlock = object : ApiErrorImpl() {
                override fun onError(code: Int?, error: String?) {
                    NDDialog.Builder(manager)
                        .NDDialogType(1)
                        .message(error ?: strings(R.string.device_setting_fail))
                        .positiveButton(strings(R.string.device_status_no_login_btn))
                        .create().show()
                }
            },
            invokeRequest = {
                ApiManager.currentApi.deleteDevice(UnBindDeviceReq(deviceId, userid
                    ?: UserInfoManager.getUserInfo()?.userInfo?.userId!!))
            },
            successBlock = {
                block()
                Logger.d("删除设备成功")
            })
    }

    fun updateShareDeviceStatus(deviceId: String, shareStatus: Int, block: () -> Unit) {
        // No failBlock is passed here, so block runs only when the request succeeds.
        launchFlow(invokeRequest = {
            ApiManager.currentApi.updateShareStatus(hashMapOf(
                "deviceId" to deviceId,
                "shareStatus" to shareStatus
            ))
        }, successBlock = {
            block()
            Logger.d("更改分享设备接受状态成功")
        })
    }

    fun updateDeviceMessageStatus(deviceId: String, acceptMessage: Int, block: () -> Unit) {
        launchFlow(invokeRequest = {
            ApiManager.currentApi.updateMessageStatus(hashMapOf(
                "deviceId" to deviceId,
                "acceptMessage" to acceptMessage
            ))
        }, successBlock = {
            block()
            Logger.d("更改设备接受消息状态成功")
        })
    }

    /**
     * Takes no callback. The caller learns nothing about the outcome besides what launchFlow
     * itself does.
     */
    fun changeMessageType(deviceId: String, type: Int) {
        launchFlow(invokeRequest = {
            ApiManager.currentApi.changeMessageType(hashMapOf(
                "deviceId" to deviceId,
                "type" to type
            ))
        }, successBlock = {

            Logger.d("更改设备自定义铃声成功")
        })
    }

    fun getMessageType(deviceId: String, block: (Int) -> Unit) {
        launchFlow(invokeRequest = {
            ApiManager.currentApi.getMessageType(hashMapOf("deviceId" to deviceId))
        }, successBlock = {
            it.data?.let { type -> block(type) }
            Logger.d("查询设备自定义铃声成功")
        })
    }

    fun deleteDeviceText(deviceId: String, block: (String) -> Unit) {
        launchFlow(invokeRequest = {
            ApiManager.currentApi.deleteDeviceText(hashMapOf("deviceId" to deviceId))
        }, successBlock = {
            it.data?.let { text -> block(text) }
            Logger.d("查询删除设备提示文案成功")
        })
    }

    fun queryDeviceGroup() {
        // Runs without a loading indicator, and on success the group list is replaced outright.
        // The !! throws if data is null.
        launchFlow(
            showLoading = false,
            invokeRequest = {
                ApiManager.currentApi.queryDeviceGroup()
            },
            successBlock = {
                LogUtils.d("查询设备分组成功")
                mGroupList.value = it.data!!
            }
        )
    }

    /**
     * 获取广告配置信息
     */
    fun getMainAdvConfig(){
        launchFlow(invokeRequest = {
            ApiManager.currentApi.getMainAdvConfig()
        }, showLoading = true, successBlock = {
            LogUtils.d("查询首页广告配置信息")
            if (it.data != null && it.data!!.isNotEmpty()){
                advConfigResult.value = it.data!!
            }
        })
    }

}
