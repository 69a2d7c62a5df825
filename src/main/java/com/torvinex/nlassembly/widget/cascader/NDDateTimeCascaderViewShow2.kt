/*
 * Supplies the custom content of a date-time pickerview dialog. customLayout only gives the root
 * view with id layout a fresh rectangle GradientDrawable, and the DateTimeCallback owner is kept
 * as a public property.
 */
package com.torvinex.nlassembly.widget.cascader

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.torvinex.nlassembly.R
import ui.kit.core.widget.cascader.DateTimeCallback

class NDDateTimeCascaderViewShow2(val owner: DateTimeCallback) : CustomListener {
    private fun createBackground(): GradientDrawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        return background
    }

    /**
     * Keeps one of the container's first two TextView children selected: 0 picks the first and any
     * other value the second. An empty container is untouched.
     */
    private fun resetSelect(container: LinearLayout, selectedIndex: Int) {
        if (container.childCount > 0) {
            if (selectedIndex == 0) {
                val first = container.getChildAt(0) as TextView
                val second = container.getChildAt(1) as TextView
                first.isSelected = true
                second.isSelected = false
            } else {
                val first = container.getChildAt(0) as TextView
                val second = container.getChildAt(1) as TextView
                first.isSelected = false
                second.isSelected = true
            }
        }
    }

    // 用于自定义布局
    override fun customLayout(v: View) {
        val layout = v.findViewById<LinearLayout>(R.id.layout)
        // A new drawable is made on each call, so dialogs share no background state.
        layout.background = createBackground()
    }
}
