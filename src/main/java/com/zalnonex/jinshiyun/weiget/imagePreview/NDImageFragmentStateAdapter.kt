/*
 * ViewPager2 adapter that serves a prebuilt fragment list, so the pager shows exactly these
 * fragments in their list order.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class NDImageFragmentStateAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: List<Fragment>?
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * The list must be non-null, or the first count request throws.
     */
    override fun getItemCount(): Int = fragments!!.size
    override fun createFragment(position: Int): Fragment = fragments!![position]
}
