/*
 * Routes clicks on the date and time tabs of NDTimeRangeCascaderViewShow2. It casts the untyped
 * target and container back to that cascader and a LinearLayout.
 */
package com.torvinex.nlassembly.widget.cascader

import android.view.View
import android.widget.LinearLayout

// mode 0 selects the date tab, mode 1 the time tab
class TimeRangeResetClickListener(
    private val mode: Int,
    private val target: Any,
    private val container: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as NDTimeRangeCascaderViewShow2).run {
            when (mode) {
                0 -> resetSelect(container as LinearLayout, 0)
                1 -> {
                    resetSelect(container as LinearLayout, 1)
                    // Only mode 1 also tells the owner to switch to time; any other unknown mode
                    // throws.
                    owner.switchToTime()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
