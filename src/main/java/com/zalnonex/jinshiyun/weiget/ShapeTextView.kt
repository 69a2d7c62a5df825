package com.zalnonex.jinshiyun.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zalnonex.jinshiyun.R

/**
 * A TextView that paints a rounded, filled and/or stroked rectangle behind its text, read from
 * the ShapeView attributes like ShapeConstraintLayout: radius (or the four corner radii when
 * radius is 0), solidColor, strokeColor, strokeWidth, dashWidth and dashGap. Without attributes
 * nothing extra is drawn.
 */
class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Sizes are in pixels and colours are ARGB. The defaults of 0 and transparent mean no corner,
     * fill, stroke or dash.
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

    init {
        // An attribute missing from the tag, its style and the theme falls back to 0 px or
        // transparent, so it adds nothing to the drawing.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        try {
            radius = array.getDimensionPixelSize(R.styleable.ShapeView_radius, 0)
            bottomLeftRadius = array.getDimensionPixelSize(R.styleable.ShapeView_bottomLeftRadius, 0)
            bottomRightRadius = array.getDimensionPixelSize(R.styleable.ShapeView_bottomRightRadius, 0)
            topLeftRadius = array.getDimensionPixelSize(R.styleable.ShapeView_topLeftRadius, 0)
            topRightRadius = array.getDimensionPixelSize(R.styleable.ShapeView_topRightRadius, 0)
            solidColor = array.getColor(R.styleable.ShapeView_solidColor, Color.TRANSPARENT)
            strokeColor = array.getColor(R.styleable.ShapeView_strokeColor, Color.TRANSPARENT)
            strokeWidth = array.getDimensionPixelSize(R.styleable.ShapeView_strokeWidth, 0)
            dashWidth = array.getDimensionPixelSize(R.styleable.ShapeView_dashWidth, 0)
            dashGap = array.getDimensionPixelSize(R.styleable.ShapeView_dashGap, 0)
        } finally {
            // The recycle is in finally, so the array is released even if a read throws.
            array.recycle()
        }
    }

    /**
     * The shape is drawn under the text, over the view's own background, sized to the view and
     * following its scroll position.
     */
    override fun onDraw(canvas: Canvas) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // A non-zero radius overrides all four corner attributes. With radius 8 px and
        // topLeftRadius 20 px, every corner is 8 px.
        if (radius != 0) {
            drawable.cornerRadius = radius.toFloat()
        } else {
            // cornerRadii takes x/y pairs clockwise from the top-left, which is why each radius
            // appears twice.
            drawable.cornerRadii = floatArrayOf(
                topLeftRadius.toFloat(), topLeftRadius.toFloat(),
                topRightRadius.toFloat(), topRightRadius.toFloat(),
                bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),
                bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat()
            )
        }
        // The canvas in onDraw is already translated by the scroll offset. Without adding it, the
        // shape would slide off when the text scrolls.
        drawable.setBounds(scrollX, scrollY, scrollX + width, scrollY + height)
        drawable.setColor(solidColor)
        // With dashWidth 0 the stroke is continuous. A dash pattern is used only when dashWidth is
        // positive.
        drawable.setStroke(strokeWidth, strokeColor, dashWidth.toFloat(), dashGap.toFloat())
        drawable.draw(canvas)
        // The superclass draws the text after the shape so the text stays on top.
        super.onDraw(canvas)
    }
}
