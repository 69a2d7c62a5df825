/*
 * Shows one image in a zoomable view. The arguments give the image info and whether it is the
 * opening page. The shared loader draws the image URL into the view, and the view then gets the
 * image's bounds and current flag.
 */
package com.torvinex.nlassembly.widget.imagePreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.imagePreview.enitity.ImageInfo
import com.torvinex.nlassembly.widget.imagePreview.view.NDZoomImageView

/**
 * 图片预览Activity Fragment
 */
internal class NDImageFragment : Fragment() {

    private var imageInfo: ImageInfo? = null

    private var isCurrent: Boolean = false


    private val config: ImagePreviewConfig by lazy { ImagePreviewConfig.instance }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.nd_layout_image_preview_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before the loader call and the view setup, because both use
        // imageInfo and isCurrent.
        initBundle()
        // If no loader has been set, nothing is drawn; a missing image info passes an empty URL.
        config.mLoader?.displayImage(
            this, imageInfo?.url ?: "",
            requireView().findViewById(R.id.iv_preview)
        )
        requireView().findViewById<NDZoomImageView>(R.id.iv_preview).apply {
            setImageLocalRectF(imageInfo?.bounds)
            isImageCurrent(isCurrent)
        }
    }

    /**
     * Calls onFinish on the zoom view and always reports the back press as handled.
     */
    fun onBackPressed(): Boolean {
        requireView().findViewById<NDZoomImageView>(R.id.iv_preview)
            .onFinish()
        return true
    }

    private fun initBundle() {
        imageInfo = requireArguments().getParcelable(NDImageViewActivity.IMAGE_INFO)
        isCurrent = requireArguments().getBoolean(NDImageViewActivity.ISCURRENT)
    }

}
