package com.zalnonex.jinshiyun.ui.user

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.zalnonex.jinshiyun.http.constant.USER_INFO_DATA
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.utils.MMKVUtil

/**
 * The logged-in session: the token and, once queried, the profile. Kept in memory and as JSON in
 * MMKV under USER_INFO_DATA, so it survives a restart. Logged in means a non-empty token is saved.
 *
 * Kotlin callers read the members both as properties (`userInfo`, `isLogin`, `userLiveData`) and
 * through getter calls (`getUserInfo()`, `isLogin()`, `getUserLiveData()`); both forms return the
 * same state. The properties' JVM getters are renamed so the two forms do not clash.
 */
object UserInfoManager {

    private var mUser: User? = null
    /**
     * Separates "not read yet" from "read, nobody stored", so storage is read once even when it is
     * empty.
     */
    private var mLoaded = false

    private val mUserLiveData = MutableLiveData<User>()

    @get:JvmName("userInfoValue")
    val userInfo: User?
        get() = getUserInfo()

    fun getUserInfo(): User? {
        if (!mLoaded) {
            mUser = readStored()
            mLoaded = true
        }
        return mUser
    }

    @get:JvmName("isLoginValue")
    val isLogin: Boolean
        get() = isLogin()

    /**
     * A missing user, a null token and an empty token all count as logged out.
     */
    fun isLogin(): Boolean = !getUserInfo()?.token.isNullOrEmpty()

    /**
     * Carries the user after every save (and after init); null after clearUserInfo.
     */
    @get:JvmName("userLiveDataValue")
    val userLiveData: MutableLiveData<User>
        get() = mUserLiveData

    fun getUserLiveData(): MutableLiveData<User> = mUserLiveData

    /**
     * Reloads the saved user and publishes it to userLiveData.
     */
    fun init() {
        mUser = readStored()
        // Rereads storage even when already loaded, replacing what memory held.
        mLoaded = true
        publish(mUser)
    }

    fun saveUserInfo(user: User) {
        mUser = user
        mLoaded = true
        MMKVUtil.putString(USER_INFO_DATA, GsonUtils.toJson(user))
        publish(user)
    }

    fun clearUserInfo() {
        mUser = null
        // Marked loaded so getUserInfo returns null without reading storage again.
        mLoaded = true
        MMKVUtil.remove(USER_INFO_DATA)
        publish(null)
    }

    private fun readStored(): User? {
        val json = MMKVUtil.getString(USER_INFO_DATA)
        if (json.isEmpty()) return null
        return GsonUtils.fromJson(json, User::class.java)
    }

    private fun publish(user: User?) {
        // LiveData's setValue may only run on the main thread. Other threads use postValue, which
        // delivers later and keeps only the last value when several arrive before it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the value is set at once, so userLiveData.value holds the user
            // right after a save.
            mUserLiveData.value = user
        } else {
            mUserLiveData.postValue(user)
        }
    }
}
