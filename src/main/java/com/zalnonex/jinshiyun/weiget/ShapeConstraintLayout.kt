/*
 * Draws a rectangle with rounded corners, a fill and an optional dashed stroke behind the children
 * of a ConstraintLayout. The look comes from ShapeView XML attributes read in initParams, or from
 * the setters, which store a value and call invalidate. Each draw pass builds a new
 * GradientDrawable from the current fields and paints it over the view's measured size. A non-zero
 * uniform radius takes priority over the four corner radii.
 */
package com.zalnonex.jinshiyun.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnonex.jinshiyun.R

class ShapeConstraintLayout : ConstraintLayout {
    /**
     * A non-zero value here overrides all four per-corner radii in drawDrawable; all dimensions
     * are in pixels and colors are ARGB ints.
     */
    private var radius = 0
    private var solidColor = 0
    private var strokeColor = 0
    private var strokeWidth = 0
    private var dashWidth = 0
    private var dashGap = 0
    private var bottomLeftRadius = 0
    private var bottomRightRadius = 0
    private var topLeftRadius = 0
    private var topRightRadius = 0

    /**
     * This delegates to the two-argument constructor, which already calls initParams, so with null
     * attrs the attributes are read twice and every field keeps its default.
     */
    constructor(context: Context) : this(context, null) {
        initParams(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initParams(context, attrs)
    }
    /**
     * This constructor does not call initParams, so a view built directly through it keeps every
     * shape field at zero and transparent.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun initParams(context: Context, attrs: AttributeSet?) {
        // The styled attribute array must be recycled once read, which the finally block does even
        // if a read throws.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        try {
            radius = array.getDimensionPixelSize(R.styleable.ShapeView_radius, 0)
            bottomLeftRadius = array.getDimensionPixelSize(R.styleable.ShapeView_bottomLeftRadius, 0)
            bottomRightRadius = array.getDimensionPixelSize(R.styleable.ShapeView_bottomRightRadius, 0)
            topLeftRadius = array.getDimensionPixelSize(R.styleable.ShapeView_topLeftRadius, 0)
            topRightRadius = array.getDimensionPixelSize(R.styleable.ShapeView_topRightRadius, 0)
            solidColor =
                array.getColor(R.styleable.ShapeView_solidColor, Color.TRANSPARENT)
            strokeColor =
                array.getColor(R.styleable.ShapeView_strokeColor, Color.TRANSPARENT)
            strokeWidth = array.getDimensionPixelSize(R.styleable.ShapeView_strokeWidth, 0)
            dashWidth = array.getDimensionPixelSize(R.styleable.ShapeView_dashWidth, 0)
            dashGap = array.getDimensionPixelSize(R.styleable.ShapeView_dashGap, 0)
        } finally {
            array.recycle()
        }
    }

    /**
     * A new drawable is built on every call, so setter changes show on the next invalidate without
     * any cached state to reset.
     */
    private fun drawDrawable(canvas: Canvas) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        if (radius != 0) {
            drawable.cornerRadius = radius.toFloat()
        } else {
            // GradientDrawable expects an x and y radius per corner in the order top-left,
            // top-right, bottom-right, bottom-left; topLeftRadius 8 with others 0 gives
            // [8,8,0,0,0,0,0,0].
            val cornerArrays = FloatArray(8)
            cornerArrays[0] = topLeftRadius.toFloat()
            cornerArrays[1] = topLeftRadius.toFloat()
            cornerArrays[2] = topRightRadius.toFloat()
            cornerArrays[3] = topRightRadius.toFloat()
            cornerArrays[4] = bottomRightRadius.toFloat()
            cornerArrays[5] = bottomRightRadius.toFloat()
            cornerArrays[6] = bottomLeftRadius.toFloat()
            cornerArrays[7] = bottomLeftRadius.toFloat()
            drawable.cornerRadii = cornerArrays
        }
        // Bounds use local coordinates and measured size, so the shape covers the whole view from
        // its top-left corner.
        drawable.setBounds(0, 0, measuredWidth, measuredHeight)
        drawable.setColor(solidColor)
        // A dashWidth of 0 draws a solid stroke, and a zero strokeWidth or transparent strokeColor
        // leaves no visible border.
        drawable.setStroke(strokeWidth, strokeColor, dashWidth.toFloat(), dashGap.toFloat())
        drawable.draw(canvas)
    }

    fun setRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }

    /**
     * The per-corner values only show while the uniform radius is 0; note the argument order
     * differs from the corner array order.
     */
    fun setRadius(
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomLeftRadius: Int,
        bottomRightRadius: Int
    ) {
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        this.strokeColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        this.strokeWidth = width
        invalidate()
    }

    fun setSolidColor(solidColor: Int) {
        this.solidColor = solidColor
        invalidate()
    }

    fun setDashGap(dashGap: Int) {
        this.dashGap = dashGap
        invalidate()
    }

    fun setDashWidth(dashWidth: Int) {
        this.dashWidth = dashWidth
        invalidate()
    }

    /**
     * The shape is painted in onDraw and dispatchDraw, both before the children, so it can be drawn
     * twice per frame and always lies under the children.
     */
    override fun onDraw(canvas: Canvas) {
        drawDrawable(canvas)
        super.onDraw(canvas)
    }

    /**
     * Only delegates, so nothing extra is drawn over the foreground.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
    }

    /**
     * The shape is painted before super draws the children, so children always appear on top of
     * it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawDrawable(canvas)
        super.dispatchDraw(canvas)
    }

}
