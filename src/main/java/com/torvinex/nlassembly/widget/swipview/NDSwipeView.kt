/*
 * Hosts a looping image banner in a RelativeLayout: a ViewPager whose adapter reports
 * Int.MAX_VALUE pages and maps each to an image URL by modulo, loaded with Glide. Dot drawables,
 * dot size, page style and switch interval live here; ImageDatasPageChangeListener reads the dot
 * drawables and updates lastPosition. Styled attributes from NDBannerView are read once at
 * construction.
 */
package com.torvinex.nlassembly.widget.swipview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import common.ui.kit.color.ColorResources
import common.ui.kit.widget.swipe.MainLooper

class NDSwipeView(context: Context) : RelativeLayout(context, null, 0) {

    /**
     * Index of the lit indicator dot, kept in 0 until the image count.
     */
    internal var lastPosition = 0
    private var clickItemListenerLister: ClickItemOperationBlock? = null
    var pageStyle: Int = 0
    /**
     * Defaults, replaced by styled dimensions when the theme sets them.
     */
    var pointWidth = 7.0f
    var pointHeight = 7.0f
    var switchInterval = 4000

    private var imageDatas = ArrayList<String>()

    internal val selectPoint: GradientDrawable by lazy { GradientDrawable() }

    internal val normalPoint: GradientDrawable by lazy { GradientDrawable() }

    private val colorHelper: ColorResources by lazy { NDColorResourcesImpl(context) }

    var autoScroll = true

    private lateinit var viewPager: ViewPager

    companion object {
        var NDSwipeViewPageContolStyleCircle: Int = 0
        var NDSwipeViewPageContolStyleRectangle: Int = 1
    }

    interface ClickItemOperationBlock {
        fun clickItemOperationBlock(position: Int)
    }

    interface OnSwipeChangeListener {
        fun onSwipeChangeListener(position: Int, url: String)
    }

    private val currentItem: Int get() = viewPager.currentItem

    private val handler = Handler(MainLooper(this))

    init {

        // With no attribute set, values come only from the theme; each getter falls back to the
        // field's current value.
        context.obtainStyledAttributes(null, R.styleable.NDBannerView).apply {

            pointHeight = getDimension(R.styleable.NDBannerView_pointHeight, pointHeight)
            pointWidth = getDimension(R.styleable.NDBannerView_pointWidth, pointWidth)
            // The location attribute sets pageStyle, defaulting to the circle style, 0.
            pageStyle = getInteger(R.styleable.NDBannerView_location, 0)
            switchInterval = getInteger(R.styleable.NDBannerView_switchTime, switchInterval)
        }.recycle()
    }

    internal inner class BannerAdapter : PagerAdapter(), View.OnClickListener {

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        /**
         * Each page gets a new ImageView; the modulo maps the huge position range onto the list,
         * e.g. 5 images and position 12 give image 2.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val index = position % imageDatas.size

            return ImageView(context).also {

                Glide.with(context).load(imageDatas[index]).into(it)
                it.setScaleType(ImageView.ScaleType.FIT_XY)
                it.setOnClickListener(this)

            }.also { container.addView(it) }
        }

        override fun getCount(): Int {
            // A near-endless count lets the pager keep swiping forward through repeats of the
            // images.
            return Int.MAX_VALUE
        }

        /**
         * The page object is the ImageView itself, so identity is the match.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * A click goes to the listener only in non-circle styles and when a listener is set,
         * passing the view's tag as the position.
         */
        override fun onClick(view: View) {
            if (pageStyle != NDSwipeViewPageContolStyleCircle) {
                if (null != clickItemListenerLister) {
                    clickItemListenerLister!!.clickItemOperationBlock(view.tag as Int)
                }
            }
        }
    }

}
