package com.zalnonex.jinshiyun.utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {

    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    /**
     * True when the Alipay app is installed.
     */
    @JvmStatic
    fun isAlipayInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Cuts [s] to at most [maxLength] characters; with [ellipsis] a cut text ends in "...". Null
     * gives "".
     */
    @JvmStatic
    fun subStringLength(s: String?, maxLength: Int, ellipsis: Boolean): String {
        if (s == null) return ""
        if (s.length <= maxLength) return s
        val cut = s.substring(0, maxLength)
        return if (ellipsis) "$cut..." else cut
    }
}
