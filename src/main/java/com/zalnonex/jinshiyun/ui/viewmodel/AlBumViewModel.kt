package com.zalnonex.jinshiyun.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar

/**
 * Shared state of the album tab and its picture/video pages: edit mode, the page shown and the
 * day and device filters applied to the local snapshots and recordings.
 */
class AlBumViewModel : ViewModel() {

    private val mIsEdit = MutableLiveData(false)

    /**
     * 是否处于编辑状态
     */
    fun isEdit(): MutableLiveData<Boolean> = mIsEdit

    /**
     * 0 图片 1 视频：the page currently shown.
     */
    var mType: Int = 0

    /**
     * 筛选日期，null 为不限. Read both as a property and through getSelectDate(), so the property
     * getter carries another JVM name.
     */
    @get:JvmName("selectDateLiveData")
    val selectDate = MutableLiveData<Calendar?>()

    fun getSelectDate(): MutableLiveData<Calendar?> = selectDate

    /**
     * 筛选设备 id，空串为全部设备
     */
    @get:JvmName("selectDeviceLiveData")
    val selectDevice = MutableLiveData<String?>()

    fun getSelectDevice(): MutableLiveData<String?> = selectDevice
}
