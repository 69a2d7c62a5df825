/*
 * Wraps a single MMKV key-value store in a process-wide object so callers can read and write typed
 * values by key. init must run first: it starts the library with a Context and stores the default
 * instance in the lateinit field that every other method uses. Each typed put/get pair calls
 * checkInitialize first, so early use raises IllegalStateException with a readable message. Reads
 * fall back to fixed defaults for missing keys, and the userId and token properties read the
 * USER_ID and TOKEN keys through getString.
 */
package com.zalnonex.jinshiyun.utils

import android.content.Context
import com.tencent.mmkv.MMKV

object MMKVUtil {
    /**
     * Assigned only in init; reading it before then fails.
     */
    private lateinit var mmkv: MMKV

    // 初始化MMKV
    fun init(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }

    // 检查是否已初始化
    private fun checkInitialize() {
        // ::mmkv.isInitialized is how Kotlin tests a lateinit property without triggering
        // UninitializedPropertyAccessException.
        if (!::mmkv.isInitialized) {
            throw IllegalStateException("请先初始化MMKV")
        }
    }

    // keys
    private const val USER_ID = "USER_ID"

    private const val TOKEN = "TOKEN"


    /**
     * 删除指定key的数据
     */
    fun remove(key: String) {
        mmkv.remove(key)
    }

    /**
     * String 类型存储
     */
    fun putString(key: String, value: String) {
        checkInitialize()
        mmkv.putString(key, value)

    }

    /**
     * String 类型获取
     */
    fun getString(key: String): String {
        checkInitialize()
        // The elvis operator turns a null result into the same empty default, so the return type
        // stays non-null.
        return mmkv.getString(key, "") ?: ""
    }

    /**
     * int 类型存储
     */
    fun putInt(key: String, value: Int) {
        checkInitialize()
        mmkv.putInt(key, value)
    }

    /**
     * int 类型获取
     */
    fun getInt(key: String): Int {
        checkInitialize()
        return mmkv.getInt(key, 0)
    }

    /**
     * long 类型存储
     */
    fun putLong(key: String, value: Long) {
        checkInitialize()
        mmkv.putLong(key, value)
    }

    /**
     * long 类型获取
     */
    fun getLong(key: String): Long {
        checkInitialize()
        return mmkv.getLong(key, 0L)
    }

    /**
     * float 类型存储
     */
    fun putFloat(key: String, value: Float) {
        checkInitialize()
        mmkv.putFloat(key, value)
    }

    /**
     * float 类型获取
     */
    fun getFloat(key: String): Float {
        checkInitialize()
        return mmkv.getFloat(key, 0F)
    }


    /**
     * boolean 存储
     */
    fun putBoolean(key: String, value: Boolean) {
        checkInitialize()
        mmkv.putBoolean(key, value)
    }


    /**
     * boolean 类型获取
     */
    fun getBoolean(key: String): Boolean {
        checkInitialize()

        return mmkv.getBoolean(key, false)
    }


    /**
     * StringSet 存储
     */
    fun putStringSet(key: String, value: Set<String>) {
        checkInitialize()
        mmkv.putStringSet(key, value)
    }


    /**
     * StringSet 获取
     */
    fun getStringSet(key: String): Set<String>? {
        checkInitialize()
        // Unlike the other getters, a missing key returns null here rather than an empty set.
        return mmkv.getStringSet(key, null)
    }


    // ==================== Direct Storage (encode/decode) ====================

    fun encode(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun decode(key: String): String {
        return mmkv.decodeString(key) ?: ""
    }

    /**
     * 清除所有数据
     */
    fun clear() {
        mmkv.clearAll()
    }


    /**
     * 用户id
     */
    val userId: String
        get() {
            // Read again on every access, so it reflects the latest stored value.
            return getString(USER_ID)
        }

    val token: String
        get() {
            return getString(TOKEN)
        }


}
