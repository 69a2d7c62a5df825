package com.zalnonex.jinshiyun.utils

import android.content.Context

object StatusBarSettingHelper {

    /**
     * The system status bar height in pixels, or the UI kit's default height when the platform
     * does not define one.
     */
    fun getStatusBarHeight(context: Context): Int =
        com.torvinex.nlassembly.kotlin.getStatusBarHeight(context)
}
