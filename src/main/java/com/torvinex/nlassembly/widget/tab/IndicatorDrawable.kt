/*
 * Draws a tab indicator as a rounded rectangle centred horizontally in the drawable's bounds,
 * filled with a paint that setTint and setColorFilter recolour. A width of 0 stretches the
 * indicator across the bounds with the given radius. A fixed width uses that width and a 4px
 * radius, and moves the top up by the configured height. Nothing is drawn when the bounds start
 * left of 0, are empty, or are narrower than the width.
 */
package com.torvinex.nlassembly.widget.tab

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable

class IndicatorDrawable(mIndicatorWidth: Int, mIndicatorHeight: Int, mRadius: Int) : Drawable() {

    private val mPaint: Paint = Paint()
    private var indicatorHeight = 0f
    private var indicatorWidth = 0
    private var indicatorLeft = 0f
    private var indicatorRight = 0f
    private var indicatorRadia = 0f

    private var mIndicatorWidth: Int = 0
    private var mIndicatorHeight: Int = 0
    private var mRadius: Int = 0

    init {
        this.mIndicatorWidth = mIndicatorWidth
        this.mIndicatorHeight = mIndicatorHeight
        this.mRadius = mRadius
    }

    override fun draw(canvas: Canvas) {
        indicatorLeft = bounds.left.toFloat()
        indicatorRight = bounds.right.toFloat()
        indicatorHeight = (bounds.bottom - bounds.top).toFloat()
        val rectRect: Float

        if (mIndicatorWidth == 0) {
            indicatorWidth = (indicatorRight - indicatorLeft).toInt()
            indicatorRadia = mRadius.toFloat()
            rectRect = bounds.top.toFloat()
        } else {

            indicatorWidth = mIndicatorWidth
            indicatorRadia = 4f
            rectRect = bounds.top.toFloat() - mIndicatorHeight
        }


        if (indicatorLeft < 0 || indicatorRight <= indicatorLeft || indicatorWidth > indicatorRight - indicatorLeft) {
            return
        }
        // For example, bounds 100..300 with width 80 give a centre of 200 and a rect from 160 to
        // 240.
        val center = (indicatorRight + indicatorLeft) / 2
        canvas.drawRoundRect(
            RectF(
                center - indicatorWidth / 2F, rectRect, center + indicatorWidth / 2F, bounds.bottom.toFloat()
            ),

            indicatorRadia, indicatorRadia, mPaint
        )
    }


    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    override fun setTint(tintColor: Int) {
        super.setTint(tintColor)
        // SRC_IN keeps the shape's coverage and replaces its colour with the tint.
        mPaint.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    override fun getOpacity(): Int {
        return 0
    }

    override fun getIntrinsicHeight(): Int {
        // Reports the configured height, so a tab layout sizes the drawable to it even when the
        // width is 0.
        return mIndicatorHeight
    }
}
