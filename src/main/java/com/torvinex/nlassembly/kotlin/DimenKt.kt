/*
 * Converts dp and sp values to pixels and reads the status bar height, screen width and font line
 * height. The conversions use Resources.getSystem(), so they follow the device density, not any
 * per-context override. The screen width is cached in the top-level deviceWidth, which all callers
 * share.
 */
package com.torvinex.nlassembly.kotlin

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.DisplayMetrics
import com.torvinex.nlassembly.R

/**
 * toInt truncates, so with density 2.75, 3.dp is 8.25 and becomes 8.
 */
val Int.dp
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dp
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Int.dpF
    get() = (this * Resources.getSystem().displayMetrics.density).toFloat()

val Float.dpF
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * scaledDensity includes the user's font size setting, so sp values grow with it.
 */
val Int.sp
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()

val Int.spF
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toFloat()

@Deprecated("直接使用.dp", ReplaceWith("dp.dp", "com.torvinex.nlassembly.kotlin.dp"))
fun dp2px(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

@Deprecated("直接使用.dpF", ReplaceWith("dp.dpF", "com.torvinex.nlassembly.kotlin.dpF"))
fun dp2pxFloat(dp: Int): Float {
    return dp * Resources.getSystem().displayMetrics.density
}

@Deprecated("直接使用.dpF", ReplaceWith("dp.dpF", "com.torvinex.nlassembly.kotlin.dpF"))
fun dp2pxFloat(dp: Float): Float {
    return dp * Resources.getSystem().displayMetrics.density
}

/**
 * Prefers the platform's status_bar_height dimen. getIdentifier returns 0 when that dimen is
 * absent, and the library default is then used.
 */
fun getStatusBarHeight(mApplicationContent: Context): Int {
    val defaultHeight =
        mApplicationContent.resources.getDimensionPixelSize(R.dimen.nd_default_StatusBar_height)
    //资源ID
    val resourceId =
        mApplicationContent.resources.getIdentifier("status_bar_height", "dimen", "android")
    //获取不到用默认值
    return if (resourceId > 0) mApplicationContent.resources.getDimensionPixelSize(resourceId) else defaultHeight
}

/**
 * 正在运行的App屏幕宽度
 */
var deviceWidth = 0

/**
 * 获取屏幕宽度，未缓存时从Activity读取并缓存
 */
fun getDeviceWidth(activity: Activity): Int {
    // Only a value of zero or less triggers a read, so the first width read is kept unless
    // deviceWidth is reset to zero or less.
    if (deviceWidth <= 0) {
        val metrics = DisplayMetrics()
        val display = activity.windowManager
        display.defaultDisplay.getMetrics(metrics)
        deviceWidth = metrics.widthPixels
    }
    return deviceWidth
}

val Paint.fontLineHeight: Float
    get() {
        return this.fontMetrics.run {
            // top is negative, so bottom - top is the full glyph height, and leading adds the gap
            // between lines.
            bottom - top + leading
        }
    }
