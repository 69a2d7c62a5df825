/*
 * Supplies text color state lists for dropdown menu labels. The colors are read from an
 * NDColorResourcesImpl that is created lazily, once per helper, and reached through
 * getColorHelper. getTextColors maps the selected state to nd_colorTopic and the normal state to
 * nd_colorTextDetail. getSelectedTextColors keeps the same selected color but uses nd_white for
 * the normal state.
 */
package com.torvinex.nlassembly.widget.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import assembly.ui.kit.helper.BackgroundHelper
import assembly.ui.kit.helper.ColorResources
import assembly.ui.kit.state.ColorStates
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl

class DropMenuListBackgroundHelper(private val mContext: Context) :BackgroundHelper {
    /**
     * The color resources are not built until the first color lookup, and that instance is then
     * reused for the helper's lifetime.
     */
    private val colorHelper = lazy{
        NDColorResourcesImpl(mContext)
    }

    override fun getBackground(): Drawable {
        TODO("Not yet implemented")
    }

    override fun getTextColors(): ColorStateList {
        val states = arrayOfNulls<IntArray>(2)
        val colors = IntArray(2)

        // ColorStateList uses the first entry whose states match, so the selected entry must come
        // before the normal one.
        states[0] = ColorStates.STATE_SELECTED
        states[1] = ColorStates.STATE_NORMAL

        colors[0] = getColorHelper().getColor( R.color.nd_colorTopic)
        colors[1] = getColorHelper().getColor( R.color.nd_colorTextDetail)

        return ColorStateList (states, colors)
    }

    override fun getElevation(): Float {
        TODO("Not yet implemented")
    }

    fun getSelectedTextColors(): ColorStateList? {
        val states = arrayOfNulls<IntArray>(2)
        val colors = IntArray(2)

        // Same ordering rule as getTextColors. Only the normal color differs.
        states[0] = ColorStates.STATE_SELECTED
        states[1] = ColorStates.STATE_NORMAL

        colors[0] = getColorHelper().getColor( R.color.nd_colorTopic)
        colors[1] = getColorHelper().getColor( R.color.nd_white)

        return ColorStateList (states, colors)
    }

    override fun getHeight(): Int {
        TODO("Not yet implemented")
    }

    override fun getWidth(): Int {
        TODO("Not yet implemented")
    }

    fun getColorHelper(): ColorResources {
        return colorHelper.value
    }
}
