/*
 * Preview screen that builds one fragment per image and pages through them in a ViewPager2,
 * starting at the configured position, with a current/total counter. centerIndex tracks the
 * selected page so the close button and the back press can reach that page's fragment.
 */
package com.torvinex.nlassembly.widget.imagePreview

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.torvinex.nlassembly.R
import kotlin.math.min

/**
 *
 * 图片预览详情
 */
internal class NDImageViewActivity : NDBaseImageViewActivity() {


    /**
     * This runs while the activity object is constructed, so mListData must already be non-null by
     * then.
     */
    private var centerIndex = getDicatorPosition()

    private var fragments = listOf<Fragment>()

    override fun getlayoutId(): Int {
        return R.layout.nd_layout_image_preview
    }

    override fun initView() {
        initFragment()
        findViewById<ViewPager2>(R.id.nd_image_preview_viewpager).apply {
            adapter = NDImageFragmentStateAdapter(this@NDImageViewActivity, fragments)
            // Jumps to the start page without animation; an offscreenPageLimit equal to the list
            // size keeps every page's fragment alive.
            setCurrentItem(config.mPosition, false)
            offscreenPageLimit = config.mListData!!.size
        }
        findViewById<TextView>(R.id.nd_image_preview_tv).apply {
            // For example, position 2 with 5 images shows "3/5".
            text = getDicatorText(getDicatorPosition())
        }
        findViewById<ViewPager2>(R.id.nd_image_preview_viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                centerIndex = position
                findViewById<TextView>(R.id.nd_image_preview_tv).apply {
                    text = getDicatorText(position)
                }
            }

        })
        /**
         * 关闭
         */
        findViewById<ImageView>(R.id.im_close).setOnClickListener(object : View.OnClickListener {
            // Asks the current page's fragment to finish its zoom view.
            override fun onClick(v: View?) {
                (fragments?.get(centerIndex) as NDImageFragment).onBackPressed()
            }

        })
    }

    //初始化指示器位置
    private fun getDicatorPosition(): Int {
        // Caps the starting position at the list size.
        return min(config.mPosition, config.mListData!!.size)
    }

    override fun onBackPressed() {
        // NDImageFragment.onBackPressed returns true, so from here closing is left to the zoom
        // view's onFinish.
        if (!(fragments[centerIndex] as NDImageFragment).onBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun getDicatorText(position: Int): String {
        return "${position + 1}/${config.mListData?.size}"
    }


    private fun initFragment() {
        config.mListData?.forEachIndexed { index, imageInfo ->
            fragments += NDImageFragment().apply {
                // These keys match ISCURRENT and IMAGE_INFO; only the index equal to mPosition is
                // flagged as current.
                arguments = bundleOf(
                    "centerIndex" to (index == config.mPosition),
                    "imageInfo" to imageInfo
                )
            }
        }
    }

    companion object {

        const val ISCURRENT = "centerIndex"

        const val IMAGE_INFO = "imageInfo"

        /**
         * 跳转
         * @param context
         */
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.apply {
                startActivity(Intent(context, NDImageViewActivity::class.java))
            }
        }
    }


}
