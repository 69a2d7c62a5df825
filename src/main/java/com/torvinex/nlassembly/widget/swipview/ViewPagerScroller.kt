/*
 * A Scroller that ignores any duration a caller asks for and runs every scroll for scrollDuration
 * milliseconds instead.
 */
package com.torvinex.nlassembly.widget.swipview

import android.content.Context
import android.widget.Scroller

internal class ViewPagerScroller(context: Context) : Scroller(context) {

    /**
     * Read on each startScroll, so a change applies from the next scroll.
     */
    var scrollDuration = 2000

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

}
