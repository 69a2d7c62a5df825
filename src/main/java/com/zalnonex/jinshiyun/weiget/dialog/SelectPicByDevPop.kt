/*
 * Popup that inflates layout_selct_pic_by_dev and wires only the cancel view, which dismisses it,
 * while other views in the layout get no handlers here.
 */
package com.zalnonex.jinshiyun.weiget.dialog

import android.content.Context
import android.view.View
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.onClick

class SelectPicByDevPop(context: Context) : BasePopWindow(context) {
    init {
        val tvCancel = contentView.findViewById<View>(R.id.album_pop_cancel)
        tvCancel.onClick { dismiss() }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_selct_pic_by_dev
    }
}
