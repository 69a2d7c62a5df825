/*
 * An image view that hands its zoom behaviour to an NDZoomHelper and also acts as that helper's
 * IZoomView, so calls run both ways. Window and IZoomView events go down to the helper, and the
 * helper can call back transformOut to close the hosting screen. The helper is created only by the
 * two-argument constructor. With the three-argument one it stays null, and every forwarded call is
 * skipped.
 */
package com.torvinex.nlassembly.widget.imagePreview.view

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

class NDZoomImageView(private val mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : AppCompatImageView(mContext, attrs, defStyleAttr), IZoomView {

    private var helper: NDZoomHelper? = null

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        helper = NDZoomViewImpl(this, context)
        helper?.initView()
        helper?.setOnTransformListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        helper?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        helper?.onDetached()
    }

    override fun isImageCurrent(isCurrent: Boolean) {
        helper?.setCenter(isCurrent)
    }

    override fun transformOut() {
        // Finishes the host activity, then overridePendingTransition(0, 0) suppresses the exit
        // animation, so the helper's own transition is the last thing shown.
        when (mContext as Any) {
            is Activity -> {
                (mContext as? Activity)?.finish()
                (mContext as? Activity)?.overridePendingTransition(0, 0)
            }
            is Fragment -> {
                (mContext as? Fragment)?.activity?.finish()
                (mContext as? Fragment)?.activity?.overridePendingTransition(0, 0)
            }
        }
    }

    override fun setImageLocalRectF(imgLocal: RectF?) {
        helper?.setImageLocalRectF(imgLocal)
    }

    override fun onFinish() {
        helper?.onFinish()
    }

}
