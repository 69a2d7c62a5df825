/*
 * Contract exposing a view's background, alpha, text color and size.
 */
package com.torvinex.nlassembly.color

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

interface NDViewBackgroundImpl {

    fun getBackground(): Drawable

    fun getAlpha(): Float

    fun getTextColor(): ColorStateList

    fun getWidth(): Int

    fun getHeight(): Int

}
