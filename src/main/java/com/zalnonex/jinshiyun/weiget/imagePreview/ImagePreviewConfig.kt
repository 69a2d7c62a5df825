/*
 * Holds the process-wide image preview state: start position, image loader and image list. The
 * preview manager writes it, and the preview activity and fragments read this same instance.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview

import androidx.fragment.app.Fragment
import com.zalnonex.jinshiyun.weiget.imagePreview.enitity.ImageInfo
import com.torvinex.nlassembly.widget.loader.ImageLoader

class ImagePreviewConfig {

    var mPosition = 0
    var mLoader: ImageLoader? = null
    var mListData: List<ImageInfo>? = null

    companion object {
        private val INSTANCE = ImagePreviewConfig()

        fun getInstance(): ImagePreviewConfig = INSTANCE
    }
}
