/*
 * Configures the gateway auth SDK's one-tap phone-number login page with a custom full-screen
 * portrait layout. configAuthPage first registers a listener for the SDK's own click events. It
 * then removes any earlier registered configs and picks an orientation, which it passes to
 * updateScreenSize. Next it registers the XML layout with a WeChat button and a phone-login
 * button, and last it sets all styling and the privacy alert through AuthUIConfig. mAuthHelper,
 * mActivity and the screen dimension fields come from BaseUIConfig, and the alert size is read
 * only after updateScreenSize has run.
 */
package com.zalnonex.jinshiyun.ui.login

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.drawables
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.activity.LoginActivity
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.ShareUtil
import com.zalnonex.jinshiyun.utils.SysToast
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import org.json.JSONException
import org.json.JSONObject

/**
 * Both constructor arguments are handed to BaseUIConfig; activity is also kept as a property so
 * its package name can be passed to the UI config.
 */
class CustomXmlConfig(
    val activity: FragmentActivity?, authHelper: PhoneNumberAuthHelper?
) : BaseUIConfig(activity, authHelper) {
    /**
     * Tag used by every Log.e call in the click listener.
     */
    private val TAG = "CustomXmlConfig"

    /**
     * Must be called before the auth page is shown, since it replaces the listener, the registered
     * layout and the UI config in one pass.
     */
    override fun configAuthPage() {
        // Result codes reported by the auth SDK for clicks on its own page
        mAuthHelper.setUIClickListener { code: String?, context: Context?, obj: String? ->
            var jsonObj: JSONObject? = null
            // The payload is parsed only when non-empty, so an empty or null obj leaves jsonObj
            // null.
            try {
                if (!TextUtils.isEmpty(obj)) {
                    jsonObj = JSONObject(obj)
                }
            } catch (exception: JSONException) {
                // Malformed JSON falls back to an empty object, so optBoolean and optString return
                // false and "" instead of throwing.
                jsonObj = JSONObject()
            }
            when (code) {
                "700000" -> {
                    // Closes the SDK page first and then finishes the hosting activity, leaving no
                    // login screen behind.
                    mAuthHelper.quitLoginPage()
                    mActivity.finish()
                }
                "700001" -> Log.e(TAG, "点击了授权页默认切换其他登录方式")
                "700002" -> jsonObj!!.optBoolean("isChecked")
                "700003" -> Log.e(
                    TAG,
                        "checkbox状态变为" + jsonObj!!.optBoolean("isChecked"))
                "700004" -> Log.e(
                    TAG, "点击协议，name: " + jsonObj!!.optString("name") + ", url: " + jsonObj.optString(
                        "url")
                )
                "700010" -> Log.e(
                    TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制"
                )
                "700011" -> Log.e(
                    TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制"
                )
                else -> {
                }
            }
        }
        // Clears all four kinds of registered config, privacy ones included, so only the layout
        // added below stays registered when this runs more than once.
        mAuthHelper.removeAuthRegisterXmlConfig()
        mAuthHelper.removeAuthRegisterViewConfig()
        mAuthHelper.removePrivacyAuthRegisterViewConfig()
        mAuthHelper.removePrivacyRegisterXmlConfig()
        // The same value goes to updateScreenSize and to setScreenOrientation, so the size
        // calculation and the page orientation agree.
        val orientation =
            if (Build.VERSION.SDK_INT == 26) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        updateScreenSize(orientation)
        mAuthHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder().setLayout(
                R.layout.layout_custom_full_port,
                object : AbstractPnsViewDelegate() {
                    // Runs when the SDK inflates layout_custom_full_port, which is the only place
                    // the custom buttons get their handlers.
                    override fun onViewCreated(view: View) {
                        view.findViewById<View>(R.id.auth_login_wx).onClick {
                            // WeChat login is gated on the SDK's privacy checkbox; when it is
                            // unchecked, a hint toast is shown and nothing else happens.
                            if (!mAuthHelper.queryCheckBoxIsChecked()) {
                                SysToast.showShort(strings(R.string.login_agreement_privacy_hint))
                            } else {
                                ShareUtil.wxLogin("wechat_login")
                            }
                        }
                        view.findViewById<View>(R.id.auth_login_phone).onClick{
                            // Any existing LoginActivity is finished before routing to the login
                            // screen with hasPhoneNumberAuth set to true, and the SDK page is
                            // closed last.
                            ActivityManager.finishActivity(LoginActivity::class.java)
                            ARouter.getInstance().build("/login/activity/login").withBoolean("hasPhoneNumberAuth", true).navigation()
                            mAuthHelper.quitLoginPage()
                        }
                    }
                }).build())
        // Sizes are truncated to Int. With a 700 dp by 360 dp screen, the height is 700 / 3.5 =
        // 200 and the width is 360 * 3 / 4.0 = 270.
        val privacyAlertHeight = (mScreenHeightDp / 3.5f).toInt()
        val privacyAlertWidth = (mScreenWidthDp * 3 / 4.0f).toInt()
        // Two app agreements are shown after the login_agreement prefix and joined by the two
        // connect texts, with vendor names wrapped in 《 》. Nav bar, logo and account switch are
        // hidden, and the default login button toast is off. The privacy alert is enabled with a
        // mask, a close button and auto-login, and is sized by the values computed above.
        mAuthHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne(strings(R.string.login_agreement_1),
                                  strings(R.string.login_agreement_service))
                .setAppPrivacyTwo(strings(R.string.login_agreement_2),
                                  strings(R.string.login_agreement_privacy))
                .setPrivacyBefore(strings(R.string.login_agreement))
                .setPrivacyConectTexts(arrayOf("、", strings(R.string.login_agreement_0)))
                .setPrivacyOperatorIndex(2).setPrivacyTextSize(13).setPrivacyOffsetY(393)
                .setProtocolGravity(Gravity.START).setProtocolAction("com.aliqin.mytel.protocolWeb")
                .setPackageName(activity?.packageName).setCheckedImgDrawable(drawables(R.drawable.ic_select_login_premission)).setCheckBoxWidth(12).setCheckBoxHeight(12)
                .setAppPrivacyColor(colors(R.color.color_5B5B5B), colors(R.color.colorPrimary))
                .setNavHidden(true).setLogoHidden(true).setLogBtnToastHidden(
                true).setSloganOffsetY(261).setSloganTextColor(
                colors(R.color.color_4889D1)).setSloganTextSize(13).setSwitchAccHidden(
                true).setLightColor(true).setWebViewStatusBarColor(Color.TRANSPARENT)
                .setStatusBarColor(Color.TRANSPARENT).setStatusBarUIFlag(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).setWebNavTextSizeDp(20).setNumberSizeDp(24)
                .setNumFieldOffsetY(221).setLogBtnText(strings(R.string.alarm_fast_login_btn_text)).setLogBtnOffsetY(324)
                .setLogBtnBackgroundDrawable(drawables(R.drawable.bg_login_shape)).setLogBtnHeight(50)
                .setNumberColor(Color.BLACK).setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                .setScreenOrientation(orientation).setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true).setPrivacyAlertMaskIsNeedShow(
                true).setPrivacyAlertAlignment(
                Gravity.CENTER).setPrivacyAlertCornerRadiusArray(intArrayOf(8, 8, 8, 8))
                .setPrivacyAlertMaskAlpha(0.5f).setPrivacyAlertCloseBtnShow(true)
                .setPrivacyAlertTitleContent(strings(R.string.input_dialog_privacy))
                .setPrivacyAlertTitleTextSize(17).setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentColor(
                colors(R.color.colorPrimary)).setPrivacyAlertContentBaseColor(
                Color.BLACK).setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertContentHorizontalMargin(15).setPrivacyAlertContentTextSize(14)
                .setPrivacyAlertBtnBackgroundImgDrawable(
                drawables(R.drawable.bg_privacy_alert_btn_shape)).setPrivacyAlertBtnHeigth(40)
                .setPrivacyAlertBtnWidth(75).setPrivacyAlertBefore(
                strings(R.string.input_dialog_privacy_hint1))
                .setPrivacyAlertEnd(strings(R.string.input_dialog_privacy_hint2))
                .setPrivacyAlertBtnContent(
                strings(R.string.input_dialog_agree)).setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnVerticalMargin(20).setPrivacyAlertWidth(
                privacyAlertWidth).setPrivacyAlertHeight(privacyAlertHeight).create())
    }
}
