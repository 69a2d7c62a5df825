/*
 * Operations a zoomable preview view exposes; NDZoomImageView implements them.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview.view

import android.graphics.RectF

interface IZoomView {
    fun setImageLocalRectF(imgLocal: RectF?)
    fun isImageCurrent(isCurrent: Boolean)
    fun transformOut()
    fun onFinish()
}
