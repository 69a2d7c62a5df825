/*
 * Shows a two-tab pager whose titles and pages share one position index. initView builds the title
 * array and the fragments, hands the fragments to the pager adapter, and lets TabLayoutMediator
 * label each tab from the title array by position. After the pager is set up, it asks the
 * activity-scoped view model to query shared devices.
 */
package com.zalnonex.jinshiyun.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.util.SparseArray
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.base.adapter.ViewPage2FragmentAdapter
import com.zalnonex.jinshiyun.databinding.ActivityShareManagerBinding
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ui.fragment.ShareManagerMineFragment
import com.zalnonex.jinshiyun.ui.fragment.ShareManagerSendFragment
import com.zalnonex.jinshiyun.ui.viewmodel.AccountShareViewModel

//分享管理页面
@Route(path = "/share/activity/share_manager")
class ShareManagerActivity : BaseDataBindingActivity<ActivityShareManagerBinding>() {
    companion object{
        const val SHARE_TYPE = "shareType"
    }
    /**
     * Keyed by pager position: keys 0 and 1 must line up with the entries of the titles array that
     * the mediator reads.
     */
    private val fragments = SparseArray<androidx.fragment.app.Fragment>()

    private val mViewModel: AccountShareViewModel by viewModels()

    override fun getTitleText(): String {
        return string(R.string.share_manager_title)
    }

    override fun initView() {
        val titles=arrayOf(string(R.string.share_manager_mine),string(R.string.share_manager_for_me))
        fragments.put(0, ShareManagerSendFragment())
        fragments.put(1, ShareManagerMineFragment())
        mBinding.shareManagerTab.setTabData(titles)
        mBinding.shareManagerVp.adapter =
            ViewPage2FragmentAdapter(supportFragmentManager, lifecycle, fragments)
        // attach() must run after the pager's adapter is set, because the mediator reads the page
        // count from that adapter.
        TabLayoutMediator(mBinding.shareManagerTab, mBinding.shareManagerVp) { tab, position ->
            tab.text = titles[position]
        }.attach()

        mViewModel.queryShareDevice()
    }
}
