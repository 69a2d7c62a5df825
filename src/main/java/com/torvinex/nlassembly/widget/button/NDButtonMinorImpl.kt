/*
 * The minor button style: a white rounded rectangle with a 1dp topic-colored border and
 * topic-colored text. It uses the same size-code mapping as the main style. The fill only changes
 * when pressed, and the disabled state is shown through an alpha of 0.5, which NDButton applies.
 * Colors and dimensions come from a lazily created NDColorResourcesImpl shared by all methods.
 * Each call returns new objects.
 */
package com.torvinex.nlassembly.widget.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import nd.base.ui.util.DimenUtils
import nd.style.button.helper.BackgroundHelper
import nd.style.button.helper.ColorResources
import nd.style.button.state.ButtonStates

class NDButtonMinorImpl(internal val context: Context, val size: Int) : BackgroundHelper {

    private val colorResources by lazy { NDColorResourcesImpl(context) }

    /**
     * All three states use the topic color, so the text never changes with state.
     */
    override fun textColor(): ColorStateList {
        val states = arrayOfNulls<IntArray>(3)
        val colors = IntArray(3)
        states[0] = ButtonStates.pressed
        states[1] = ButtonStates.enabled
        states[2] = ButtonStates.disabled
        colors[0] = this.getColorResources().getColor(R.color.nd_colorTopic)
        colors[1] = this.getColorResources().getColor(R.color.nd_colorTopic)
        colors[2] = this.getColorResources().getColor(R.color.nd_colorTopic)
        return ColorStateList(states, colors)
    }

    /**
     * The stroke list pairs with the fill; both ColorStateList forms need API 21, which the
     * suppression covers.
     */
    @SuppressLint("NewApi")
    override fun background(): Drawable {
        val drawa = GradientDrawable().mutate() as GradientDrawable
        drawa.shape = GradientDrawable.RECTANGLE
        val states = arrayOfNulls<IntArray>(3)
        val colors = IntArray(3)
        states[0] = ButtonStates.pressed
        states[1] = ButtonStates.enabled
        states[2] = ButtonStates.disabled
        // Enabled and disabled are both white, so only the alpha returned below marks a disabled
        // minor button.
        colors[0] = this.getColorResources().getColor(R.color.nd_colorMinorBtnClick)
        colors[1] = this.getColorResources().getColor(R.color.nd_white)
        colors[2] = this.getColorResources().getColor(R.color.nd_white)
        drawa.setColor(ColorStateList(states, colors))
        // Converted to whole pixels because setStroke takes an int width.
        val strokeWidth = DimenUtils.dpToPx(1)
        val stateSets = arrayOfNulls<IntArray>(3)
        val colors2 = IntArray(3)
        // The border list starts with focused rather than pressed, but its three colors are equal,
        // so the border stays constant.
        stateSets[0] = ButtonStates.focused
        stateSets[1] = ButtonStates.enabled
        stateSets[2] = ButtonStates.disabled
        colors2[0] = this.getColorResources().getColor(R.color.nd_colorTopic)
        colors2[1] = this.getColorResources().getColor(R.color.nd_colorTopic)
        colors2[2] = this.getColorResources().getColor(R.color.nd_colorTopic)
        drawa.setStroke(strokeWidth, ColorStateList(stateSets, colors2))
        drawa.cornerRadius = this.getColorResources().getDimension(R.dimen.nd_cornerARC)
        return drawa
    }

    override fun getHeight(): Int {
        // Unknown codes fall back to big, as in the main helper.
        return if (this.size == NDButton.NDButtonSize.NDButtonSizeBig.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_big_height) else if (this.size == NDButton.NDButtonSize.NDButtonSizeMiddle.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_middle_height) else if (this.size == NDButton.NDButtonSize.NDButtonSizeSmall.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_small_height) else this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_big_height)
    }

    override fun getWidth(): Int {
        return if (this.size == NDButton.NDButtonSize.NDButtonSizeBig.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_big_width) else if (this.size == NDButton.NDButtonSize.NDButtonSizeMiddle.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_middle_width) else if (this.size == NDButton.NDButtonSize.NDButtonSizeSmall.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_small_width) else this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_big_width)
    }

    /**
     * NDButton applies this only when the button is disabled at refreshStyle time.
     */
    override fun alpha(): Float {
        return 0.5f
    }

    fun getColorResources(): ColorResources {
        return this.colorResources;
    }
}
