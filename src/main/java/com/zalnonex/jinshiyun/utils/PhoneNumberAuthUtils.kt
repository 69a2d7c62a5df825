/*
 * Wraps one shared PhoneNumberAuthHelper for one-tap phone login and passes its results to the
 * rest of the app. The helper is created when the object is first used, configured in init and
 * bound to mTokenResultListener. gotoLogin either requests a token or, when the environment check
 * fails, opens the ordinary login route. Results come back only through the listener, which posts
 * a token on "event_phone_auth_login", posts a back event on "event_phone_auth_back", or opens the
 * ordinary login route.
 */
package com.zalnonex.jinshiyun.utils

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.VistaHelper
import com.zalnonex.jinshiyun.ui.activity.LoginActivity
import com.zalnonex.jinshiyun.ui.login.BaseUIConfig
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.orhanobut.logger.Logger

object PhoneNumberAuthUtils {

    /**
     * Throws if getInstance returned null.
     */
    val phoneNumberAuth: PhoneNumberAuthHelper
        get() = mPhoneNumberAuthHelper!!

    fun setUIConfig(activity: FragmentActivity) {
        // Configuration is skipped when the environment check fails or the helper is null.
        if (mPhoneNumberAuthHelper?.checkEnvAvailable() == true){
            BaseUIConfig.init(activity, mPhoneNumberAuthHelper).configAuthPage()
        }
    }

    fun gotoLogin(activity: FragmentActivity) {
        // "!= true" covers both a failed check and a null helper; each opens the fallback route
        // with hasPhoneNumberAuth false and finishes the calling activity.
        if (mPhoneNumberAuthHelper?.checkEnvAvailable() != true){
            ARouter.getInstance().build("/login/activity/login")
                .withBoolean("hasPhoneNumberAuth", false)
                .navigation()
            activity.finish()
        }else{
            // The outcome is delivered later to mTokenResultListener, not returned here.
            mPhoneNumberAuthHelper?.getLoginToken(activity, 0)
        }
    }

    /**
     * The listener reads mPhoneNumberAuthHelper only when a callback fires, so it can be declared
     * above the helper.
     */
    private var mTokenResultListener: TokenResultListener = object : TokenResultListener {
        override fun onTokenSuccess(s: String) {   //拉起授权页成功或获取token成功,都是走此回调
            SysWaitDialog.dismiss()
            try {
                val tokenRet: TokenRet = TokenRet.fromJson(s)
                if ("600001" == tokenRet.code) {  //拉起授权页成功
                    Logger.d("唤起授权页成功：$s")
                    ActivityManager.finishActivity(LoginActivity::class.java)
                }
                if ("600000" == tokenRet.code) {   //获取token成功
                    Logger.d("获取token成功")
                    mPhoneNumberAuthHelper?.hideLoginLoading()

                    // The token is only published to observers of this key; nothing here sends it
                    // anywhere else.
                    LiveEventBus.get<String>("event_phone_auth_login").post(tokenRet.token)

                }
            } catch (e: Exception) {
                // Parse errors are only printed; the wait dialog has already been dismissed.
                e.printStackTrace()
            }
        }

        override fun onTokenFailed(s: String) {
            // The cleanup runs before parsing, so the loading state clears even if parsing throws.
            SysWaitDialog.dismiss()
            mPhoneNumberAuthHelper?.hideLoginLoading()
            try {
                val tokenRet = TokenRet.fromJson(s)
                // For "700000" a back event is posted only when no LoginActivity is in the stack;
                // any other code opens the ordinary login route.
                if ("700000" == tokenRet?.code) {
                    if (!ActivityManager.isActivityExistsInStack(LoginActivity::class.java)){
                        LiveEventBus.get<Boolean>("event_phone_auth_back").post(true)
                    }

                } else {
                    Logger.d("一键登录失败")
                    ARouter.getInstance().build("/login/activity/login")
                        .withBoolean("hasPhoneNumberAuth", false)
                        .navigation()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This sits after the try, so the auth page is closed on every failure path.
            mPhoneNumberAuthHelper?.quitLoginPage()
        }
    }

    /**
     * Initializers and init run in declaration order, so this must stay above init for the setup
     * calls to see a helper.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? =
        PhoneNumberAuthHelper.getInstance(VistaHelper.getApplication(), null)

    init {
        mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(false)//关闭日志输出
        mPhoneNumberAuthHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
        mPhoneNumberAuthHelper?.keepAuthPageLandscapeFullSreen(true)
        mPhoneNumberAuthHelper?.keepAllPageHideNavigationBar()
        mPhoneNumberAuthHelper?.expandAuthPageCheckedScope(true)
        // Every result requested by gotoLogin then reaches mTokenResultListener.
        mPhoneNumberAuthHelper?.setAuthListener(mTokenResultListener)
    }
}
