package com.zalnonex.jinshiyun.ui.user

import com.blankj.utilcode.util.GsonUtils
import com.zalnonex.jinshiyun.http.api.response.PlatformConfigRep
import com.zalnonex.jinshiyun.http.constant.CONFIG_DATA
import com.zalnonex.jinshiyun.utils.MMKVUtil

/**
 * The platform configuration from the server (ad switches and ids, links, the camera SDK app
 * credentials...). It is stored exactly as received: every value stays Base64-encoded, as the
 * server sends it, and callers decode the fields they read with Base64Decoder. Kept in memory and
 * as JSON in MMKV under CONFIG_DATA, so the last configuration is known before the next request
 * returns.
 *
 * Kotlin callers use both `configInfo` and `getConfigInfo()`; the property's JVM getter is renamed
 * so the two do not clash.
 */
object ConfigManager {

    private var mConfig: PlatformConfigRep? = null
    /**
     * Separates "not read yet" from "read, nothing stored", so storage is read once even when it
     * is empty.
     */
    private var mLoaded = false

    @get:JvmName("configInfoValue")
    val configInfo: PlatformConfigRep?
        get() = getConfigInfo()

    fun getConfigInfo(): PlatformConfigRep? {
        if (!mLoaded) {
            val json = MMKVUtil.getString(CONFIG_DATA)
            // An empty string means nothing was saved, and Gson is not called.
            mConfig = if (json.isEmpty()) null else GsonUtils.fromJson(json, PlatformConfigRep::class.java)
            mLoaded = true
        }
        return mConfig
    }

    fun saveConfigInfo(config: PlatformConfigRep) {
        mConfig = config
        // Marking it loaded keeps a later getConfigInfo from replacing this config with the stored
        // copy.
        mLoaded = true
        MMKVUtil.putString(CONFIG_DATA, GsonUtils.toJson(config))
    }
}
