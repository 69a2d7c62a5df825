/*
 * Holds two lazily built API clients, one on the primary host and one on the alternate host, and
 * picks between them on every read of currentApi using the stored useNewUrl flag, which defaults
 * to false.
 */
package com.zalnonex.jinshiyun.http.manager

import com.zalnonex.jinshiyun.http.api.ApiInterface
import com.tencent.mmkv.MMKV

object ApiManager {
    val api: ApiInterface by lazy { HttpManager.create(ApiInterface::class.java) }
    val dnsApi: ApiInterface by lazy { HttpManager.createNew(ApiInterface::class.java) }
    val currentApi: ApiInterface get() {
        return if (MMKV.defaultMMKV().getBoolean("useNewUrl", false)) {
            dnsApi
        } else {
            api
        }
    }
}
