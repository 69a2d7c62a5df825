/*
 * Base activity for the image preview that inflates the layout chosen by the subclass and reads
 * the shared preview config.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

abstract class NDBaseImageViewActivity : FragmentActivity() {

    val config by lazy { ImagePreviewConfig.getInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getlayoutId())

        // initView runs only when the shared list holds at least one image, and otherwise the
        // layout is shown without initialisation.
        if (config.mListData != null && config.mListData!!.isNotEmpty()) {
            initView()
        }
    }

    /**
     * 布局文件
     */
    abstract fun getlayoutId(): Int

    /**
     * view的初始化
     */
    abstract fun initView()
}
