package com.zalnonex.jinshiyun.utils

object FileUtil {

    /**
     * The last path segment of a URL, without query or fragment, e.g.
     * "https://host/app/v2.apk?sign=1" gives "v2.apk".
     */
    @JvmStatic
    fun getNameFromUrl(url: String): String =
        url.substringBefore('#').substringBefore('?').trimEnd('/').substringAfterLast('/')
}
