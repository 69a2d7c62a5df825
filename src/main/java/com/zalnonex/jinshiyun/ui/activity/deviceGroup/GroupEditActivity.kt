/*
 * Shows the devices of one device group, chosen by the "group_id" extra, as a checkable list, and
 * lets the user rename the group, delete it, move checked devices to another group, or add devices
 * when the group is empty. initView wires the adapter, registers click listeners and LiveData
 * observers, then asks GroupMainModel to load every bound camera. The mDeviceList observer filters
 * that list down to this group and sets the bottom button's role. Rename, delete and move results
 * come back as LiveData from the view model, and each posts LiveEventBus refresh events so other
 * screens reload. The screen also reloads, without a loading indicator, whenever
 * "refresh_edit_group_info" is posted.
 */
package com.zalnonex.jinshiyun.ui.activity.deviceGroup

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityGroupEditBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.color
import com.zalnonex.jinshiyun.ext.gone
import com.zalnonex.jinshiyun.ext.showInputDialog
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.http.api.response.DeviceMoveBean
import com.zalnonex.jinshiyun.model.TabTextChangeBean
import com.zalnonex.jinshiyun.model.common.CommonSelectBean
import com.zalnonex.jinshiyun.ui.adapter.GroupEditAdapter
import com.zalnonex.jinshiyun.ui.dialong.CommonBottomDialog
import com.zalnonex.jinshiyun.ui.viewmodel.GroupMainModel
import com.zalnonex.jinshiyun.utils.LogUtils
import com.zalnonex.jinshiyun.utils.SysToast
import com.torvinex.nlassembly.widget.dialog.NDDialog
import kotlinx.coroutines.launch

@Route(path = "/group/activity/group_edit")
class GroupEditActivity : BaseDataBindingActivity<ActivityGroupEditBinding>() {

    /**
     * Stays 0 when the extra is missing; only a value above 0 enables renaming and the delete
     * button.
     */
    private var groupId = 0L
    private val mViewModel by viewModels<GroupMainModel>()
    private val mEmptyView by lazy { View.inflate(this@GroupEditActivity, R.layout.layout_group_edit_empty, null) }
    private val mFootView by lazy { View.inflate(this@GroupEditActivity, R.layout.layout_group_edit_foot, null) }
    /**
     * Passed unchanged to queryBindCamera on every load.
     */
    private var sortType = 4
    private val mGroupEditAdapter by lazy { GroupEditAdapter() }

    /**
     * 重写标题
     */
    override fun getTitleText(): String {
        return string(R.string.device_group_main_title)
    }

    override fun initView() {
        groupId = intent?.getLongExtra("group_id", 0L) ?: 0L
        if (groupId > 0L) {
            hintView.actionBar.setRightButton(string(R.string.device_group_delete), color(R.color.color_ED3434)) {
                showDeleteDialog()
            }
        }
        LogUtils.d(mTag, "groupId:$groupId")
        mBinding.rvDevice.adapter = mGroupEditAdapter
        (mBinding.rvDevice.itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = false
        mBinding.rvDevice.itemAnimator = null

        initListener()
        initObserver()
        // The loaded list arrives through the mDeviceList observer set up in initObserver, not as
        // a return value.
        getData()

        // The empty view is shown while the adapter has no rows, and the footer comes after the
        // rows.
        mGroupEditAdapter.setEmptyView(mEmptyView)
        mGroupEditAdapter.addFooterView(mFootView)
    }

    private fun initListener() {
        mBinding.clTop.setOnClickListener {
            if (groupId > 0L) {
                lifecycleScope.launch {
                    // showInputDialog suspends until the dialog closes, prefilled with the current
                    // name. A null result means nothing is sent, and any other text goes to
                    // changeGroupName.
                    val groupName = showInputDialog(
                        supportFragmentManager,
                        string(R.string.device_group_edit_group_dialog_title),
                        mBinding.tvDeviceName.text.toString(),
                        string(R.string.device_group_edit_group_dialog_hint),
                        6
                    )
                    if (groupName != null) {
                        mViewModel.changeGroupName(groupId, groupName)
                    }
                }
            }
        }

        mBinding.tvBottom.setOnClickListener {
            // The same button has two roles, decided by whether the adapter holds any rows. With
            // devices it moves the checked ones. With none it opens the move screen for this group
            // with from_type 1, the "add device" path.
            if (hasDevice()) {
                //移动设备
                if (mGroupEditAdapter.getCheckDevice().isEmpty()) {
                    SysToast.showShort("请先选择设备")
                } else {
                    showChooseGroup()
                }
            } else {
                //添加设备
                ARouter.getInstance()
                    .build("/group/activity/group_move")
                    .withLong("group_id", groupId)
                    .withInt("from_type", 1)
                    .navigation()
            }
        }

        mGroupEditAdapter.addChildClickViewIds(R.id.flCheck)
        // Flips isCheck on the tapped row's bean and redraws only that row; getCheckDevice later
        // reads these flags to pick the devices to move.
        mGroupEditAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.flCheck -> {
                    mGroupEditAdapter.data[position].isCheck = !mGroupEditAdapter.data[position].isCheck
                    mGroupEditAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    private fun initObserver() {
        mViewModel.mDeviceList.observe(this@GroupEditActivity) { deviceList ->
            if (deviceList == null || deviceList.isEmpty() || !deviceList.any { it.groupId == groupId }) {
                mGroupEditAdapter.setList(ArrayList())
                mBinding.tvBottom.text = string(R.string.device_group_add_device)
                mBinding.tvDeviceName.text = mViewModel.getDeviceNameByGroupId(groupId)
            } else {
                mGroupEditAdapter.setList(deviceList.filter { it.groupId == groupId })
                // showChooseGroup leaves out the current group, so with a single group there would
                // be no target to move to, and the button is hidden.
                if (mViewModel.mGroupList.size == 1) {
                    gone(mBinding.tvBottom)
                    mBinding.tvDeviceName.text = mViewModel.getDeviceNameByGroupId(groupId)
                } else {
                    mBinding.tvBottom.text = string(R.string.device_group_move_device)
                    mBinding.tvDeviceName.text = mViewModel.getDeviceNameByGroupId(groupId)
                }
            }
        }

        mViewModel.changeGroupNameResult.observe(this@GroupEditActivity) { groupName ->
            SysToast.showShort("修改成功")
            mBinding.tvDeviceName.text = groupName
            // Tells the home screen to relabel this group's tab with the new name.
            LiveEventBus.get<TabTextChangeBean>("refresh_home_tab_text").post(TabTextChangeBean(groupId, groupName))
            LiveEventBus.get<String>("refresh_group_main_info").post("")
        }

        mViewModel.deleteGroupResult.observe(this@GroupEditActivity) {
            SysToast.showShort("删除成功")
            LiveEventBus.get<String>("refresh_home_group_info").post("")
            LiveEventBus.get<String>("refresh_group_main_info").post("")
            finish()
        }

        mViewModel.moveDeviceResult.observe(this@GroupEditActivity) {
            SysToast.showShort("移动成功")
            // Reloads with the loading indicator so the moved devices drop out of this group's
            // list.
            getData()
            LiveEventBus.get<String>("refresh_home_device_all_item").post("")
            LiveEventBus.get<String>("refresh_group_main_info").post("")
        }

        LiveEventBus.get<String>("refresh_edit_group_info").observe(this@GroupEditActivity) {
            LogUtils.d(mTag, "收到刷新分组信息消息")
            getData(false)
        }
    }

    private fun getData(showLoading: Boolean = true) {
        mViewModel.queryBindCamera(sortType, showLoading = showLoading)
    }

    private fun deleteGroup() {
        mViewModel.deleteGroup(groupId)
    }

    private fun showChooseGroup() {
        val list = ArrayList<CommonSelectBean>()
        mViewModel.mGroupList.forEach {
            // The current group is left out so devices cannot be moved into the group they are
            // already in.
            if (it.id != groupId) {
                list.add(CommonSelectBean(it.groupName, it.id))
            }
        }
        val dialog = CommonBottomDialog.newInstance(
            this@GroupEditActivity,
            string(R.string.device_group_move_device_tip),
            list
        )
        dialog.addOnItemClickListener { t, _ ->
            LogUtils.d(mTag, "groupName:${t.title}=======groupId:${t.id}")
            // A selected item whose id is null does nothing.
            t.id?.let { gId -> moveDevice(gId) }
        }
        dialog.show()
    }

    private fun moveDevice(toGroupId: Long) {
        val dataList = ArrayList<DeviceMoveBean>()
        // The request carries the whole new order of the target group: its existing devices first,
        // then the checked devices appended, and sort is renumbered from 1. Example: the target
        // holds A and B, and C and D are checked, giving A=1, B=2, C=3, D=4. If mDeviceList has no
        // value, only the checked devices are sent, numbered from 1.
        val allList = mViewModel.mDeviceList.value?.filter { it.groupId == toGroupId }
        if (!allList.isNullOrEmpty()) {
            allList.forEach {
                dataList.add(DeviceMoveBean(it.id, toGroupId))
            }
        }
        mGroupEditAdapter.getCheckDevice().forEach {
            dataList.add(DeviceMoveBean(it.id, toGroupId))
        }
        repeat(dataList.size) {
            dataList[it].sort = it + 1
            LogUtils.d(mTag, "id:${dataList[it].id}====groupId:${dataList[it].groupId}====sort:${dataList[it].sort}")
        }
        mViewModel.moveDevice(dataList)
    }

    private fun showDeleteDialog() {
        NDDialog.Builder(supportFragmentManager)
            .NDDialogType(0)
            .title(String.format(string(R.string.device_group_delete_group_dialog_title), mBinding.tvDeviceName.text))
            .message(string(R.string.device_group_delete_group_dialog_content))
            .negativeButton(strings(R.string.input_dialog_cancel)) { _, dialog ->
                dialog.dismissDialog()
            }
            .positiveButton(strings(R.string.common_confirm)) { _, dialog ->
                dialog.dismissDialog()
                // Only the confirm button starts the deletion; the result is handled by the
                // deleteGroupResult observer, which closes the screen.
                deleteGroup()
            }
            .positiveTextColor(colors(R.color.colorPrimary))
            .create().show()
    }

    /**
     * 有无设备，true：有设备，false：无设备
     */
    private fun hasDevice(): Boolean {
        // Counts all rows in the adapter, not only checked ones, so it tells "move" mode apart
        // from "add" mode.
        return mGroupEditAdapter.data.size > 0
    }
}
