/*
 * Contract for a view that swaps between loading, empty, error and content states. The empty and
 * error views take a click listener.
 */
package com.zalnonex.jinshiyun.weiget

import android.view.View

interface HintView {
    /**
     *加载中
     */
    fun showLoadingView()

    /**
     *空布局
     */
    fun showEmptyView(listener:View.OnClickListener)

    /**
     *错误布局
     */
    fun showErrorView(listener:View.OnClickListener)
    /**
     *展示内容
     */
    fun showContent()
}
