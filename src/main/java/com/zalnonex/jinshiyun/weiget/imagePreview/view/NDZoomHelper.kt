/*
 * Contract for the object that does a zoom view's gesture, scaling and transition work.
 * NDZoomImageView calls initView and setOnTransformListener once, then forwards attach, detach,
 * centre, start-rectangle and finish calls. The listener lets the helper call back into the view,
 * for example through transformOut.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview.view

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent

interface NDZoomHelper {
    fun getViewSize(): RectF?
    fun initView()
    fun canZoom(dx: Float, dy: Float): Boolean
    fun onFinish()
    fun onTransScale(x: Float, y: Float)
    fun moveUp()
    fun moveAction(v: View, event: MotionEvent)
    fun setCenter(isCenter: Boolean)  // 当前是否是中心图片
    fun setOnTransformListener(transformListener: IZoomView)
    fun getMatrix(): Matrix?
    fun setImageLocalRectF(imgLocal: RectF?)
    fun getAlpha(): Int
    fun getParent(): ViewParent?
    fun onAttached()
    fun onDetached()
    fun getScale(): Float
}
