/*
 * Base preview screen that sets the subclass layout and then builds its views only when the shared
 * config holds at least one image.
 */
package com.torvinex.nlassembly.widget.imagePreview

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 *
 * 图片预览Activity
 */
abstract class NDBaseImageViewActivity : FragmentActivity() {

    val config: ImagePreviewConfig by lazy { ImagePreviewConfig.instance }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getlayoutId())
        val data = config.mListData
        // A null or empty list leaves the layout on screen with no views initialised.
        if (data?.isNotEmpty() == true) {
            initView()
        }
    }

    //获取布局
    abstract fun getlayoutId(): Int

    //初始化布局
    abstract fun initView()
}
