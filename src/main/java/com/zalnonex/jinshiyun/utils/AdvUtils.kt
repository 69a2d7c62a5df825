package com.zalnonex.jinshiyun.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.model.adv.HomeAdvBean

/**
 * Opens the target of a home advert (banner, floating advert or common dialog).
 */
object AdvUtils {

    /**
     * The target is the advert's turnToUrl: an app route (starting with "/", e.g.
     * "/share/activity/share_manager") is opened through ARouter; anything else is opened as a web
     * page titled with the advert's name. Nothing happens without a context, an advert or a URL.
     */
    fun advClick(context: Context?, adv: HomeAdvBean?) {
        if (context == null || adv == null) return
        // Gson may leave the non-null Kotlin field null when the server omits it.
        val url = adv.turnToUrl.orEmpty().trim()
        if (url.isEmpty()) return
        LogUtils.d("AdvUtils", "advClick", adv.name, url)
        if (url.startsWith("/")) {
            ARouter.getInstance().build(url).navigation()
        } else {
            WebViewActivity.start(context, url, adv.name)
        }
    }
}
