/*
 * Makes a text range clickable and forwards each tap to the optional clickListener; when the
 * listener is null a tap does nothing.
 */
package com.torvinex.nlassembly.widget.noticebar

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 *
 * 自訂span，處理點擊事件，将设置的highlight以callback的方式交給view处理
 *
 */

class HighlightClickSpan(private val bar: NDNoticeBar,private val color:Int, private val clickListener: ((View) -> Unit)?,private val start:Int,private val end:Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener?.invoke(widget)
    }

    /**
     * Skipping super keeps the text in its normal colour, without link colour or underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

}
