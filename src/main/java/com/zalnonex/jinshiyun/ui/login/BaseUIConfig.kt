package com.zalnonex.jinshiyun.ui.login

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import kotlin.math.max
import kotlin.math.min

/**
 * Base of the one-click login page configurations: holds the host activity and the auth helper,
 * and the screen size in dp that page and dialog sizes are computed from.
 */
abstract class BaseUIConfig(activity: FragmentActivity?, authHelper: PhoneNumberAuthHelper?) {

    /**
     * Throws at construction when either argument is null. The parameters are nullable only so
     * callers can pass values straight through.
     */
    protected val mActivity: Activity = activity!!
    protected val mAuthHelper: PhoneNumberAuthHelper = authHelper!!

    protected var mScreenWidthDp: Int = 0
    protected var mScreenHeightDp: Int = 0

    /**
     * 配置授权页
     */
    abstract fun configAuthPage()

    /**
     * Fills mScreenWidthDp / mScreenHeightDp for the orientation the auth page will use; an
     * orientation that is neither portrait nor landscape keeps the current screen size.
     */
    protected fun updateScreenSize(authPageScreenOrientation: Int) {
        val metrics = mActivity.resources.displayMetrics
        // Pixels over density gives dp, truncated. For example, 1080 px at density 2.75 gives 392
        // dp.
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        val heightDp = (metrics.heightPixels / metrics.density).toInt()
        when (authPageScreenOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> {
                // The shorter side is taken as the width in every portrait orientation, so sizes
                // come out right even when computed while the screen is still landscape.
                mScreenWidthDp = min(widthDp, heightDp)
                mScreenHeightDp = max(widthDp, heightDp)
            }
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> {
                mScreenWidthDp = max(widthDp, heightDp)
                mScreenHeightDp = min(widthDp, heightDp)
            }
            else -> {
                mScreenWidthDp = widthDp
                mScreenHeightDp = heightDp
            }
        }
    }

    companion object {
        /**
         * 授权页配置（全屏竖屏自定义布局）
         */
        fun init(activity: FragmentActivity, authHelper: PhoneNumberAuthHelper?): BaseUIConfig {
            // Every caller gets the custom-XML full-screen portrait page.
            return CustomXmlConfig(activity, authHelper)
        }
    }
}
