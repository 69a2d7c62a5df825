/*
 * The main button style: a rounded rectangle with a state-dependent fill and white text in every
 * state. Its width and height are picked by size code, and its disabled alpha is 1. Every color
 * and dimension comes from one NDColorResourcesImpl, created lazily on first use and shared by all
 * methods. Each call builds new drawables and color lists, so NDButton gets fresh objects on each
 * restyle.
 */
package com.torvinex.nlassembly.widget.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import nd.style.button.helper.BackgroundHelper
import nd.style.button.helper.ColorResources
import nd.style.button.state.ButtonStates

class NDButtonMainImpl(internal val context: Context, val size: Int) : BackgroundHelper {

    /**
     * Created on the first getColorResources call and reused for the life of this helper.
     */
    private val colorResources by lazy { NDColorResourcesImpl(context) }

    /**
     * ColorStateList takes the first matching state set, so pressed must come before enabled; all
     * three are white here, so the text color never changes.
     */
    override fun textColor(): ColorStateList {
        val states = arrayOfNulls<IntArray>(3)
        val colors = IntArray(3)
        states[0] = ButtonStates.pressed
        states[1] = ButtonStates.enabled
        states[2] = ButtonStates.disabled
        colors[0] = this.getColorResources().getColor(R.color.nd_white)
        colors[1] = this.getColorResources().getColor(R.color.nd_white)
        colors[2] = this.getColorResources().getColor(R.color.nd_white)
        return ColorStateList(states, colors)
    }

    /**
     * Fill colors map pressed, enabled and disabled to click, topic and gray. A ColorStateList
     * fill needs API 21, which the lint suppression covers.
     */
    @SuppressLint("NewApi")
    override fun background(): Drawable {
        // mutate returns Drawable, so the cast restores GradientDrawable access.
        val drawa = GradientDrawable().mutate() as GradientDrawable
        drawa.shape = GradientDrawable.RECTANGLE
        val states = arrayOfNulls<IntArray>(3)
        val colors = IntArray(3)
        states[0] = ButtonStates.pressed
        states[1] = ButtonStates.enabled
        states[2] = ButtonStates.disabled
        colors[0] = this.getColorResources().getColor(R.color.nd_colorMainBtnClick)
        colors[1] = this.getColorResources().getColor(R.color.nd_colorTopic)
        colors[2] = this.getColorResources().getColor(R.color.nd_colorTextGray)
        drawa.setColor(ColorStateList(states, colors))
        // getDimension returns float pixels, which cornerRadius takes directly.
        drawa.cornerRadius = this.getColorResources().getDimension(R.dimen.nd_cornerARC)
        return drawa
    }

    override fun getHeight(): Int {
        // Size 1 gives the middle height, 2 the small height, and 0 or any other code such as 7
        // the big height; getWidth maps the same way.
        return if (this.size == NDButton.NDButtonSize.NDButtonSizeBig.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_big_height) else if (this.size == NDButton.NDButtonSize.NDButtonSizeMiddle.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_middle_height) else if (this.size == NDButton.NDButtonSize.NDButtonSizeSmall.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_small_height) else this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_big_height)
    }

    override fun getWidth(): Int {
        return if (this.size == NDButton.NDButtonSize.NDButtonSizeBig.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_big_width) else if (this.size == NDButton.NDButtonSize.NDButtonSizeMiddle.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_middle_width) else if (this.size == NDButton.NDButtonSize.NDButtonSizeSmall.code) this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_small_width) else this.getColorResources().getDimensionPixelSize(R.dimen.nd_button_big_width)
    }

    /**
     * Main buttons stay fully opaque when disabled; their disabled look comes from the gray fill.
     */
    override fun alpha(): Float {
        return 1f
    }

    /**
     * Exposes the lazy instance through the ColorResources interface.
     */
    fun getColorResources(): ColorResources {
        return this.colorResources;
    }
}
