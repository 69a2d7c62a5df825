package com.zalnonex.jinshiyun.utils

/**
 * The app's logging entry point; it hands everything to utilcode's LogUtils, so its switch and
 * global tag (set in VistaApplication) apply. Several arguments are logged together, e.g.
 * d("SplashActivity", "TTAdManagerHolder", message).
 */
object LogUtils {

    fun d(vararg contents: Any?) {
        com.blankj.utilcode.util.LogUtils.d(*contents)
    }

    fun i(vararg contents: Any?) {
        com.blankj.utilcode.util.LogUtils.i(*contents)
    }
}
