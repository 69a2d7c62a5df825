/*
 * Builds the custom content of a pickerview dialog for a time range and routes its buttons to the
 * TimeRangeCallback owner. customLayout finds the views, sets a rectangle background on the root
 * and selects the first tab. It gives each tab a TimeRangeResetClickListener, which reaches back
 * into resetSelect through this object. Finish first moves to the time tab and completes only once
 * tv_date is no longer selected.
 */
package com.torvinex.nlassembly.widget.cascader

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.torvinex.nlassembly.R
import ui.kit.core.widget.cascader.TimeRangeCallback

class NDTimeRangeCascaderViewShow2(val owner: TimeRangeCallback) : CustomListener {
    private fun createBackground(): GradientDrawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        return background
    }

    /**
     * Public so that TimeRangeResetClickListener can call it. Index 0 selects the first child, any
     * other index the second, and an empty container is skipped.
     */
    fun resetSelect(container: LinearLayout, selectedIndex: Int) {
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
        val cancel = v.findViewById<TextView>(R.id.tv_cancel)
        val finish = v.findViewById<TextView>(R.id.tv_finish)
        val container = v.findViewById<LinearLayout>(R.id.container)
        val date = v.findViewById<TextView>(R.id.tv_date)
        val time = v.findViewById<TextView>(R.id.tv_time)
        layout.background = createBackground()
        cancel.setOnClickListener { owner.cancellation() }
        finish.setOnClickListener {
            // Completing resets the owner to index 0 first, then passes 1 to complete.
            if (!date.isSelected) {
                owner.resetSelect(0)
                owner.complete(1)
            } else {
                resetSelect(container, 1)
                owner.switchToTime()
            }
        }
        resetSelect(container, 0)
        date.setOnClickListener(TimeRangeResetClickListener(0, this, container))
        time.setOnClickListener(TimeRangeResetClickListener(1, this, container))
    }
}
