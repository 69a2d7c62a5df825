/*
 * Supplies the normal tag style: text colored from the nd_4394FF resource on a plain rectangle
 * filled with nd_F7FBFF, with both colors resolved through a lazily built NDColorResourcesImpl.
 */
package com.torvinex.nlassembly.widget.tag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import design.resources.api.style.ColorHelper
import design.resources.api.style.TagStyle

class NDNormalTagImpl(val mContext: Context) : TagStyle {
    /**
     * Built on first use, so the helper is created only when a color is first requested.
     */
    val colorHelper: ColorHelper by lazy { NDColorResourcesImpl(mContext) }

    override fun textColor(): ColorStateList {
        return colorHelper.colorStateList(R.color.nd_4394FF)
    }

    override fun background(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The ColorStateList overload lets the fill follow view state, and because no radius
            // is set the corners stay square.
            setColor(colorHelper.colorStateList(R.color.nd_F7FBFF))
        }
    }

    override fun cornerRadius(): Float {
        TODO("Not yet implemented")
    }

    override val width: Int
        get() = TODO("Not yet implemented")

    override val height: Int
        get() = TODO("Not yet implemented")
}
