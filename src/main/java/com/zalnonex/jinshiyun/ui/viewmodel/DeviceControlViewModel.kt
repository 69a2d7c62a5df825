package com.zalnonex.jinshiyun.ui.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnonex.jinshiyun.base.BaseViewModel
import com.zalnonex.jinshiyun.http.callback.ApiErrorImpl
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.model.DeviceInfoBean
import com.zalnonex.jinshiyun.ui.presenter.DevMonitorPresenter
import com.zalnonex.jinshiyun.ui.record.presenter.DevRecordPresenter
import com.lib.sdk.struct.H264_DVR_FILE_DATA
import com.orhanobut.logger.Logger
import java.util.Calendar

/**
 * Shared by the device screen and its fragments: the device id, the live and record presenters,
 * playback selection state and the device info from the server.
 *
 * Callers read several members both as properties and through getX()/setX(), so those properties
 * carry a different JVM getter name and the getX()/setX() functions are declared next to them.
 */
class DeviceControlViewModel : BaseViewModel() {

    private var mDevId: String = ""

    @get:JvmName("devIdValue")
    val devId: String
        get() = mDevId

    fun getDevId(): String = mDevId

    fun setDevId(devId: String) {
        mDevId = devId
    }

    private var monitorPresent: DevMonitorPresenter? = null

    /**
     * 实时预览 presenter, set by the monitor fragment.
     */
    @get:JvmName("monitorPresentValue")
    val mMonitorPresent: DevMonitorPresenter?
        get() = monitorPresent

    fun getMMonitorPresent(): DevMonitorPresenter? = monitorPresent

    fun setMMonitorPresent(presenter: DevMonitorPresenter?) {
        monitorPresent = presenter
    }

    private var recordPresent: DevRecordPresenter? = null

    /**
     * 录像回放 presenter, set by the record fragment.
     */
    @get:JvmName("recordPresentValue")
    val mRecordPresent: DevRecordPresenter?
        get() = recordPresent

    fun setMRecordPresent(presenter: DevRecordPresenter?) {
        recordPresent = presenter
    }

    /**
     * 回放查询的日期
     */
    @get:JvmName("calendarValue")
    var mCalendar: Calendar = Calendar.getInstance()

    fun getMCalendar(): Calendar = mCalendar

    //横竖屏
    @get:JvmName("isFullScreenLiveData")
    val mIsFullScreen = MutableLiveData<Boolean>()

    fun getMIsFullScreen(): MutableLiveData<Boolean> = mIsFullScreen

    //当前播放的录像
    @get:JvmName("recordPlayInfoLiveData")
    val mRecordPlayInfo = MutableLiveData<H264_DVR_FILE_DATA>()

    fun getMRecordPlayInfo(): MutableLiveData<H264_DVR_FILE_DATA> = mRecordPlayInfo

    //录像列表查询完毕
    @get:JvmName("recordDataFinishLiveData")
    val mRecordDataFinish = MutableLiveData<Boolean>()

    fun getMRecordDataFinish(): MutableLiveData<Boolean> = mRecordDataFinish

    /**
     * A downloaded record thumbnail and its position code.
     */
    @get:JvmName("recordThumbFinishLiveData")
    val mRecordThumbFinish = MutableLiveData<Pair<Bitmap?, Int>>()

    fun getMRecordThumbFinish(): MutableLiveData<Pair<Bitmap?, Int>> = mRecordThumbFinish

    /**
     * 回放类型 1 卡存 2 云存
     */
    @get:JvmName("recordTypeChangeLiveData")
    val recordTypeChange = MutableLiveData<Int>()

    fun getRecordTypeChange(): MutableLiveData<Int> = recordTypeChange

    private val mDeviceInfo = MutableLiveData<DeviceInfoBean>()

    /**
     * 服务端设备信息
     */
    @get:JvmName("deviceInfoLiveData")
    val deviceInfo: LiveData<DeviceInfoBean>
        get() = mDeviceInfo

    fun getDeviceInfo(): LiveData<DeviceInfoBean> = mDeviceInfo

    //打开常看位置
    val frequentlyLocation = MutableLiveData<Boolean>()

    //单向对讲中
    val mIsStartSingleIntercom = MutableLiveData<Boolean>()

    private val deviceUpdateMessage = MutableLiveData<String>()

    /**
     * Message of the last firmware check, shown in the forced upgrade dialog.
     */
    fun getDeviceUpdateMessage(): LiveData<String> = deviceUpdateMessage

    private var isDeviceInfoLoaded = false

    /**
     * True once getDeviceInfoBySn has delivered the device info.
     */
    fun getGetDeviceInfoResult(): Boolean = isDeviceInfoLoaded

    private var mViewPageHeight = 0

    fun setViewPageHeight(height: Int) {
        mViewPageHeight = height
    }

    fun getViewPageHeight(): Int = mViewPageHeight

    /**
     * 根据sn获取设备信息
     */
    fun getDeviceInfoBySn(deviceId: String, block: (isSuccess: Boolean) -> Unit) {
        launchFlow(
            failBlock = object : ApiErrorImpl() {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    block(false)
                }
            },
            invokeRequest = {
                ApiManager.currentApi.getDeviceInfoBySn(hashMapOf("deviceId" to deviceId))
            },
            successBlock = {
                val bean: DeviceInfoBean? = it.data
                if (bean != null) {
                    Logger.d("获取设备信息成功")
                    isDeviceInfoLoaded = true
                    mDeviceInfo.value = bean
                    block(true)
                } else {
                    block(false)
                }
            }
        )
    }

    /**
     * 检查设备固件版本，block 回调是否需要升级
     */
    fun checkFirmwareVersion(deviceId: String, buildTime: String, block: (isNeedUpgrade: Boolean) -> Unit) {
        launchFlow(
            invokeRequest = {
                ApiManager.currentApi.checkFirmwareVersion(
                    hashMapOf(
                        "deviceId" to deviceId,
                        "buildTime" to buildTime
                    )
                )
            },
            successBlock = {
                Logger.d("检查设备固件版本成功")
                deviceUpdateMessage.value = it.msg
                val isNeedUpgrade: Boolean? = it.data
                block(isNeedUpgrade == true)
            }
        )
    }

    /**
     * 上报打开了视频
     */
    fun setOpenVideoRecords(deviceId: String) {
        launchFlow(
            invokeRequest = {
                ApiManager.currentApi.setOpenVideoRecords(hashMapOf("deviceId" to deviceId))
            },
            successBlock = {
                Logger.d("上报观看记录成功")
            }
        )
    }

    /**
     * 上报看完激励广告，flag 为广告是否有效
     */
    fun setAfterWatchAd(devId: String, flag: Boolean, block: () -> Unit) {
        launchFlow(
            invokeRequest = {
                ApiManager.currentApi.setAfterWatchAd(
                    hashMapOf(
                        "deviceId" to devId,
                        "flag" to flag
                    )
                )
            },
            successBlock = {
                Logger.d("上报观看广告成功")
                block()
            }
        )
    }
}
