/*
 * Handles clicks on the two tabs of NDDateRangeCascaderViewShow2, casting the untyped target and
 * container back to that cascader and its LinearLayout.
 */
package com.torvinex.nlassembly.widget.cascader

import android.view.View
import android.widget.LinearLayout

// mode 0 selects the date tab, mode 1 the time tab
class DateRangeResetClickListener(
    private val mode: Int,
    private val target: Any,
    private val container: Any,
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as NDDateRangeCascaderViewShow2).run {
            when (mode) {
                0 -> resetSelect(container as LinearLayout, 0)
                1 -> {
                    resetSelect(container as LinearLayout, 1)
                    // Only the time tab also asks the owner to switch to time; any mode other than
                    // 0 or 1 throws.
                    owner.switchToTime()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
