/*
 * Supplies checkbox styling from the app's color resources: text in the nd_colorTextMain state
 * list and a GradientDrawable background filled with the nd_colorTopic state list.
 */
package com.torvinex.nlassembly.widget.checkbox

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import ui.kit.core.style.CheckBoxStyle

class NDCheckBoxImpl(mContext: Context) : CheckBoxStyle {
    private val context: Context = mContext
    /**
     * NDColorResourcesImpl is created on the first read of colorResources and reused afterwards.
     */
    private val colorResourcesLazy = lazy { NDColorResourcesImpl(context) }
    val colorResources: NDColorResourcesImpl
        get() = colorResourcesLazy.value

    override fun getTextColor(): ColorStateList {
        return colorResources.getColorStateList(R.color.nd_colorTextMain)
    }

    @SuppressLint("NewApi")
    override fun getBackground(): Drawable {
        var background: Drawable = GradientDrawable()
        // mutate gives the drawable its own state before it is colored. setColor with a
        // ColorStateList needs API 21, hence the NewApi suppression.
        background = background.mutate()
        (background as GradientDrawable).setColor(colorResources.getColorStateList(R.color.nd_colorTopic))
        return background
    }


    override fun getBorderWidth(): Float {
        TODO("Not yet implemented")
    }

    override fun getHeight(): Int {
        TODO("Not yet implemented")
    }

    override fun getWidth(): Int {
        TODO("Not yet implemented")
    }
}
