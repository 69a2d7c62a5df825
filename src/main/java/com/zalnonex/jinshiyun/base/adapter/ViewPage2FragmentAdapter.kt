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
     * This replaces the whole array. getItemCount reads the new size the next time the pager asks
     * for it.
     */
    fun setData(fragments: SparseArray<Fragment>){
        this.fragments = fragments
    }
}
