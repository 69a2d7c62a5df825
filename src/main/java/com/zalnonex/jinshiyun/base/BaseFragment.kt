/*
 * Fragment base that wraps its layout in a HintViewFramelayout with the action bar hidden and
 * reports visibility through onFragmentVisible. setUserVisibleHint reports changes once a view has
 * been created, and onResume and onStop report true and false while the hint is true. Subclasses
 * supply layoutResId and initView, which runs from onViewCreated.
 */
package com.zalnonex.jinshiyun.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalnonex.jinshiyun.weiget.HintViewFramelayout

abstract class BaseFragment : Fragment() {
    /**
     * Set in onViewCreated and not cleared in this class; until then setUserVisibleHint changes
     * are not reported.
     */
    protected var mIsViewCreate = false


    /**
     * Created once per fragment instance; requireContext throws if first accessed while detached.
     */
    val hintView: HintViewFramelayout by lazy { HintViewFramelayout(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getContentView(inflater, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIsViewCreate = true
        initView(view, savedInstanceState)
    }

    /**
     * 当前显示的Fragment
     * @param isVisibleToUser 是否显示，isVisibleToUser为true显示，反之则不显示
     */
    open fun onFragmentVisible(isVisibleToUser: Boolean) {}
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (mIsViewCreate) {
            onFragmentVisible(isVisibleToUser)
        }
    }

    override fun onResume() {
        super.onResume()
        // userVisibleHint defaults to true, so fragments whose hint is never set get true on every
        // resume and false on every stop.
        if (userVisibleHint) {
            onFragmentVisible(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (userVisibleHint) {
            onFragmentVisible(false)
        }
    }

    open fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflating with a null root drops the layout root's own layout params.
        hintView.setContentView(inflater.inflate(layoutResId, null))
        hintView.hideActionBar()
        return hintView
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    abstract val layoutResId: Int


}
