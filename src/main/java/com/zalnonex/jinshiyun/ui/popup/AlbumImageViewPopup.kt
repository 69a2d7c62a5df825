/*
 * Full-screen image viewer built on ImageViewerPopupView that adds a back button, a page counter,
 * and share and download actions. index mirrors the page on screen: onCreate seeds it from
 * realPosition and the pager listener updates it, so the share handler reads the current image
 * from urls. Sharing passes a local path straight to ShareUtil, or first loads the bitmap with
 * Glide and writes it under the snapshot folder.
 */
package com.zalnonex.jinshiyun.ui.popup

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.VistaApplication
import com.zalnonex.jinshiyun.utils.ShareUtil
import com.lxj.xpopup.core.ImageViewerPopupView
import com.utils.BitmapUtils
import java.io.File

class AlbumImageViewPopup(
    context: Context,
    //图片总数
    private val imageUrlsSize: Int,
) : ImageViewerPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_album_image_view
    private var index = 0
    override fun onCreate() {
        super.onCreate()
        index = realPosition
        this.findViewById<TextView>(R.id.tv_image_position)
            .text = "${realPosition + 1}/$imageUrlsSize"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_album_share).setOnClickListener {
            // The cast requires the entry at the current page to be a String.
            val url = urls[index] as String
            // The name is a millisecond timestamp taken at click time, so each share writes a new
            // file.
            val shareUrl = "${VistaApplication.PATH_PHOTO_SNAP}${File.separator}${System.currentTimeMillis()}.jpg"

            if(url.contains("jinshiyun")){
                //图片在本地了，直接分享
                ShareUtil.shareFile(activity, url)
            }else{
                //网络获取的图片
                //获取到图片之后保存到本地
                Glide.with(this@AlbumImageViewPopup).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The image is shared only when the save reports success.
                        if (BitmapUtils.saveBitmapToFile(resource, shareUrl)) {
                            ShareUtil.shareFile(activity, shareUrl)
                        }
                    }
                })
            }
        }
        findViewById<TextView>(R.id.tv_album_download).setOnClickListener {
            save()
        }
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                index = position
                findViewById<TextView>(R.id.tv_image_position)
                    .text = "${position + 1}/$imageUrlsSize"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        // Hides rl_root after the base dismiss logic has run.
        findViewById<View>(R.id.rl_root).visibility = View.GONE
    }
}
