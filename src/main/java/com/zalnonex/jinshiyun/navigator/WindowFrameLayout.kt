/*
 * A FrameLayout that passes window insets to all children, rather than letting the first child
 * that consumes them stop the pass, and asks for insets again whenever a child is added.
 */
package com.zalnonex.jinshiyun.navigator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout

class WindowFrameLayout(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    override fun addView(child: View?) {
        super.addView(child)
        // A new insets pass lets a child added after layout still receive the current insets.
        requestApplyInsets()
    }

    override fun dispatchApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        var ret = super.dispatchApplyWindowInsets(insets)
        // Null or already consumed insets skip the per-child loop, and the default dispatch result
        // is returned.
        if (insets == null || insets.isConsumed) return ret
        // Forward the original insets to every child; the last child's result is returned
        for (i in 0 until childCount) {
            ret = getChildAt(i).dispatchApplyWindowInsets(insets)
        }
        return ret
    }
}
