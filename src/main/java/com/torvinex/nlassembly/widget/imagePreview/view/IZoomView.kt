/*
 * Callbacks a zoom helper uses to reach its hosting image view.
 */
package com.torvinex.nlassembly.widget.imagePreview.view

import android.graphics.RectF

interface IZoomView {
    fun transformOut()

    fun setImageLocalRectF(imgLocal: RectF?)

    fun isImageCurrent(isCurrent: Boolean)

    fun onFinish()
}
