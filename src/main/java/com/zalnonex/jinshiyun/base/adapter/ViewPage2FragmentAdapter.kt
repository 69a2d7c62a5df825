package com.zalnonex.jinshiyun.base.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPage2FragmentAdapter(fragmentManager: FragmentManager,
                     lifecycle: Lifecycle, var fragments: SparseArray<Fragment>)
    : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * SparseArray get looks up by key, not index, so keys must be exactly 0 to size-1. A missing
     * key returns null, which fails the non-null Fragment return.
     */
    override fun createFragment(position: Int):Fragment{
        return fragments[position]
    }

    override fun getItemCount(): Int{
        return fragments.size()
    }

    /**
     * Item ids follow the fragment objects, not their positions, so a replaced list shows its own
     * fragments.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return (0 until fragments.size()).any { getItemId(it) == itemId }
    }

    /**
     * This replaces the whole array and tells the pager, which then shows the new fragments.
     */
    fun setData(fragments: SparseArray<Fragment>){
        this.fragments = fragments
        notifyDataSetChanged()
    }
}
