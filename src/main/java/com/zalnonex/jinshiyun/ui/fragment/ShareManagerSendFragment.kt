/*
 * Shows the shares the user has sent as one row per string key, in a pull-to-refresh list with a
 * count header and an empty view. Data comes from the activity-scoped AccountShareViewModel: each
 * emission of shareListInfo replaces the adapter's rows and the header text. A refresh waits one
 * second, then asks the view model to query again, and the result returns through the same
 * observer. Tapping a row opens the detail list for that row's shares.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.databinding.FragmentShareManagerMineBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.glide.setUrlThumbnail
import com.zalnonex.jinshiyun.http.api.response.Share
import com.zalnonex.jinshiyun.ui.activity.ShareDetailListActivity
import com.zalnonex.jinshiyun.ui.viewmodel.AccountShareViewModel

class ShareManagerSendFragment : BaseDataBindingFragment<FragmentShareManagerMineBinding>() {

    companion object {
        /**
         * The share type is stored in the arguments under "shareType".
         */
        fun newInstance(shareType: Int): ShareManagerSendFragment {
            return ShareManagerSendFragment().apply {
                arguments = bundleOf("shareType" to shareType)
            }
        }
    }

    private val mAdapter: ShareManagerToMeAdapter by lazy {
        ShareManagerToMeAdapter()
    }

    private val mHeadView: View by lazy {
        View.inflate(context, R.layout.layout_share_head_num, null)
    }

    private val mEmptyView: View by lazy {
        View.inflate(context, R.layout.layout_empty, null)
    }

    /**
     * Scoped to the host activity, so this fragment sees the same share data as the activity and
     * any sibling fragments.
     */
    private val mViewModel: AccountShareViewModel by activityViewModels()

    override fun initView(view: View, savedInstanceState: Bundle?) {

        mBinding?.run {

            rvShareManagerMine.adapter = mAdapter
            srlShareManagerMine.setColorSchemeColors(colors(R.color.colorPrimary))
            srlShareManagerMine.setOnRefreshListener {
                // The spinner is hidden before the query starts, so it does not wait for the
                // response.
                srlShareManagerMine.postDelayed({
                    srlShareManagerMine.isRefreshing = false
                    mViewModel.queryShareDevice()
                }, 1000)
            }

        }

        // Looked up once, because the header view is created lazily only once.
        val tv_share_total_num = mHeadView.findViewById<TextView>(R.id.tv_share_head_num)

        mAdapter.apply {
            addHeaderView(mHeadView)
            setEmptyView(mEmptyView)
        }

        mViewModel.shareListInfo.observe(this) {

            mAdapter.setList(it.myShareList.toList())
            // Counts groups, not shares: two keys holding 3 and 1 shares show 2.
            tv_share_total_num.text =
                String.format(string(R.string.share_manager_total_count), it.myShareList.size)

        }

    }

    class ShareManagerToMeAdapter :
        BaseQuickAdapter<Pair<String, List<Share>>, BaseViewHolder>(R.layout.item_share_manager_mine) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, List<Share>>) {

            holder.apply {

                // The pair's first value is both the row title and the thumbnail source below.
                setText(R.id.tv_share_manager_mine_name, item.first)
                setText(
                    R.id.tv_share_manager_mine_num,
                    String.format(strings(R.string.share_manager_share_count), item.second.size)
                )
                getView<ImageView>(R.id.iv_share_manager_mine_pic).setUrlThumbnail(item.first, 20f)

                // Set on every bind, so a recycled row opens the shares of its current item.
                itemView.onClick {
                    ShareDetailListActivity.start(context, item.second)
                }

            }

        }

    }

}
