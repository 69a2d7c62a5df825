/*
 * Adds a JSON content type, the logged-in user's token when it is non-empty, and a language tag to
 * every outgoing request, then passes the rebuilt request on down the chain.
 */
package com.zalnonex.jinshiyun.http.interceptor

import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class HeaderInterceptor:Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request=chain.request()
        // addHeader appends rather than replaces, so a Content-type already set on the request
        // stays next to this one.
        val builder=request.newBuilder()
            .addHeader("Content-type","application/json; charset=utf-8")
        val token=UserInfoManager.getUserInfo()?.token
        if (!token.isNullOrEmpty()){
            builder.addHeader("token",token)
        }
        builder.addHeader("lang",getDefaultLanguage())
        return chain.proceed(builder.build())
    }

    /**
     * 获取默认语言
     */
    private fun getDefaultLanguage(): String {
        // Only an exact match with Locale.US gives en_US; any other default, such as Locale.UK,
        // falls back to zh_CN.
        var hl = "zh_CN"
        val local = Locale.getDefault()
        if (local == Locale.US) {
            hl = "en_US"
        } else if (local == Locale.SIMPLIFIED_CHINESE) {
            hl = "zh_CN"
        }
        return hl
    }
}
