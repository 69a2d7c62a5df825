/*
 * Moves the highlighted indicator dot of an NDSwipeView when its pager settles on a page. Page
 * numbers run over a huge range, so each is reduced modulo the image count to find the dot, and
 * lastPosition on the swipe view records which dot is lit.
 */
package com.torvinex.nlassembly.widget.swipview

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

internal class ImageDatasPageChangeListener(private val swipeView: NDSwipeView, private val images: ArrayList<String>, private val linearPoint: LinearLayout) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(page: Int) {

        // With 7 images, page 23 maps to dot 2; images must not be empty.
        val position = page % images.size

        // Returning here keeps the one lit dot from being reset to normal.
        if (swipeView.lastPosition == position) return

        val currentView = linearPoint.getChildAt(position)

        currentView.background = swipeView.selectPoint

        val lastView = linearPoint.getChildAt(swipeView.lastPosition)

        lastView.background = swipeView.normalPoint

        swipeView.lastPosition = position
    }

}
