/*
 * Shows the devices that other accounts have shared with the current one, in a pull-to-refresh
 * list with a count header and an empty view. The activity-scoped share view model supplies the
 * list through observed data. A refresh and a successful delete both ask it to query again, so the
 * observer redraws the rows and the count. Tapping a row asks for confirmation, then has the
 * device view model remove that device for that user.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.databinding.FragmentShareManagerMineBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ext.showSureDialog
import com.zalnonex.jinshiyun.glide.setUrlThumbnail
import com.zalnonex.jinshiyun.http.api.response.Share
import com.zalnonex.jinshiyun.ui.viewmodel.AccountShareViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import kotlinx.coroutines.launch

class ShareManagerMineFragment : BaseDataBindingFragment<FragmentShareManagerMineBinding>() {

    private val mHeadView: View by lazy {
        View.inflate(context, R.layout.layout_share_head_num, null)
    }

    private val mEmptyView: View by lazy {
        View.inflate(context, R.layout.layout_empty, null)
    }
    private val mAdapter by lazy {
        ShareManagerMineAdapter()
    }

    /**
     * Both view models are scoped to the activity, so other fragments in the same activity share
     * them; a query started there also updates this list.
     */
    private val mViewModel : AccountShareViewModel by activityViewModels()

    private val mDevViewModel : DeviceViewModel by activityViewModels()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.let {
            it.rvShareManagerMine.adapter = mAdapter
            it.srlShareManagerMine.setColorSchemeColors(colors(R.color.colorPrimary))
            // The spinner is hidden after a fixed one-second delay and the query starts only then,
            // so the spinner does not follow the query's real progress.
            it.srlShareManagerMine.setOnRefreshListener {
                it.srlShareManagerMine.postDelayed({
                    it.srlShareManagerMine.isRefreshing = false
                    mViewModel.queryShareDevice()
                }, 1000)
            }
        }

        // The count view is looked up once here so that the observer below can write the total
        // into it.
        val tvTotal = mHeadView.findViewById<TextView>(R.id.tv_share_head_num)
        mAdapter.addHeaderView(mHeadView)

        mAdapter.setEmptyView(mEmptyView)

        // Confirm before removing the shared device, then refresh the list
        mAdapter.setOnItemClickListener { adapter, view, position ->
            lifecycleScope.launch {
                // The dialog result is cast to Boolean, and nothing happens unless it is true.
                val isDelete = showSureDialog(childFragmentManager,
                    strings(R.string.share_manager_dialog_title),
                    strings(R.string.share_manager_dialog_hint),
                    strings(R.string.input_dialog_sure),
                    strings(R.string.input_dialog_cancel),
                    R.color.color_ED3434) as Boolean
                if (isDelete) {
                     val item = mAdapter.getItem(position)
                    // The trailing block queries the share list again, posts true on
                    // "event_device_update" for other observers, and shows a success toast.
                    mDevViewModel.deleteDevice(childFragmentManager, item.deviceId, item.userId) {
                        mViewModel.queryShareDevice()
                        LiveEventBus.get<Boolean>("event_device_update").post(true)
                        SysToast.showShort(string(R.string.share_manager_delete_success))
                    }
                }
            }
        }

        // A null response or a null list leaves the current rows and count as they are. An empty
        // list clears the rows, so the empty view shows and the count reads zero.
        mViewModel.getShareListInfo().observe(this) { rep ->
            rep?.let {  response ->
                val shareToMeMutableList = response.shareToMeList
                if (shareToMeMutableList != null) {
                    mAdapter.setList(shareToMeMutableList)
                    // For example, three shared devices put 3 into the total-count format string.
                    val totalResult = String.format(string(R.string.share_manager_total_count1), shareToMeMutableList.size)
                    tvTotal.text = totalResult
                }
            }
        }
    }

    /**
     * Each row shows the device id as its title, the sharer's nickname inside the share-from
     * string, and a thumbnail that setUrlThumbnail loads for the device id with 20f.
     */
    class ShareManagerMineAdapter :
        BaseQuickAdapter<Share, BaseViewHolder>(R.layout.item_share_manager_to_me) {
        override fun convert(holder: BaseViewHolder, item: Share) {
            holder.setText(R.id.tv_share_manager_mine_name, item.deviceId)
            val shareFrom = String.format(strings(R.string.share_manager_share_from), item.nickName)
            holder.setText(R.id.tv_share_manager_mine_num, shareFrom)
            val ivPic = holder.getView<ImageView>(R.id.iv_share_manager_mine_pic)
            setUrlThumbnail(ivPic, item.deviceId, 20f)
        }

    }


}
