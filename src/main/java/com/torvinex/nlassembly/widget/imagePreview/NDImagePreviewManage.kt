/*
 * Fluent entry point for the preview. The with methods store a weak reference to the host
 * activity, setData, setPosition and addLoader write into the shared config, and show starts the
 * preview screen. The activity field is lateinit, so with must be called before show.
 */
package com.torvinex.nlassembly.widget.imagePreview

import android.app.Activity
import androidx.fragment.app.Fragment
import com.torvinex.nlassembly.widget.imagePreview.enitity.ImageInfo
import com.torvinex.nlassembly.widget.loader.ImageLoader
import java.lang.ref.WeakReference

/**
 * 图片预览
 * 入口，配置类
 */
class NDImagePreviewManage {

    private lateinit var mActivity: WeakReference<Activity>

    private val zoomConfig: ImagePreviewConfig by lazy { ImagePreviewConfig.instance }

    companion object {
        private var manage: NDImagePreviewManage? = null
        fun getInstance(): NDImagePreviewManage {
            // Creates the instance on the first call and returns that same one afterwards.
            if (manage == null) manage = NDImagePreviewManage()
            return manage!!
        }
    }

    fun with(activity: Activity): NDImagePreviewManage {
        // The weak reference lets the host activity be collected while this singleton stays alive.
        mActivity = WeakReference(activity)
        return this
    }

    fun with(fragment: Fragment): NDImagePreviewManage {
        mActivity = WeakReference(fragment.requireActivity())
        return this
    }

    /**
     * 设置展示数据
     *
     * @param mListData 展示数据
     */
    fun setData(mListData: List<ImageInfo>): NDImagePreviewManage {
        zoomConfig.mListData = mListData
        return this
    }

    /**
     * 设置展示位置
     *
     * @param position 位置
     */
    fun setPosition(position: Int): NDImagePreviewManage {
        zoomConfig.mPosition = position
        return this
    }

    /**
     * 设置图片加载器
     *
     */
    fun addLoader(loader: ImageLoader): NDImagePreviewManage {
        zoomConfig.mLoader = loader
        return this
    }

    fun show() {
        try {
            // If the activity has been collected, requireNotNull throws IllegalArgumentException,
            // which is caught and printed, so nothing opens.
            requireNotNull(mActivity.get()).apply {
                NDImageViewActivity.start(this)
                // Passing 0 for both animations turns off the window transition.
                overridePendingTransition(0, 0)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }


}
