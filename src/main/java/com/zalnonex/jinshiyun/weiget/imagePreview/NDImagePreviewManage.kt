/*
 * Builder-style entry point for the image preview. with() keeps a weak reference to the host
 * activity, and setData, setPosition and addLoader write into the shared ImagePreviewConfig.
 * show() then starts NDImageViewActivity, and with() must be called before show().
 */
package com.zalnonex.jinshiyun.weiget.imagePreview

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zalnonex.jinshiyun.weiget.imagePreview.enitity.ImageInfo
import com.torvinex.nlassembly.widget.loader.ImageLoader
import java.lang.ref.WeakReference

class NDImagePreviewManage {

    /**
     * If show runs before any with() call, it throws UninitializedPropertyAccessException, which
     * is outside the exception type that show catches.
     */
    private lateinit var mActivity: WeakReference<Activity>
    private val zoomConfig by lazy { ImagePreviewConfig.getInstance() }

    companion object {
        /**
         * Created on the first getInstance call and reused afterwards, so values set on the shared
         * config remain from one preview to the next.
         */
        private var manage: NDImagePreviewManage? = null

        fun getInstance(): NDImagePreviewManage {
            if (manage == null) {
                manage = NDImagePreviewManage()
            }
            return manage!!
        }
    }

    fun with(activity: Activity): NDImagePreviewManage {
        this.mActivity = WeakReference(activity)
        return this
    }

    fun with(fragment: Fragment): NDImagePreviewManage {
        this.mActivity = WeakReference(fragment.requireActivity())
        return this
    }

    fun setData(mListData: MutableList<ImageInfo>): NDImagePreviewManage {
        zoomConfig.mListData = mListData
        return this
    }

    fun setPosition(position: Int): NDImagePreviewManage {
        zoomConfig.mPosition = position
        return this
    }

    fun addLoader(loader: ImageLoader): NDImagePreviewManage {
        zoomConfig.mLoader = loader
        return this
    }

    fun show() {
        try {
            // requireNotNull throws IllegalArgumentException once the activity has been collected,
            // and the catch then only prints the stack trace, so no preview opens.
            requireNotNull(mActivity.get()).let {
                NDImageViewActivity.start(it)
                // Passing zero for both animation resources turns off the activity transition.
                it.overridePendingTransition(0, 0)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
