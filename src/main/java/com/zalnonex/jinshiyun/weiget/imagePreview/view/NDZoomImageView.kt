/*
 * Image view for the preview screen that hands its zoom behaviour to an NDZoomViewImpl helper and
 * passes lifecycle and IZoomView calls on to it. The helper exists only when the two-argument
 * constructor ran, so every forwarding method checks for it and does nothing otherwise.
 * transformOut is the one method with work of its own: it closes the hosting Activity.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

class NDZoomImageView(private val mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : AppCompatImageView(mContext, attrs, defStyleAttr), IZoomView {
     private var helper: NDZoomHelper? = null

     /**
      * Only this constructor builds the helper. Inflating from XML uses it, while direct
      * three-argument construction leaves helper null.
      */
     constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
         helper = NDZoomViewImpl(this, context)
         helper?.initView()
         helper?.setOnTransformListener(this)
     }

     override fun onAttachedToWindow() {
         super.onAttachedToWindow()
         if (helper != null) {
             helper!!.onAttached()
         }
     }

     override fun onDetachedFromWindow() {
         super.onDetachedFromWindow()
         if (helper != null) {
             helper!!.onDetached()
         }
     }

     /*
         * 滑动到了当前的此视图
         */
     override fun isImageCurrent(isCurrent: Boolean) {
         if (helper != null) {
             helper!!.setCenter(isCurrent)
         }
     }

     override fun setImageLocalRectF(imgLocal: RectF?) {
         if (helper != null) {
             helper!!.setImageLocalRectF(imgLocal)
         }
     }

     override fun transformOut() {
         // 退出当前页面
         if (mContext is Activity) {
             val mActivity = mContext
             mActivity.finish()
             // Passing zero for both animations makes the activity close without the default exit
             // transition.
             mActivity.overridePendingTransition(0, 0);
         } else if (mContext is ContextWrapper && mContext.baseContext is Activity) {
             (mContext.baseContext as Activity).finish();
             (mContext.baseContext as Activity).overridePendingTransition(0, 0);
         }
     }

     override fun onFinish() {
         if (helper != null) {
             helper!!.onFinish()
         }
     }
 }
