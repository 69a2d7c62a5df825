/*
 * A skinnable button whose background, fixed size, text color and disabled alpha all come from a
 * BackgroundHelper. The helper is chosen by the type code: code 0 gives the main style and any
 * other code gives the minor style. The size code is passed on to the helper. The constructor
 * reads XML attributes first and then calls refreshStyle. Changing the type, the size or the skin
 * calls refreshStyle again, which builds a new helper. The left icon is placed only when window
 * focus changes, because its position depends on the measured width and text.
 */
package com.torvinex.nlassembly.widget.button

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import com.torvinex.nlassembly.R
import nd.base.ui.util.DimenUtils
import nd.style.button.helper.BackgroundHelper
import skin.support.widget.SkinCompatButton

class NDButton(context: Context, attrs: AttributeSet?) : SkinCompatButton(context, attrs, 0) {

    /**
     * Only the code reaches the helpers; refreshStyle treats 0 as main and every other int as
     * minor.
     */
    enum class NDButtonType(val code: Int) {
        NDBtnMainType(0),
        NDBtnMinorType(1)
    }

    /**
     * Both helpers map any code outside 0..2 to the big dimensions, so an unknown size from XML
     * renders as big.
     */
    enum class NDButtonSize(val code: Int) {
        NDButtonSizeBig(0),
        NDButtonSizeMiddle(1),
        NDButtonSizeSmall(2)
    }

    /**
     * Holds the enum's code value, not the enum, so it can be read straight from an XML int
     * attribute.
     */
    var buttonType = NDButtonType.NDBtnMainType.code
    /**
     * Stored as a raw code like buttonType; a value of 5 from XML is kept here and later sized as
     * big.
     */
    var buttonSize = NDButtonSize.NDButtonSizeBig.code

    /**
     * Used as the fallback when nd_button_type is absent from both XML and the default style.
     */
    val defaultMode = NDButtonType.NDBtnMainType.code
    /**
     * Assigned by refreshStyle, which init calls, so it is set before any other member reads it.
     */
    private lateinit var backgroundHelper: BackgroundHelper
    /**
     * Pixels from getDimension; refreshStyle reapplies this on every call, so a direct setTextSize
     * only lasts until the next restyle.
     */
    var buttonTextSize = 0f
    var leftImage: Drawable? = null

    init {
        // NDTheme_NDBtnType is the default style resource, supplying values the XML and theme
        // leave unset.
        val array: TypedArray = this.context.obtainStyledAttributes(attrs, R.styleable.NDButton, 0, R.style.NDTheme_NDBtnType)
        this.buttonTextSize = array.getDimension(R.styleable.NDButton_android_textSize, 0f)
        this.leftImage = array.getDrawable(R.styleable.NDButton_nd_button_imageView)
        this.buttonType = array.getInt(R.styleable.NDButton_nd_button_type, defaultMode)
        this.buttonSize = array.getInt(R.styleable.NDButton_nd_button_size, NDButtonSize.NDButtonSizeBig.code)
        // Every value is read before recycle, since the TypedArray must not be touched afterwards.
        array.recycle()
        // Runs last so the helper is built from the final type and size read above.
        this.refreshStyle()
    }

    /**
     * With a null drawable nothing changes. Otherwise left is the center minus half the text width
     * minus half the icon width: width 300, text 100 and dp(17)=51 give 150-50-25=75.
     */
    private fun setLeftImageResource(drawable: Drawable?) {
        drawable?.let {
            val left = (this.width / 2 - this.paint.measureText(this.text.toString()).toInt() / 2) - DimenUtils.dp(17) / 2
            val top = DimenUtils.dp(1)
            val width = DimenUtils.dp(17)
            val height = DimenUtils.dp(18)
            drawable.setBounds(left, top, left + width, height)
            this.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * A new helper is created on every call, so colors and sizes always reflect the current code
     * and skin.
     */
    fun refreshStyle() {
        val main = NDButtonType.NDBtnMainType.code
        this.backgroundHelper = if (this.buttonType == main) NDButtonMainImpl(this.context, this.buttonSize) else NDButtonMinorImpl(this.context, this.buttonSize)
        this.background = this.backgroundHelper.background()
        // Width and height come from the helper's size dimensions, not from the text.
        this.setWidth(this.backgroundHelper.getWidth())
        this.setHeight(this.backgroundHelper.getHeight())
        this.gravity = Gravity.CENTER
        // Alpha is written only while the button is disabled at call time: 1 for main, 0.5 for
        // minor.
        if (this.isEnabled.not()) {
            this.alpha = this.backgroundHelper.alpha()
        }
        // PX is used because buttonTextSize already holds pixels from getDimension.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.buttonTextSize)
        this.setTextColor(this.backgroundHelper.textColor())
    }

    /**
     * Runs after the parent's skin update so the helper reloads colors from the switched skin.
     */
    override fun applySkin() {
        super.applySkin()
        this.refreshStyle()
    }

    /**
     * By now layout has run, so width and measureText give real numbers; each focus change
     * recomputes the bounds.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.setLeftImageResource(this.leftImage)
    }

    /**
     * Stores the code and restyles right away; setButtonType below follows the same pattern.
     */
    fun setButtonSize(type: NDButtonSize) {
        this.buttonSize = type.code
        this.refreshStyle()
    }

    fun setButtonType(type: NDButtonType) {
        this.buttonType = type.code
        this.refreshStyle()
    }

    companion object
}
