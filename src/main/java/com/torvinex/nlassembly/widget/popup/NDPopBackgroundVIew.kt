/*
 * Draws a popup bubble with a small triangular arrow as a FrameLayout background. The constructor
 * reads the bubble and shadow sizes from the NDPopView styleable, with NDTheme_NDPopView as the
 * default style. It then installs a BubbleDrawable as the background and registers this view as
 * the drawable's ArrowDrawer, so the drawable calls drawArrow during its own drawing.
 * setBubbleModel picks which corner the arrow sits near, and bubbleColor keeps the drawable and
 * the arrow the same color.
 */
package com.torvinex.nlassembly.widget.popup

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.popup.NDPopView.LocationMoDel
import nd.assembly.ui.widget.popup.ArrowDrawer
import nd.assembly.ui.widget.popup.BubbleDrawable
import nd.base.util.ext.DisplayUtils

class NDPopBackgroundVIew : FrameLayout, ArrowDrawer {


    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()


    /**
     * The setter turns the new value into a ColorStateList for the drawable and calls
     * invalidateSelf so the bubble repaints. drawArrow reads this same field, so the arrow takes
     * the new color on its next draw.
     */
    var bubbleColor: Int = Color.WHITE
        set(value) {
            field = value
            bubbleDrawable?.let {
                val mCircleColor: ColorStateList = ColorStateList.valueOf(bubbleColor)
                it.setColor(mCircleColor)
                it.invalidateSelf()
            }
        }

    var shadowSize: Float = 0f
        private set

    /**
     * Stays null only until the constructor assigns it, so the color setter skips the drawable
     * only during construction.
     */
    var bubbleDrawable: BubbleDrawable? = null
        private set

    // 箭头放在内容的比例
    var arrowXRatio = 0.2f
    private val arrowDirection = 0

    /**
     * Height of the arrow and half the width of its base, in pixels. It defaults to 0 when the
     * attribute is absent, which collapses the triangle to a point.
     */
    var bubbleSize = 0
        private set

    private var locationModel: LocationMoDel = LocationMoDel.TOP_LEFT

    constructor(mContext: Context, attrs: AttributeSet? = null) : super(
        mContext,
        attrs,
        0
    ) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.NDPopView, 0,
            R.style.NDTheme_NDPopView
        )
        // Both sizes fall back to 0 when neither the attributes nor the default style supply them.
        bubbleSize = array.getDimensionPixelSize(R.styleable.NDPopView_nd_pop_bubble_size, 0)
        shadowSize = array.getDimension(R.styleable.NDPopView_nd_pop_shadow_size, 0f)
        val mCircleColor = ColorStateList.valueOf(bubbleColor)
        paint.setShadowLayer(6.0f, 0f, 0f, resources.getColor(R.color.nd_1f323233))
        paint.setAntiAlias(false)
        // The corner value is 8 dp, converted with the system display density. The shadow size
        // read above is passed through.
        bubbleDrawable = BubbleDrawable(
            mContext.resources,
            mCircleColor,
            8 * Resources.getSystem().displayMetrics.density,
            DisplayUtils.dp2px(1.5f),
            shadowSize
        ).apply {
            // Without this link, the drawable has no arrow callback and drawArrow is never
            // reached.
            arrowDrawer = this@NDPopBackgroundVIew
        }
        background = bubbleDrawable
        // Recycled only after every attribute has been read.
        array.recycle()
    }

    fun setBubbleModel(model: LocationMoDel) {
        locationModel = model
    }

    /**
     * Coordinates below are relative to the corner rect, because of the translate. Each case
     * builds a triangle with its base 2*bubbleSize wide. For example, with width 200, height 100,
     * ratio 0.2 and bubbleSize 10, TOP_LEFT gives apex (40,110) and base points (50,100) and
     * (30,100). TOP_RIGHT uses x = 0.8*200 = 160. The BOTTOM cases put the apex at y = -10 with
     * the base on y = 0, so the arrow points up instead of down.
     */
    override fun drawArrow(canvas: Canvas, mCornerRect: RectF) {

        canvas.translate(mCornerRect.left, mCornerRect.top - 2)
        paint.style = Paint.Style.FILL
        paint.color = bubbleColor
        path.reset()
        when(locationModel) {
            LocationMoDel.TOP_LEFT -> {
                path.moveTo(mCornerRect.width() * arrowXRatio, (mCornerRect.height() + bubbleSize).toFloat())
                path.lineTo(mCornerRect.width() * arrowXRatio + bubbleSize, mCornerRect.height().toFloat())
                path.lineTo(mCornerRect.width() * arrowXRatio - bubbleSize, mCornerRect.height().toFloat())
            }
            LocationMoDel.TOP_RIGHT -> {
                path.moveTo((1 - arrowXRatio) * mCornerRect.width(), (mCornerRect.height() + bubbleSize).toFloat())
                path.lineTo((1 - arrowXRatio) * mCornerRect.width() + bubbleSize, mCornerRect.height().toFloat())
                path.lineTo((1 - arrowXRatio) * mCornerRect.width() - bubbleSize, mCornerRect.height().toFloat())
            }
            LocationMoDel.BOTTOM_LEFT -> {
                path.moveTo(mCornerRect.width() * arrowXRatio, (-bubbleSize).toFloat())
                path.lineTo(mCornerRect.width() * arrowXRatio + bubbleSize, 0F)
                path.lineTo(mCornerRect.width() * arrowXRatio - bubbleSize, 0F)
            }
            LocationMoDel.BOTTOM_RIGHT -> {
                path.moveTo((1 - arrowXRatio) * mCornerRect.width(), (-bubbleSize).toFloat())
                path.lineTo((1 - arrowXRatio) * mCornerRect.width() + bubbleSize, 0F)
                path.lineTo((1 - arrowXRatio) * mCornerRect.width() - bubbleSize, 0F)
            }
        }
        // The path is reset before building, so each call draws only the current triangle.
        canvas.drawPath(path, paint)

    }

}
