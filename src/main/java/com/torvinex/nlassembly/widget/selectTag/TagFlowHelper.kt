/*
 * Supplies a tag style for a tag flow: a text colour list and a rectangular background with a 1dp
 * stroke, each keyed on checked, enabled and disabled states. All colours come from one
 * colour-resource helper, which is created from the context on first use. The context must
 * therefore be usable whenever a style method is first called.
 */
package com.torvinex.nlassembly.widget.selectTag

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import ui.common.base.util.DensityUtil
import ui.tagflow.core.state.TagStates
import ui.tagflow.core.style.ColorResources
import ui.tagflow.core.style.TagStyle

class TagFlowHelper(val mContext: Context): TagStyle {

    /**
     * lazy builds the helper on first access and returns that same instance afterwards.
     */
    private val _colorHelper = lazy { NDColorResourcesImpl(mContext) }

    val colorResources: ColorResources
        get() {
            return _colorHelper.value
        }

    override fun textColor(): ColorStateList {
        // ColorStateList picks the first state entry that matches the view and pairs entries with
        // colours by index, so a checked tag takes the first colour even while it is enabled.
        val state = arrayOf(TagStates.CHECKED, TagStates.ENABLED, TagStates.DISABLED)
        val colors = intArrayOf(
            if (TextType.Full.value == TextType.Full.value) colorResources.getColor(R.color.nd_white) else colorResources.getColor(R.color.nd_colorTopic),
            colorResources.getColor(R.color.nd_colorTextGray),
            colorResources.getColor(R.color.nd_colorTextDetail)
        )

        return ColorStateList(state, colors)
    }

    /**
     * Suppresses the API-level lint check for the ColorStateList overloads of setColor and
     * setStroke.
     */
    @SuppressLint("NewApi")
    override fun background(): Drawable {
        val drawable = GradientDrawable().mutate() as GradientDrawable
        drawable.shape = GradientDrawable.RECTANGLE

        val state0 = arrayOf(TagStates.CHECKED, TagStates.ENABLED, TagStates.DISABLED)
        val colors0 = intArrayOf(
            if (TextType.Full.value == TextType.Full.value) colorResources.getColor(R.color.nd_colorTopic) else colorResources.getColor(R.color.nd_white),
            colorResources.getColor(R.color.nd_white),
            colorResources.getColor(R.color.nd_white)
        )
        // Fill is the topic colour when checked and white otherwise; corners are square.
        drawable.color = ColorStateList(state0, colors0)
        drawable.cornerRadius = 0f
        // Stroke width is 1dp converted to pixels. The border uses the topic colour when checked
        // and the grey nd_DCDEE0 otherwise.
        val strokeWidth = DensityUtil.dp2px(1)
        val state1 = arrayOf(TagStates.CHECKED, TagStates.ENABLED, TagStates.DISABLED)
        val colors1 = intArrayOf(
            colorResources.getColor(R.color.nd_colorTopic),
            colorResources.getColor(R.color.nd_DCDEE0),
            colorResources.getColor(R.color.nd_DCDEE0)
        )
        drawable.setStroke(strokeWidth, ColorStateList(state1, colors1))

        return drawable
    }

    override fun textSize(): Float {
        TODO("Not yet implemented")
    }

    override fun getHeight(): Int {
        TODO("Not yet implemented")
    }

    override fun getWidth(): Int {
        TODO("Not yet implemented")
    }
}
