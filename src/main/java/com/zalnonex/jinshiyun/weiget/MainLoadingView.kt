/*
 * Centers an ImageView whose background is a frame animation, plays the animation while the view
 * is attached to a window, and stops it on detach. Every constructor runs init, which loads the
 * drawable before creating the ImageView so the image can take it as its background. startLoadAnim
 * and stopLoadAnim let callers control playback by hand outside of attach and detach.
 */
package com.zalnonex.jinshiyun.weiget

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.drawable

class MainLoadingView : FrameLayout {
    var mAnimDrawable: AnimationDrawable? = null
    var mImageView:ImageView?=null
    constructor(context: Context)
            : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int, defStyleRes: Int
    )
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * 初始化资源
     */
    private fun initAnim() {
        // The resource must be an animation-list. Any other drawable type makes this cast throw
        // during construction.
        mAnimDrawable = drawable(R.drawable.wave_animlist_notext) as AnimationDrawable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set on every attach, so it replaces any background given in XML.
        setBackgroundColor(Color.WHITE)
        if (null != mAnimDrawable) {
            mImageView!!.clearAnimation()
            mAnimDrawable!!.start()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Stopping here keeps the frame animation from running after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (null != mAnimDrawable) {
            mAnimDrawable!!.stop()
            mImageView!!.clearAnimation()
        }
    }
    /**
     * Uses !! and relies on init having created both the image and the drawable, which every
     * constructor does.
     */
    fun startLoadAnim() {
        mImageView!!.clearAnimation()
        mAnimDrawable!!.start()
    }

    fun stopLoadAnim() {
        if (null != mAnimDrawable) {
            mAnimDrawable!!.stop()
            mImageView!!.clearAnimation()
        }
    }

    private fun init() {
        initAnim()
        mImageView = ImageView(context)
        mImageView?.run {
            background = mAnimDrawable
            // The ImageView is added at wrap-content size and centered inside this frame.
            addView(
                mImageView, LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
        }
    }
}
