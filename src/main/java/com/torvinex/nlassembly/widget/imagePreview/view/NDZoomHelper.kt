/*
 * Contract for the object that holds a zoomable image view's gesture, matrix and transition logic.
 * NDZoomImageView creates it and calls initView and setOnTransformListener once, then forwards
 * attach, detach, centre and finish events to it.
 */
package com.torvinex.nlassembly.widget.imagePreview.view

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent

interface NDZoomHelper {

    fun initView()

    fun onAttached()

    fun onDetached()

    fun setCenter(isCenter: Boolean)

    fun onTransScale(x: Float, y: Float)

    fun setOnTransformListener(iZoomView: IZoomView)

    fun setImageLocalRectF(imgLocal: RectF?)

    fun getViewSize(): RectF

    fun getMatrix(): Matrix

    fun getAlpha(): Int

    fun getScale(): Float

    fun canZoom(dx: Float, dy: Float): Boolean

    fun moveAction(view: View?, event: MotionEvent?)

    fun moveUp()

    fun onFinish()

    fun getParent(): ViewParent?
}
