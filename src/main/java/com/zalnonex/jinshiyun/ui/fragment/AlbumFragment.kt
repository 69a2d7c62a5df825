/*
 * Builds an album screen with picture and video pages in a ViewPager2 tied to tabs, a header
 * button that toggles edit mode, and two drop-down popups that filter by date and by device. Edit
 * state, the chosen date, the chosen device id and the current page type are all written into the
 * activity-scoped AlBumViewModel, which any fragment of the same activity can read. initView sets
 * up pages, then popups, then observes edit state, and only then asks DeviceViewModel for bound
 * cameras. Each device list that arrives is turned into popup rows, keeping the current selection
 * by matching the label text.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.base.adapter.ViewPage2FragmentAdapter
import com.zalnonex.jinshiyun.databinding.FragmentAlbumBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.SelectPicByDateBean
import com.zalnonex.jinshiyun.ui.viewmodel.AlBumViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.utils.DateTimeHelper
import com.zalnonex.jinshiyun.utils.StatusBarSettingHelper
import com.zalnonex.jinshiyun.weiget.dialog.SelectDatePopView
import com.zalnonex.jinshiyun.weiget.dialog.SelectPicByDevPop

class AlbumFragment : BaseDataBindingFragment<FragmentAlbumBinding>() {
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val mDeviceViewModel: DeviceViewModel by activityViewModels()

    private val fragments: SparseArray<Fragment> = SparseArray<Fragment>()
    internal val mViewModel: AlBumViewModel by activityViewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first touched in
     * initViewPop.
     */
    private val mPopView: SelectDatePopView by lazy { SelectDatePopView(requireContext()) }
    internal val mDevSelectPopView: SelectPicByDevPop by lazy { SelectPicByDevPop(requireContext()) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initViewPage()
        initViewPop()
        // Default label shown while no date filter is set.
        mBinding?.albumSelectTime?.text = strings(R.string.album_unlimited)
        // A null or false value shows the edit label, and true shows the complete label.
        mViewModel.isEdit().observe(this) { isEdit ->
            mBinding?.albumHeadRight?.text =
                if (isEdit == true) string(R.string.album_complete) else string(
                    R.string.album_edit
                )


        }

        // The result arrives through mDeviceList, whose observer initViewPop has already
        // registered.
        mDeviceViewModel.queryBindCamera(3)
    }

    private fun initViewPop() {
        // A null argument means the date filter was cleared, so both the view model value and the
        // label reset to unlimited.
        mPopView.addOnDateSelect {
            if (it != null) {
                mViewModel.selectDate.setValue(it)
                mBinding?.albumSelectTime?.text = DateTimeHelper.getFormatDate(it.time, "yyyy.MM.dd")

            }
            if (it == null) {
                mViewModel.selectDate.setValue(null)
                mBinding?.albumSelectTime?.text = strings(R.string.album_unlimited)

            }
        }
        // The popup's list is driven by the adapter declared below.
        mDevSelectPopView.contentView.findViewById<RecyclerView>(R.id.all_device_list).adapter =
            mDeviceListPopAdapter
        mDeviceViewModel.mDeviceList.observe(this) {
            // Rows are marked selected when their name equals the current label, so two devices
            // with the same name would both show as selected.
            val currentSelect = mBinding?.albumSelectAll?.text ?: ""
            // The first row is the all-devices entry, with an empty device id.
            val list = arrayListOf<SelectPicByDateBean>(
                SelectPicByDateBean(
                    strings(R.string.input_dialog_all_device), "", currentSelect == strings(
                        R.string.input_dialog_all_device
                    )
                )
            )
            it.forEach {

                list.add(
                    SelectPicByDateBean(
                        it.deviceName ?: "",
                        it.deviceId ?: "",
                        currentSelect == it.deviceName
                    )
                )
            }
            mDeviceListPopAdapter.setList(list)
        }
    }

    private val mDeviceListPopAdapter by lazy { DeviceListPopAdapter() }

    inner class DeviceListPopAdapter :
        BaseQuickAdapter<SelectPicByDateBean, BaseViewHolder>(R.layout.item_device_pop_list) {
        override fun convert(holder: BaseViewHolder, item: SelectPicByDateBean) {
            holder.setText(R.id.select_title_all, item.name)
            holder.getView<TextView>(R.id.select_title_all).isSelected = item.isSelect
            holder.setGone(R.id.iv_select_all, !item.isSelect)
            // A tap selects only the row at this layout position, redraws all rows, closes the
            // popup and publishes the row's devId, which is an empty string for the all-devices
            // row.
            holder.itemView.onClick {
                data.forEachIndexed { index, value ->
                    value.isSelect = index == holder.layoutPosition
                }
                notifyDataSetChanged()
                mDevSelectPopView.dismiss()
                mViewModel.selectDevice.setValue(item.devId)
                // The label text also feeds the selection match the next time the device list is
                // rebuilt.
                mBinding?.albumSelectAll?.text = item.name

            }
        }
    }

    private fun initViewPage() {
        val tabTitles: Array<String> =
            arrayOf<String>(string(R.string.album_pic), string(R.string.album_video))
        // Keys 0 and 1 match the tab positions: 0 for pictures and 1 for videos.
        fragments.put(0, AlbumPicOrVideoFragment.newInstance(0))
        fragments.put(1, AlbumPicOrVideoFragment.newInstance(1))

        mBinding?.apply {
            // The top padding equals the status bar height, so the header content sits below the
            // status bar.
            albumHead.setPadding(0, StatusBarSettingHelper.getStatusBarHeight(requireContext()), 0, 0)
            albumTab.setTabData(tabTitles)
            albumViewpager.adapter = ViewPage2FragmentAdapter(childFragmentManager, lifecycle,fragments)

            //将ViewPage与TabLayout绑定
            TabLayoutMediator(
                albumTab,
                albumViewpager
            ) { tab: TabLayout.Tab, position: Int ->
                tab.text = tabTitles.get(position)
            }.attach()
            //界面状态
            albumViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Switching pages always leaves edit mode and stores the page position as mType.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mViewModel.isEdit().setValue(false)
                    mViewModel.mType = position
                }
            })
            albumHeadRight.onClick {
                // Toggles the edit state, with an unset value treated as false, so the first tap
                // turns edit mode on.
                mViewModel.isEdit().setValue(!(mViewModel.isEdit().value ?: false))

            }
            albumSelectTime.onClick {

                // Both popups drop down from the same anchor, albumSelectLayout.
                mPopView.showAsDropDown(albumSelectLayout)
            }
            albumSelectAll.onClick {
                mDevSelectPopView.showAsDropDown(albumSelectLayout)
            }
        }
    }
}
