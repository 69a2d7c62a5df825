/*
 * Caps a ScrollView's height at nd_maxHeight by replacing the height measure spec.
 */
package com.torvinex.nlassembly.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.torvinex.nlassembly.R

/**
 *  可限制最大高度的 ScrollView
 */
class MaxHeightScrollView : ScrollView {

    /**
     * Cap in pixels. Fractions are dropped, so any value below 1 keeps the parent's spec.
     */
    var maxHeight: Float = 0F

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NDMaxHeightScrollView)
        maxHeight = typedArray.getDimension(R.styleable.NDMaxHeightScrollView_nd_maxHeight, 0F)
        typedArray.recycle()
    }
    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newHeightMeasureSpec = if (maxHeight.toInt() != 0)
            // AT_MOST lets content be shorter but not taller. For example, a 300 cap with 500px of
            // content measures 300 and scrolls the rest. The parent's own limit is ignored.
            View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
        else
            heightMeasureSpec
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
