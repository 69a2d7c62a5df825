/*
 * Shows a device's saved presets as horizontal pages of four tiles, with a row of dots that marks
 * the current page. Each time PresetViewModel.presetList changes, the presets are regrouped into
 * pages with an add tile at the end, and the dots are rebuilt. Tapping a preset turns the device
 * to it. Tapping the add tile asks for a name, takes a snapshot, saves the preset and queries the
 * list again. A long press offers rename or delete. mVpIndex is written by the page callback and
 * read by the list observer, so the chosen dot stays marked after a reload.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.VistaApplication
import com.zalnonex.jinshiyun.databinding.FragmentDeviceControlLocationBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.showInputDialog
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.model.DeviceLocationBean
import com.zalnonex.jinshiyun.ui.adapter.DeviceLocationAdapter
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.PresetViewModel
import com.zalnonex.jinshiyun.weiget.dialog.BaseDeviceControlDialog
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import kotlinx.coroutines.launch

class DeviceControlLocationFragment : BaseDeviceControlDialog<FragmentDeviceControlLocationBinding>() {
    internal val mAdapter by lazy { DeviceLocationAdapter() }
    private val mLocationAdpter by lazy { VpLocationAdapter() }
    internal val mViewModel by activityViewModels<DeviceControlViewModel>()
    internal val mPresetViewModel by viewModels<PresetViewModel>()

    /**
     * Index of the last selected page; the list observer uses it to mark the matching dot when it
     * rebuilds the dots.
     */
    private var mVpIndex = 0

    override fun initView() {
        // The presenter is read once here, so the click handlers use this same reference for every
        // later preset call.
        val presenter = mViewModel.mMonitorPresent
        mPresetViewModel.queryPresetList(mViewModel.getDevId())
        mBinding?.apply {
            vpLocation.adapter = mAdapter
            vpLocation.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            rvLocation.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvLocation.adapter = mLocationAdpter
            vpLocation.apply {
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        mVpIndex = position
                        // Rewrites every dot flag so that only the flag at the selected position
                        // is true.
                        mLocationAdpter.data.forEachIndexed { index, data ->
                            mLocationAdpter.data[index] = index == position
                        }
                        mLocationAdpter.notifyDataSetChanged()
                    }
                })
            }
        }
        mAdapter.addOnLocationItemListener {
            LiveEventBus.get<String>("device_container_activity").post("")
            if (it.addItem) {
                lifecycleScope.launch {
                    // A null result from the dialog ends the coroutine before any snapshot is
                    // taken.
                    val content = showInputDialog(childFragmentManager, string(R.string.input_dialog_title), "", string(R.string.input_dialog_hint), content = string(R.string.input_dialog_content)) ?: return@launch
                    val path = mViewModel.mMonitorPresent?.capture(0, VistaApplication.PATH_PHOTO_LOCATION_SNAP)
                    // No snapshot path means there is nothing to upload, so the preset is not
                    // created.
                    if (null == path) {
                        return@launch
                    }
                    // sdk截图异步操作，需等截图动作完成后响应业务
                    mBinding?.vpLocation?.postDelayed({
                        // The callback receives the point code from the save, registers it with
                        // the presenter, and then queries the list again so the new tile appears.
                        mPresetViewModel.addPreset(path, mViewModel.getDevId(), content) { pointCode ->
                            presenter?.addPreset(0, pointCode)
                            mPresetViewModel.queryPresetList(mViewModel.getDevId())
                        }
                    }, 500)
                }
            } else {
                // The wait dialog is shown first, and then the presenter is asked to turn to the
                // tapped preset's point code.
                SysWaitDialog.show(requireContext())
                presenter?.turnToPreset(0, it.pointCode)
            }
        }
        mAdapter.addOnLocationItemLongListener { bean ->
            LiveEventBus.get<String>("device_container_activity").post("")
            val selectFragment = SelectDialogFragment.newInstance(arrayListOf(
                SelectDialogFragment.MySelectBean(string(R.string.input_dialog_rename)),
                SelectDialogFragment.MySelectBean(string(R.string.input_dialog_delete), colors(R.color.color_CB3F3F))))
            selectFragment.show(childFragmentManager, "SelectDialogFragment")
            // Action 0 is the first entry, rename; any other index deletes.
            selectFragment.addOnItemClickListener { _, action ->
                if (action == 0) {
                    lifecycleScope.launch {
                        val content = showInputDialog(childFragmentManager, string(R.string.input_dialog_title), hint = string(R.string.input_dialog_hint)) ?: return@launch
                        // Only after the rename succeeds are the local bean and the adapter
                        // updated, with no new query.
                        mPresetViewModel.updatePresetName(bean.id, content) {
                            bean.pointName = content
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // The preset is removed through the view model first; only its callback
                    // removes the point code from the presenter and reloads the list.
                    mPresetViewModel.deletePreset(bean.id) {
                        presenter?.deletePreset(0, bean.pointCode)
                        mPresetViewModel.queryPresetList(mViewModel.getDevId())
                    }
                }
            }
        }

        mPresetViewModel.presetList.observe(this) {
            val list = filterList(it)
            mAdapter.setList(list)
            val flagList = arrayListOf<Boolean>()
            if (list.isEmpty()) {
                flagList.add(true)
            } else {
                // One flag is added per page, and only the page at mVpIndex is true.
                mAdapter.data.forEachIndexed { index, data ->
                    flagList.add(index == mVpIndex)
                }
            }
            mLocationAdpter.setList(flagList)
        }
    }

    /**
     * Adds an add tile after the presets and splits the result into pages of four. For example,
     * six presets plus the tile make seven items: indexes 0 to 3 close the first page at index 3,
     * and indexes 4 to 6 form the second page at the last index. With three presets, index 3 is
     * both the fourth item and the last one; the else-if keeps that page from being added twice.
     */
    private fun filterList(list: List<DeviceLocationBean>): List<List<DeviceLocationBean>> {
        val subList = arrayListOf<DeviceLocationBean>()
        subList.addAll(list)
        subList.add(DeviceLocationBean(true))
        val result = arrayListOf<List<DeviceLocationBean>>()
        var item = arrayListOf<DeviceLocationBean>()
        subList.forEachIndexed { index, it ->
            item.add(it)
            if (index % 4 == 3) {
                result.add(item)
                item = arrayListOf()
            } else if (index == subList.size - 1) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Draws one dot per page, and the Boolean for the page sets whether its dot view is selected.
     */
    inner class VpLocationAdapter : BaseQuickAdapter<Boolean, BaseViewHolder>(R.layout.item_vp_location) {
        override fun convert(holder: BaseViewHolder, item: Boolean) {
            holder.getView<View>(R.id.vp_dot).isSelected = item
        }
    }
}
