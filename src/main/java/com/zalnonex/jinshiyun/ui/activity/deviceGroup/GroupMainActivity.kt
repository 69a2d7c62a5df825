/*
 * Shows device groups as one flat list of group header rows and device rows, and lets the user add
 * a group or drag a device into another group. initView wires the add button, the drag listener
 * and the observers, then getData asks GroupMainModel for devices using sortType. When mDeviceList
 * emits, its observer merges the devices with mGroupList into GroupBean rows for GroupMainAdapter.
 * On drag end, the moved row takes its group from the row above it, and moveDevice sends that
 * group's renumbered device order to the view model. Successful changes post LiveEventBus refresh
 * events for the home screen.
 */
package com.zalnonex.jinshiyun.ui.activity.deviceGroup

import com.alibaba.android.arouter.facade.annotation.Route
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityGroupMainBinding
import com.zalnonex.jinshiyun.ext.color
import com.zalnonex.jinshiyun.ext.showInputDialog
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo
import com.zalnonex.jinshiyun.http.api.response.DeviceMoveBean
import com.zalnonex.jinshiyun.http.api.response.GroupBean
import com.zalnonex.jinshiyun.ui.adapter.GroupMainAdapter
import com.zalnonex.jinshiyun.ui.viewmodel.GroupMainModel
import com.zalnonex.jinshiyun.utils.LogUtils
import com.zalnonex.jinshiyun.utils.SysToast
import kotlinx.coroutines.launch

@Route(path = "/group/activity/group_main")
class GroupMainActivity : BaseDataBindingActivity<ActivityGroupMainBinding>() {

    /**
     * The device observer reads mGroupList at the moment mDeviceList emits, so groups that are not
     * loaded by then produce no rows at all.
     */
    internal val mViewModel: GroupMainModel by viewModels()

    //设备分组列表
    private val mGroupMainAdapter by lazy {
        GroupMainAdapter()
    }

    /**
     * Sent with every query and never changed here, so each load uses the same sort value.
     */
    private var sortType = 4

    override fun getTitleText() = string(R.string.device_group_main_title)

    override fun initView() {

        hintView.actionBar.setRightButton(
            string(R.string.device_group_add),
            color(R.color.color_333333)
        ) {
            // The input dialog result is awaited inside lifecycleScope, which ties the wait to
            // this activity's lifecycle.
            lifecycleScope.launch {

                val groupName = showInputDialog(
                    supportFragmentManager,
                    string(R.string.device_group_add_group),
                    "",
                    hint = string(R.string.device_group_add_group_hint),
                    maxLength = 6//分组名称最长6个字符
                )
                // Only a non-null name reaches addGroup. The six-character cap is applied by the
                // dialog, not checked again here.
                groupName?.let {
                    mViewModel.addGroup(groupName)
                }

            }

        }

        initListener()

        initObserver()

        getData()
    }

    /**
     * Pass false for silent reloads after a drag or a refresh event, so no loading indicator
     * appears.
     */
    private fun getData(needLoading: Boolean = true) {
        mViewModel.queryBindCamera(sortType, showLoading = needLoading)
    }

    private fun initObserver() {
        //接口返回设备列表
        mViewModel.mDeviceList.observe(this@GroupMainActivity, {
            //将分组信息加入Adapter中作第一个item
            val tempList = ArrayList<GroupBean>()
            // The list is flattened in mGroupList order: each group's header row (type 1) comes
            // first, followed by its devices (type 2). Only the first header gets show = true.
            mViewModel.mGroupList.forEachIndexed { index, groupListBean ->
                tempList.add(
                    GroupBean(
                        type = 1,
                        show = index == 0,
                        groupTitle = groupListBean.groupName, groupId = groupListBean.id
                    )
                )
                // The whole device list is scanned once per group. A device whose groupId matches
                // no group is left out. For example, groups A(1) and B(2) with devices d1(g1),
                // d2(g2) and d3(g1) give the rows [A, d1, d3, B, d2].
                val tempDeviceList =
                    mutableListOf<DeviceInfo>().apply {
                        it.forEach { deviceInfo ->
                            if (deviceInfo.groupId == groupListBean.id) this.add(deviceInfo)
                        }
                    }

                tempDeviceList.forEach { deviceInfo ->
                    tempList.add(
                        GroupBean(
                            type = 2,
                            groupTitle = groupListBean.groupName,
                            groupId = groupListBean.id,
                            deviceName = deviceInfo.deviceName,
                            deviceId = deviceInfo.deviceId,
                            id = deviceInfo.id
                        )
                    )
                }
            }

            // setList replaces all adapter rows, so any local drag changes are dropped in favour
            // of server data.
            mGroupMainAdapter.setList(tempList)

        })

        //添加分组
        mViewModel.addNewGroupResult.observe(this@GroupMainActivity, {
            // The list is reloaded with the loading indicator so the new header appears, and the
            // home screen is told to refresh its groups.
            getData()
            LiveEventBus.get<String>("refresh_home_group_info").post("")
        })

        //移动分组
        mViewModel.moveDeviceResult.observe(this@GroupMainActivity, {
            // The list is not reloaded here, because the adapter rows were already changed locally
            // before moveDevice was called.
            SysToast.showShort("移动成功")
            LiveEventBus.get<String>("refresh_home_device_all_item").post("")
        })

        mViewModel.errorMsg.observe(this@GroupMainActivity, {
            SysToast.showShort(it)
        })
    }

    private fun initListener() {

        mBinding.rvGroup.adapter = mGroupMainAdapter

        mGroupMainAdapter.draggableModule.isDragEnabled = true
        // dragStart stores fromPosition and dragEnd stores toPosition. Their comparison decides
        // whether anything is sent.
        mGroupMainAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(mTag, "OnItemDragListener: drag start:${pos}")
                viewHolder as BaseViewHolder
                fromPosition = pos
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                Log.d(
                    mTag,
                    "OnItemDragListener: move from: ${source.layoutPosition} to: ${target.layoutPosition}"
                )
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(mTag, "OnItemDragListener: drag end:${pos}")
                viewHolder as BaseViewHolder
                toPosition = pos
                // When the row is dropped where it started, nothing is changed and no request is
                // made.
                if (toPosition == fromPosition) {
                    Log.d(mTag, "OnItemDragListener: 位置不变直接返回")
                    return
                }
                // A header row moved, or a row dropped at the top, has no group to join, so the
                // list is reloaded to restore the stored grouping.
                if (toPosition == 0 || mGroupMainAdapter.data[toPosition].type == 1) {
                    getData(false)
                    return
                }


                //移动分组信息时，变更该分组的groupId
                mGroupMainAdapter.data.forEach {
                    Log.d(mTag,"数据修改前===title:${it.groupTitle}--name:${it.deviceName}--show:${it.show}")
                }
                Log.d(mTag, "==================")

                // The check above ensures toPosition is at least 1, so the row above exists. That
                // row is either the target group's header or a device already in that group, and
                // both carry the group's title and id. For example, in [A, d1, B, d2], dragging d2
                // to index 2 gives [A, d1, d2, B], so d2 takes group A from d1.
                val endTitle = mGroupMainAdapter.data[toPosition - 1].groupTitle
                Log.d(mTag, "endTitle==${endTitle}")
                mGroupMainAdapter.data[toPosition].groupTitle = endTitle

                mGroupMainAdapter.data[toPosition].show =
                    mGroupMainAdapter.data[toPosition - 1].show

                mGroupMainAdapter.data[toPosition].groupId =
                    mGroupMainAdapter.data[toPosition - 1].groupId

                mGroupMainAdapter.data.forEach {
                    Log.d(mTag,"数据修改后===title:${it.groupTitle}--name:${it.deviceName}--show:${it.show}--groupId:${it.groupId}")
                }

                // Every row is redrawn because the moved row's title, show flag and groupId
                // changed in place.
                mGroupMainAdapter.notifyDataSetChanged()
                //修改完名称后，刷新接口数据
                moveDevice(mGroupMainAdapter.data[toPosition].groupId)
            }

        })

        //只允许上下拖动
        mGroupMainAdapter.draggableModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)

        // Another screen can request a reload. It runs silently and replaces any local order with
        // server data.
        LiveEventBus.get<String>("refresh_group_main_info")
            .observe(this@GroupMainActivity, {
                LogUtils.d(mTag, "收到刷新分组信息消息")
                getData(false)
            })
    }

    //数据移动
    var fromPosition = 0
    /**
     * Adapter positions shared between the drag start and drag end callbacks. They are meaningful
     * only during one drag.
     */
    var toPosition = 0

    //移动了设备到另外一个分组中，完成分组操作后需重新排序
    private fun moveDevice(toGroupId: Long) {
        val deviceList = ArrayList<DeviceMoveBean>()

        //遍历数据源，将目标分组中的设备添加到列表中
        mGroupMainAdapter.data.forEach {
            // Every device row already in the target group is collected in current adapter order,
            // so the whole group is resubmitted, not only the moved device.
            if (it.groupId == toGroupId && it.type == 2) {
                LogUtils.d(mTag, "==========title:${it.deviceName}=======groupId:${it.groupId}")
                deviceList.add(
                    DeviceMoveBean(
                        id = it.id,
                        groupId = toGroupId
                    )
                )
            }
        }
        //重新排序
        deviceList.forEachIndexed { index, deviceMoveBean ->
            deviceMoveBean.sort = index + 1
        }

        // Each sort value is the device's 1-based position within its group, assigned just above.
        // For example, group A rows [d1, d2] get sort 1 and 2.
        mViewModel.moveDevice(deviceList)
    }

}
