/*
 * Draws a row of numeric PIN cells in place of normal EditText text. Each cell is an underline or
 * a white rounded box, and typed characters show as dots or as the digits themselves.
 * onSizeChanged splits the width into maxLength cells and gaps, onTextChanged records how many
 * characters exist and invalidates, and onDraw paints from that state. A length filter kept in
 * step with maxLength caps input, and the cursor is hidden and pinned to the end. The internal
 * setters let the wrapper change style, length and masking, and none of them redraws.
 */
package com.torvinex.nlassembly.widget.textfield.password

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatEditText
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import common.ui.util.dimension.DimensionUtils

class PasswordEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(
        context,
        attrs,
        defStyleAttr
) {

    companion object {
        /**
         * These sizes are converted once and shared by every instance.
         */
        @Px
        private var strokeWidth: Float = DimensionUtils.dpToPx(2)
        @Px
        private var defaultSpacing: Int = DimensionUtils.dpToPxInt(15)
        @Px
        private var glyphSize: Float = DimensionUtils.spToPx(28)
        @Px
        private var defaultDotRadius: Float = DimensionUtils.dpToPx(5)
    }

    private var maxLength: Int = 6
    private var cellWidth = 0
    private var hidePwd = true
    /**
     * Starts at the default gap, but onSizeChanged sets it to 0 for good when the gaps would not
     * fit.
     */
    private var spacing = defaultSpacing

    @Px
    private val dotRadius: Float = defaultDotRadius
    private val colorResources: NDColorResourcesImpl = NDColorResourcesImpl(context)
    private val cellRect: RectF = RectF()
    private val textColor: Int = colorResources.getColor(R.color.nd_colorTextMain)
    private lateinit var strokePaint: Paint
    private lateinit var glyphPaint: Paint

    private var inputLength = 0

    init {
        strokePaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            strokeWidth = PasswordEditText.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        glyphPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = textColor
            textSize = glyphSize
            textAlign = Paint.Align.CENTER
        }

        // Picks up any initial text, and blank text counts as no input.
        inputLength = if (text?.isNullOrBlank() == true) 0 else text?.length ?: 0
        // There is no background and no cursor, because onDraw paints the cells itself.
        background = null
        isCursorVisible = false
        // Caps typing at maxLength characters; setMaxLength replaces this filter when the length
        // changes.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * super.onDraw is not called, so the real text is never rendered. Only the cells and the
     * glyphs derived from inputLength and text appear.
     */
    override fun onDraw(canvas: Canvas) {
        for (i in 0 until maxLength) {
            // Example: with paddingLeft 0, cellWidth 40 and spacing 20, cell 2 starts at left 120.
            val left: Int = paddingLeft + (i * (cellWidth + spacing))
            // The bottom edge is inset by paddingTop, not paddingBottom.
            cellRect.set(
                    left.toFloat(),
                    paddingTop.toFloat(),
                    (left + cellWidth.toFloat()),
                    height.toFloat() - paddingTop.toFloat()
            )

            if (style == Style.Line) {
                strokePaint.color = textColor
                // The line is raised by the stroke width so the whole stroke stays inside the
                // cell.
                canvas.drawLine(
                        cellRect.left,
                        cellRect.bottom - strokePaint.strokeWidth,
                        cellRect.right,
                        cellRect.bottom - strokePaint.strokeWidth,
                        strokePaint
                )
            } else if (style == Style.Square) {
                // strokePaint keeps the default FILL style, so this paints a solid white rounded
                // box.
                strokePaint.color = Color.WHITE
                canvas.drawRoundRect(cellRect, 15f, 15f, strokePaint)
            }

            // Only the first inputLength cells get a dot or a character.
            if (i < inputLength) {
                if (hidePwd)
                    canvas.drawCircle(
                            (cellRect.left + cellRect.right) / 2,
                            (cellRect.top + cellRect.bottom) / 2,
                            dotRadius,
                            glyphPaint
                    )
                else {
                    // The baseline is the cell centre plus half the font height minus the descent,
                    // which centres the glyph box vertically.
                    val fontMetrics = glyphPaint.fontMetrics
                    canvas.drawText(
                            text?.elementAt(i)?.toString() ?: "",
                            (cellRect.left + cellRect.right) / 2,
                            ((cellRect.top + cellRect.bottom) / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom),
                            glyphPaint
                    )
                }
            }
        }
    }

    override fun onSelectionChanged(start: Int, end: Int) {
        super.onSelectionChanged(start, end)
        // Keep the cursor pinned to the end of the input
        setSelection(text?.length ?: 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val availableWidth = w - paddingLeft - paddingRight
        // Gaps are dropped when they are negative or would use up all the content width.
        if (spacing < 0 || spacing * (maxLength - 1) >= availableWidth) {
            spacing = 0
        }

        // Example: width 300 with no padding, 6 cells and spacing 40 gives 200 < 300, so cellWidth
        // = (300 - 200) / 6 = 16 after integer division.
        cellWidth = (availableWidth - spacing * (maxLength - 1)) / maxLength
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        inputLength = text.toString().length
        invalidate()

        if (inputLength == maxLength) {

        }
    }

    private var style: Style = Style.Square

    /**
     * Setting the same style returns early. There is no invalidate, so a change shows on the next
     * redraw.
     */
    internal fun setStyle(mStyle: Style) {
        if (style == mStyle) return

        this.style = mStyle
    }

    /**
     * cellWidth is not recomputed here; the next onSizeChanged does that.
     */
    internal fun setMaxLength(length: Int) {
        if (maxLength == length) return

        maxLength = length

        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    internal fun setHidePwd(hide: Boolean) {
        if (hidePwd == hide) return

        hidePwd = hide
    }

    /**
     * getStyle maps 0 to Line and any other value to Square; value holds that code.
     */
    sealed class Style(val value: Int) {
        object Line: Style(0)
        object Square: Style(1)

        companion object {
            fun getStyle(int: Int): Style{
                if (int == 0) return Line
                return Square
            }
        }
    }

}
