/*
 * Lists the Share records handed in through the intent and lets the user delete one after
 * confirming. start puts the list into the SHARE_TYPE extra, and initView reads it back, fills the
 * adapter and handles item clicks. A click suspends on a confirm dialog, then calls
 * DeviceViewModel.deleteDevice with the item's deviceId and userId. Only the callback given to
 * deleteDevice removes the row, posts event_device_update and shows a toast.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityShareDetailListBinding
import com.zalnonex.jinshiyun.ext.showSureDialog
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.http.api.response.Share
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import kotlinx.coroutines.launch
import java.io.Serializable

class ShareDetailListActivity : BaseDataBindingActivity<ActivityShareDetailListBinding>() {

    companion object {
        const val SHARE_TYPE = "shareList"
        fun start(context: Context, shareList: List<Share>) {
            val intent = Intent(context, ShareDetailListActivity::class.java).apply {
                // The list goes in as a Serializable extra, so the list instance passed in must
                // itself be Serializable or this cast throws ClassCastException.
                putExtra(SHARE_TYPE, shareList as Serializable)
            }
            context.startActivity(intent)
        }
    }

    internal val mAdapter: ShareDetailListAdapter by lazy { ShareDetailListAdapter() }
    internal val mDevViewModel: DeviceViewModel by viewModels()
    /**
     * Resolved on first access in initView and cast back to MutableList<Share>, so the intent must
     * carry the extra in the shape start writes.
     */
    private val mShareList: MutableList<Share> by lazy { intent.getSerializableExtra(SHARE_TYPE) as MutableList<Share> }

    override fun getTitleText(): String = string(R.string.share_manager_mine_share_user)

    override fun initView() {
        mBinding.apply {
            shareDetailList.adapter = mAdapter
        }

        mAdapter.setList(mShareList)
        mAdapter.setOnItemClickListener { _, _, position ->
            lifecycleScope.launch {
                // The Boolean answer gates the deletion; lifecycleScope cancels this coroutine if
                // the activity is destroyed while the dialog is still open.
                val showSureDialog = showSureDialog(
                    manager = supportFragmentManager,
                    message = strings(R.string.share_manager_dialog_title),
                    content = strings(R.string.share_manager_dialog_hint),
                    sure = strings(R.string.input_dialog_sure),
                    cancel = strings(R.string.input_dialog_cancel),
                    positiveColor = R.color.color_ED3434
                )

                if (showSureDialog) {
                    // The item is looked up by its clicked position only after confirmation, and
                    // its ids identify what deleteDevice removes.
                    val item = mAdapter.getItem(position)
                    mDevViewModel.deleteDevice(supportFragmentManager, item.deviceId, item.userId) {
                        // Removing from the adapter's backing list and notifying just this
                        // position updates one row instead of rebinding the whole list.
                        mAdapter.data.removeAt(position)
                        mAdapter.notifyItemRemoved(position)
                        // Posts true on the event_device_update key so every observer of that key
                        // learns the device set changed.
                        LiveEventBus.get<Boolean>("event_device_update").post(true)
                        SysToast.showShort(string(R.string.share_manager_delete_success))
                    }
                }
            }
        }
    }

    class ShareDetailListAdapter :
        BaseQuickAdapter<Share, BaseViewHolder>(R.layout.item_share_detail_list) {

        /**
         * Maps shareStatus 0, 1 and 2 to three labels; any other value, e.g. 5, falls back to the
         * same label as 0.
         */
        override fun convert(holder: BaseViewHolder, item: Share) {
            holder.setText(R.id.tv_share_detail_list_name, item.nickName)
                .setText(R.id.tv_share_detail_list_status,
                    when (item.shareStatus) {
                        0 -> strings(R.string.share_manager_detail_statue_confirm)
                        1 -> strings(R.string.share_manager_detail_statue_accept)
                        2 -> strings(R.string.share_manager_detail_statue_refuse)
                        else -> strings(R.string.share_manager_detail_statue_confirm)
                    })
        }
    }

}
