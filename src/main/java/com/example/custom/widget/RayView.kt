/*
 * An ImageView that marks where a FinderView's scan frame should be: on every layout it copies its
 * own on-screen bounds into the linked FinderView's frame fields, redraws it and makes it visible.
 * setFinderView only stores the link, so the frame is set on the next layout pass; with no link,
 * layout does nothing extra.
 */
package com.example.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.ImageView

class RayView : ImageView {
    private var finderView: FinderView? = null
    var scaleAnimation: ScaleAnimation? = null
    val location = IntArray(2)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Screen coordinates are converted into FinderView's local ones so the frame matches where this
     * view actually appears, even when FinderView has a different parent.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        /*
           更新遮罩坐标
         */
        getLocationOnScreen(location)
        if (finderView != null) {
            val finderLocation = IntArray(2)
            finderView!!.getLocationOnScreen(finderLocation)
            // Example: this view at screen (100, 500) and FinderView at (0, 200) give a frame
            // starting at local (100, 300), extended by this view's width and height.
            val localLeft = location[0] - finderLocation[0]
            val localTop = location[1] - finderLocation[1]
            finderView!!.left = localLeft
            finderView!!.top = localTop
            finderView!!.right = localLeft + width
            finderView!!.bottom = localTop + height
            finderView!!.invalidate()
        }
        if (finderView != null) {
            finderView!!.visibility = View.VISIBLE
        }
    }

    fun setFinderView(finderView: FinderView?) {
        this.finderView = finderView
    }
}
