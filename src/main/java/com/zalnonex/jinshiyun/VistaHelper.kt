package com.zalnonex.jinshiyun

import android.app.Application
import com.manager.XMFunSDKManager
import com.utils.Base64Decoder
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.utils.ActivityManager

/**
 * App-wide set-up and the Application handle for code without a Context. init must run first
 * (VistaApplication.onCreate); reading the application before that throws
 * UninitializedPropertyAccessException.
 */
object VistaHelper {

    private lateinit var mApplication: Application

    /**
     * Kotlin callers use both `application` and `getApplication()`; the property's JVM getter is
     * renamed so the two do not clash, and Java keeps `getApplication()`.
     */
    @get:JvmName("application")
    val application: Application
        get() = mApplication

    fun getApplication(): Application = mApplication

    /**
     * Chooses the HTTP log level in HttpManager.
     */
    var isDebug: Boolean = false
        private set

    /**
     * Keeps the application and starts tracking activities in ActivityManager.
     */
    fun init(app: Application, isDebug: Boolean) {
        mApplication = app
        this.isDebug = isDebug
        // Each call adds another registration, so a second init would make ActivityManager receive
        // every lifecycle event twice.
        app.registerActivityLifecycleCallbacks(ActivityManager)
    }

    /**
     * Sets up the camera SDK's cloud platform with the app credentials from the server
     * configuration (APP_UUID, AppKey, AppSecret, moveCard, each Base64-encoded as the server sends
     * them). Does nothing while no configuration has been saved; SplashActivity calls it after the
     * configuration request succeeded.
     */
    fun initXMFunManager() {
        // Returns before touching mApplication, so without a saved configuration this does nothing
        // even before init.
        val config = ConfigManager.configInfo ?: return
        // A null SDK instance skips set-up without error. moveCard falls back to 0 when it decodes
        // to null or to non-numeric text; " 12 " gives 12.
        XMFunSDKManager.getInstance()?.initXMCloudPlatform(
            mApplication,
            Base64Decoder.decode(config.APP_UUID),
            Base64Decoder.decode(config.AppKey),
            Base64Decoder.decode(config.AppSecret),
            Base64Decoder.decode(config.moveCard)?.trim()?.toIntOrNull() ?: 0,
            true
        )
    }
}
