/*
 * Fragment that shows one preview image. It inflates the item layout, reads its ImageInfo and
 * current flag from its arguments, and loads the url through the shared loader. It then passes the
 * image's bounds and current flag to NDZoomImageView.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.weiget.imagePreview.enitity.ImageInfo
import com.zalnonex.jinshiyun.weiget.imagePreview.view.NDZoomImageView

class NDImageFragment : Fragment() {

    private val config by lazy { ImagePreviewConfig.getInstance() }

    private var ivPreview: NDZoomImageView? = null

    private var imageInfo: ImageInfo? = null
    private var isCurrent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.layout_image_preview_item, container, false)
        ivPreview = inflate.findViewById(R.id.iv_preview)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The url, bounds and flag all come from the arguments, so they must be read before
        // loading, and arguments must be set or the !! throws.
        initBundle()
        // A missing url is passed as an empty string, and when no loader is set nothing is loaded.
        config.mLoader?.displayImage(this, imageInfo?.url ?: "", ivPreview!!)
        ivPreview?.run {
            setImageLocalRectF(imageInfo?.bounds)
            isImageCurrent(isCurrent)
        }
    }

    /**
     * 处理返回键点击事件
     */
    fun onBackPressed(): Boolean {
        ivPreview?.onFinish()
        // Always reports the back press as handled, after telling the zoom view to finish.
        return true
    }

    private fun initBundle() {
        imageInfo = arguments!!.getParcelable("imageInfo")
        isCurrent = arguments!!.getBoolean("centerIndex")
    }
}
