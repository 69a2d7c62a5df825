package com.zalnonex.jinshiyun.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalnonex.jinshiyun.base.BaseViewModel
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo
import com.zalnonex.jinshiyun.http.api.response.DeviceMoveBean
import com.zalnonex.jinshiyun.http.callback.ApiErrorImpl
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.GroupListBean
import com.zalnonex.jinshiyun.utils.LogUtils

/**
 * 设备分组管理
 */
class GroupMainModel : BaseViewModel() {
    val mDeviceList = MutableLiveData<List<DeviceInfo>>()

    /**
     * Groups from the envelope of the last device list; filled just before mDeviceList is posted,
     * so mDeviceList observers can read it.
     */
    var mGroupList: MutableList<GroupListBean> = mutableListOf()

    //新增分组，值为新分组id
    val addNewGroupResult = MutableLiveData<Long>()

    //修改分组名称，值为新名称
    val changeGroupNameResult = MutableLiveData<String>()

    //删除分组
    val deleteGroupResult = MutableLiveData<Long>()

    //移动设备
    val moveDeviceResult = MutableLiveData<Any>()

    val errorMsg = MutableLiveData<String>()

    /**
     * Failures are reported through errorMsg instead of a toast.
     */
    private val errorCallback = object : ApiErrorImpl() {
        override fun onError(code: Int?, error: String?) {
            errorMsg.value = error ?: ""
        }
    }

    fun queryBindCamera(sortType: Int, showLoading: Boolean = true) {
        launchFlow(
            failBlock = errorCallback,
            invokeRequest = {
                ApiManager.currentApi.queryBindCamera(hashMapOf("sortType" to sortType))
            },
            showLoading = showLoading,
            successBlock = {
                LogUtils.d("查询分组设备成功")
                mGroupList.clear()
                it.groupList?.forEach { group -> group?.let { g -> mGroupList.add(g) } }
                mDeviceList.value = it.data ?: listOf()
            }
        )
    }

    fun addGroup(groupName: String) {
        launchFlow(
            failBlock = errorCallback,
            invokeRequest = {
                ApiManager.currentApi.addDeviceGroup(hashMapOf("groupName" to groupName))
            },
            successBlock = {
                LogUtils.d("添加分组成功")
                addNewGroupResult.value = it.data
            }
        )
    }

    fun changeGroupName(groupId: Long, groupName: String) {
        launchFlow(
            failBlock = errorCallback,
            invokeRequest = {
                ApiManager.currentApi.changeGroupName(
                    hashMapOf(
                        "groupId" to groupId,
                        "groupName" to groupName
                    )
                )
            },
            successBlock = {
                LogUtils.d("修改分组名称成功")
                mGroupList.forEachIndexed { index, group ->
                    if (group.id == groupId) {
                        mGroupList[index] = group.copy(groupName = groupName)
                    }
                }
                changeGroupNameResult.value = groupName
            }
        )
    }

    fun deleteGroup(groupId: Long) {
        launchFlow(
            failBlock = errorCallback,
            invokeRequest = {
                ApiManager.currentApi.deleteDeviceGroup(hashMapOf("groupId" to groupId))
            },
            successBlock = {
                LogUtils.d("删除分组成功")
                deleteGroupResult.value = groupId
            }
        )
    }

    /**
     * Sends the whole target group with its new sort order.
     */
    fun moveDevice(list: List<DeviceMoveBean>) {
        launchFlow(
            failBlock = errorCallback,
            invokeRequest = {
                ApiManager.currentApi.moveGroup(list)
            },
            successBlock = {
                LogUtils.d("移动设备成功")
                moveDeviceResult.value = it.data ?: ""
            }
        )
    }

    /**
     * Name of the group with this id, or "" when the group is not in the last list.
     */
    fun getDeviceNameByGroupId(groupId: Long): String {
        return mGroupList.firstOrNull { it.id == groupId }?.groupName ?: ""
    }
}
