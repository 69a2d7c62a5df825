/*
 * Feeds ViewPager2 from a prebuilt fragment list and returns the same instance for each position
 * instead of creating new fragments; the list must be non-null.
 */
package com.torvinex.nlassembly.widget.imagePreview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class NDImageFragmentStateAdapter(
    fragmentActivity: FragmentActivity,
    fragments: List<Fragment>?
) :
    FragmentStateAdapter(fragmentActivity) {

    private val fragments: List<Fragment>? = fragments

    override fun getItemCount(): Int {
        return fragments!!.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments!![position]
    }

}
