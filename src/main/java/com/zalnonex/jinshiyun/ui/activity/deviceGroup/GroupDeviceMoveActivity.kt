/*
 * Lets the user pick devices from other groups and move them into the group passed as "group_id".
 * On start it asks GroupMainModel for the bound device list, and each emission of mDeviceList
 * becomes a flat adapter list of group headers and device rows, leaving out the target group.
 * Confirm builds a DeviceMoveBean list with fresh sort values and hands it to moveDevice. On
 * success, refresh events chosen by "from_type" are posted and the screen closes, while errorMsg
 * only shows a toast.
 */
package com.zalnonex.jinshiyun.ui.activity.deviceGroup

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityGroupDeviceMoveBinding
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.http.api.response.DeviceMoveBean
import com.zalnonex.jinshiyun.http.api.response.GroupBean
import com.zalnonex.jinshiyun.ui.adapter.GroupMoveAdapter
import com.zalnonex.jinshiyun.ui.viewmodel.GroupMainModel
import com.zalnonex.jinshiyun.utils.LogUtils
import com.zalnonex.jinshiyun.utils.SysToast

/**
 * 移动设备
 *
 */
@Route(path = "/group/activity/group_move")
class GroupDeviceMoveActivity : BaseDataBindingActivity<ActivityGroupDeviceMoveBinding>() {
    /**
     * Target group for the move. It stays 0 when the extra is missing.
     */
    private var groupId = 0L
    private var fromType = 0//0：首页设备列表菜单 1：编辑分组中的批量设置 移动到其他分组
    override fun getTitleText(): String {
        return string(R.string.device_group_move_device_title)
    }

    private val mFootView by lazy {
        View.inflate(this, R.layout.layout_group_edit_foot, null)
    }
    private val mViewModel by viewModels<GroupMainModel>()

    //适配器
    private val mGroupMoveAdapter by lazy { GroupMoveAdapter() }
    override fun initView() {
        // Both extras are read before the observer and the request are set up, so the row filter
        // in the observer already sees the target groupId.
        groupId = intent?.getLongExtra("group_id", 0) ?: 0
        fromType = intent?.getIntExtra("from_type", 0) ?: 0
        mBinding.rvDevice.adapter = mGroupMoveAdapter
        mGroupMoveAdapter.addFooterView(mFootView)
        (mBinding.rvDevice.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With the animator cleared, rows update without animation whenever setList replaces the
        // whole list.
        mBinding.rvDevice.itemAnimator = null
        initListener()
        initObserver()
        getData()
    }

    private fun initListener() {
        mBinding.apply {
            tvConfirm.setOnClickListener {
                // An empty selection stops here, so moveDevice is never called without at least
                // one chosen device.
                if (mGroupMoveAdapter.getChooseDevice().isEmpty()) {
                    SysToast.showShort("请先选择设备")
                    return@setOnClickListener
                }
                // Devices already in the target group are added first, then the chosen ones, and
                // every entry is stamped with the target groupId.
                val deviceList = arrayListOf<DeviceMoveBean>()
                //这里要同意将原分组中设备一并修改groupId
                mViewModel.mDeviceList.value?.filter { it.groupId == groupId }
                    .takeIf { !it.isNullOrEmpty() }?.forEach {
                        deviceList.add(
                            DeviceMoveBean(
                                it.id, groupId
                            )
                        )
                    }
                //移动选中的全部设备
                mGroupMoveAdapter.getChooseDevice().forEach {
                    deviceList.add(
                        DeviceMoveBean(
                            it.id, groupId
                        )
                    )
                }
                deviceList.size.let {
                    for (i in 0 until it) {
                        // Sort starts at 1 and follows list order. For example, two existing
                        // devices and three chosen ones get sorts 1 and 2 for the existing devices
                        // and 3, 4 and 5 for the new ones.
                        deviceList[i].sort = i + 1
                        LogUtils.d(mTag, "id:" + deviceList[i].id + "====groupId:" + deviceList[i].groupId + "====sort:"+deviceList[i].sort)
                    }
                }
                mViewModel.moveDevice(deviceList)
            }
        }
    }

    /**
     * Kept in a field so every reload through getData passes the same value.
     */
    private var sortType = 4
    //是否显示loading
    private fun getData(b: Boolean = true) {
        // The caller decides whether a loading indicator is shown; it is on by default.
        mViewModel.queryBindCamera(sortType, showLoading = b)
    }

    private fun initObserver() {
        mViewModel.apply {
            //获取设备列表
            mDeviceList.observe(this@GroupDeviceMoveActivity) { deviceList ->
                val grouplist = arrayListOf<GroupBean>()
                // Rows follow the order of mGroupList. Each group other than groupId gets one type
                // 1 header, then one type 2 row per device with that groupId, in mDeviceList
                // order. A group with no devices still gets its header.
                mViewModel.mGroupList.size.let {
                    for (i in 0 until it) {
                        val group = mViewModel.mGroupList[i]
                        //过滤当前分组
                        if (group.id != groupId) {
                            grouplist.add(GroupBean(1, groupTitle = group.groupName, groupId = group.id))
                            deviceList.filter { dev -> dev.groupId == group.id }.size.let {size->
                                for (j in 0 until size) {
                                    val data = deviceList.filter { dev -> dev.groupId == group.id }[j]
                                    grouplist.add(GroupBean(2, groupTitle = group.groupName, groupId = group.id, deviceName = data.deviceName, deviceId = data.deviceId, id = data.id))
                                }
                            }
                        }
                    }
                }
               mGroupMoveAdapter.setList(grouplist)
            }

            moveDeviceResult.observe(this@GroupDeviceMoveActivity) {
                SysToast.showShort("移动成功")
                // Any fromType other than 0 or 1 shows the toast but posts no event and leaves the
                // screen open.
                when (fromType) {
                    0 -> {
                        //刷新首页
                        LiveEventBus.get<String>("refresh_home_device_all_item").post("")
                        finish()
                    }
                    1 -> {
                        LiveEventBus.get<String>("refresh_group_main_info").post("")
                        LiveEventBus.get<String>("refresh_edit_group_info").post("")
                        LiveEventBus.get<String>("refresh_home_device_all_item").post("")
                        finish()
                    }
                }
            }

            // Failures reported by the view model only show a toast, and the screen stays open.
            errorMsg.observe(this@GroupDeviceMoveActivity) {
                SysToast.showShort(it)
            }
        }
    }
}
