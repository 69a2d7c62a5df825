/*
 * Full-screen image gallery: one NDImageFragment is built per entry of config.mListData and shown
 * in a ViewPager2 with an "n/total" indicator, and the user can close, download or share the
 * current image. centerIndex follows the selected page and is the single index that close, back,
 * save and share use. initFragment must run before the adapter is created in initView, because the
 * adapter is handed the fragments list at that point. Download and share fetch the bitmap with
 * Glide and hand it to the save and share utilities.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.VistaApplication
import com.zalnonex.jinshiyun.databinding.LayoutImagePreviewBinding
import com.zalnonex.jinshiyun.ext.STORAGE_PERMISSION
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.utils.SaveImageUtils
import com.zalnonex.jinshiyun.utils.ShareUtil
import com.zalnonex.jinshiyun.utils.SysToast
import com.utils.BitmapUtils
import java.io.File

class NDImageViewActivity : NDBaseImageViewActivity() {
    private var mBinding: LayoutImagePreviewBinding? = null

    /**
     * Filled once by initFragment in list order, so a page position, a fragment index and an
     * mListData index all name the same image.
     */
    private var fragments: List<Fragment> = emptyList()

    /**
     * Set in initView from the same config that drives the pager;
     * kept equal to the selected page by onPageSelected and used to index both fragments and
     * mListData.
     */
    private var centerIndex: Int = 0

    override fun initView() {
        initFragment()
        centerIndex = getDicatorPosition()
        // Binds the layout to the first child of the content frame, so the content view must
        // already be set when initView runs.
        mBinding = LayoutImagePreviewBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val binding = mBinding!!.apply {
            mBinding!!.ndImagePreviewViewpager.apply {
                adapter = NDImageFragmentStateAdapter(this@NDImageViewActivity, fragments)
                setCurrentItem(config.mPosition, false)
                // A limit equal to the image count keeps every page's fragment alive instead of
                // recreating it on swipe.
                offscreenPageLimit = config.mListData!!.size
            }
            // Uses the same clamped position as centerIndex, so with mPosition 2 and 5 images the
            // label reads "3/5".
            ndImagePreviewTv.text = getDicatorText(getDicatorPosition())
            ndImagePreviewViewpager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps centerIndex equal to the visible page, so the buttons act on the image
                    // on screen.
                    centerIndex = position
                    ndImagePreviewTv.text = getDicatorText(position)
                }
            })
        }
        mBinding!!.imClose.setOnClickListener {
            // finish runs only when no NDImageFragment sits at centerIndex. A Boolean from the
            // fragment, true or false, is not acted on here.
            val currentFragment = fragments.getOrNull(centerIndex) as? NDImageFragment
            currentFragment?.onBackPressed() ?: finish()
        }

        binding.alarmSelectDownload.onClick {
            // Saving starts only after the permission callback reports that storage access was
            // granted.
            requestPermission(this@NDImageViewActivity, STORAGE_PERMISSION) {
                if (it) saveImage()
            }

        }
        binding.alarmSelectShare.onClick {
            val url = config.mListData?.get(centerIndex)?.url
            if (url != null) {
                // A millisecond timestamp names the file, e.g. PATH_PHOTO_SNAP/123456789.jpg.
                val path = "${VistaApplication.PATH_PHOTO_SNAP}${File.separator}${System.currentTimeMillis()}.jpg"
                // URLs containing "jinshiyun" are shared as they are. Any other URL is downloaded
                // first, and it is shared only if the bitmap was written to path.
                if (url.contains("jinshiyun")) {
                    ShareUtil.shareFile(this, url)
                } else {
                    Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                if (BitmapUtils.saveBitmapToFile(resource, path)) {
                                    ShareUtil.shareFile(this@NDImageViewActivity, path)
                                }
                            }
                        })
                }

            }
        }
    }

    fun saveImage() {
        val url = config.mListData?.get(centerIndex)?.url
        if (url != null) {
            val path = "${VistaApplication.PATH_PHOTO_SNAP}${File.separator}${System.currentTimeMillis()}.jpg"
            // "jinshiyun" images are saved through SaveImageUtils, with the variant chosen by SDK
            // level. Other images are written to the app's snapshot path.
            if (url.contains("jinshiyun")) {
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val fileName = "${System.currentTimeMillis()}.jpg"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                SaveImageUtils.saveQUp(
                                    resource,
                                    this@NDImageViewActivity,
                                    fileName,
                                    100
                                )
                            } else {
                                SaveImageUtils.saveQNext(
                                    resource,
                                    this@NDImageViewActivity,
                                    fileName,
                                    100
                                )
                            }


                        }
                    })
            } else {
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            BitmapUtils.saveBitmapToFile(resource, path)
                        }
                    })
            }
            // Shown as soon as the loads are queued. It does not wait for onResourceReady or check
            // the save result.
            SysToast.showShort("保存成功")
        }
    }

    /**
     * Caps mPosition at the list size, so 7 with 5 images gives 5. There is no lower bound.
     */
    private fun getDicatorPosition(): Int {
        val position = config.mPosition
        return if (position <= config.mListData!!.size) {
            position
        } else {
            config.mListData!!.size
        }
    }

    /**
     * The current fragment gets the first chance. The default back action runs only if the
     * fragment returns false or there is none.
     */
    override fun onBackPressed() {
        val currentFragment = fragments.getOrNull(centerIndex) as? NDImageFragment
        val isBack = currentFragment?.onBackPressed() ?: false
        if (!isBack) {
            super.onBackPressed()
        }
    }

    /**
     * Converts to one-based numbering, so position 0 of 4 gives "1/4".
     */
    private fun getDicatorText(position: Int): String {
        return StringBuilder().append(position + 1).append('/')
            .append(config.mListData?.size).toString()
    }

    /**
     * Only the entry at config.mPosition gets ISCURRENT true. A null list leaves fragments empty.
     */
    private fun initFragment() {
        config.mListData?.forEachIndexed() { i, imageInfo ->
            fragments = fragments.plus(
                NDImageFragment().apply {
                    arguments = bundleOf(
                        ISCURRENT to (i == config.mPosition),
                        IMAGE_INFO to imageInfo
                    )
                }
            )
        }
    }

    companion object {
        /**
         * The key's value differs from the constant's name, so readers must use the constant.
         */
        const val ISCURRENT = "centerIndex"
        const val IMAGE_INFO = "imageInfo"

        /**
         * Passes no extras. The images shown come from config, not from the Intent.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, NDImageViewActivity::class.java))
        }
    }

    override fun getlayoutId(): Int {
        return R.layout.layout_image_preview
    }
}
