/*
 * Builds the custom content of a pickerview dialog for a date range and forwards its buttons to
 * the DateRangeCallback owner. customLayout finds the views, gives the root a rectangle
 * background, selects the first tab and gives each tab label a DateRangeResetClickListener. Those
 * listeners call back into resetSelect with this object and the container. Finish works in two
 * steps: from the date tab it moves to the time tab, otherwise it completes.
 */
package com.torvinex.nlassembly.widget.cascader

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.torvinex.nlassembly.R
import ui.kit.core.widget.cascader.DateRangeCallback

class NDDateRangeCascaderViewShow2(val owner: DateRangeCallback) : CustomListener {
    private fun createBackground(): GradientDrawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        return background
    }

    /**
     * Index 0 selects the first child and any other index the second. An empty container is left
     * as is; otherwise it needs at least two TextView children.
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
            // tv_date is read directly. When it is not selected, the owner is reset to 0 and then
            // completes with 1.
            if (!date.isSelected) {
                owner.resetSelect(0)
                owner.complete(1)
            } else {
                resetSelect(container, 1)
                owner.switchToTime()
            }
        }
        // Each new layout starts with the first child of the container selected.
        resetSelect(container, 0)
        date.setOnClickListener(DateRangeResetClickListener(0, this, container))
        time.setOnClickListener(DateRangeResetClickListener(1, this, container))
    }
}
