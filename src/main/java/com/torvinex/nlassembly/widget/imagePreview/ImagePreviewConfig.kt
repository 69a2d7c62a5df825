/*
 * Holds the starting index, image list and loader in one shared instance that the builder fills
 * and the preview screens read.
 */
package com.torvinex.nlassembly.widget.imagePreview

import com.torvinex.nlassembly.widget.imagePreview.enitity.ImageInfo
import com.torvinex.nlassembly.widget.loader.ImageLoader

/**
 * 图片预览配置文件
 */
class ImagePreviewConfig {

    var mPosition = 0

    var mListData: List<ImageInfo>? = null

    var mLoader: ImageLoader? = null

    companion object {
        //单例
        val instance = ImagePreviewConfig()
    }
}
