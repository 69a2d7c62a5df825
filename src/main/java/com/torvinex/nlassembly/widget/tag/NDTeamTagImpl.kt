/*
 * Supplies the team tag style: white text on a rectangle filled with nd_F7BF6F and rounded by the
 * nd_cornerARC dimension. The color goes through a lazily created NDColorResourcesImpl, while the
 * radius is read directly from mContext resources.
 */
package com.torvinex.nlassembly.widget.tag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import design.resources.api.style.ColorHelper
import design.resources.api.style.TagStyle

class NDTeamTagImpl(val mContext: Context): TagStyle {
    private val colorHelper: ColorHelper by lazy { NDColorResourcesImpl(mContext) }
    override fun textColor(): ColorStateList {
        // A fixed white that does not go through colorHelper, so it ignores color resources.
        return ColorStateList.valueOf(Color.WHITE)
    }

    override fun background(): Drawable {
        val teamTagBackgroundColor = colorHelper.color(R.color.nd_F7BF6F)
        // getDimension returns pixels already scaled for screen density, so the value can go
        // straight into cornerRadius.
        val radius = mContext.resources.getDimension(R.dimen.nd_cornerARC)
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(teamTagBackgroundColor)
            cornerRadius = radius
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
