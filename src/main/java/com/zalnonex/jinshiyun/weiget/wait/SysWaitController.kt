/*
 * Keeps the ProgressBar passed to createAnim so the dialog can fetch it through getLoadingView.
 * start and stop do nothing, leaving the bar's own animation in place.
 */
package com.zalnonex.jinshiyun.weiget.wait

import android.widget.ProgressBar
import com.xm.ui.widget.dialog.IAnimController

class SysWaitController : IAnimController<ProgressBar> {
    private var mLoadingView: ProgressBar? = null

    override fun createAnim(view: ProgressBar) {
        mLoadingView = view
    }

    override fun startAnim() {

    }

    override fun getLoadingView(): ProgressBar? {
        return mLoadingView
    }

    override fun stopAnim() {

    }
}
