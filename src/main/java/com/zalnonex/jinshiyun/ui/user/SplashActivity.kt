/*
 * Runs the launch screen. On first launch it gates everything behind a privacy consent dialog,
 * then loads remote app configuration, and decoded config flags decide whether a splash ad is
 * shown through TTAdManagerHolder or goHome runs at once. goHome sends a logged-in user through
 * getSchemePage(2) and otherwise opens one-key phone login, whose result comes back as
 * LiveEventBus events observed in initView. getSchemePage builds a push payload from the intent
 * extra or a deep-link URI, and paramNotify turns it into navigation. Its type argument is 1 when
 * MainActivity is already in the stack and 2 when arriving from goHome, and it decides whether the
 * home route must be opened as well. The MMKV store and the current splash ad are shared across
 * these steps, and onDestroy releases the ad.
 */
package com.zalnonex.jinshiyun.ui.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.viewModels
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.TTAdManagerHolder
import com.zalnonex.jinshiyun.VistaHelper
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.databinding.ActivitySplashBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.helper.PushHelper
import com.zalnonex.jinshiyun.http.error.ERROR
import com.zalnonex.jinshiyun.model.common.NotifyPushBean
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.activity.MainActivity
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.PhoneNumberAuthUtils
import com.zalnonex.jinshiyun.utils.StatusBarUtils
import com.zalnonex.jinshiyun.utils.UIUtils
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.tencent.mmkv.MMKV
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import com.utils.Base64Decoder
import java.io.Serializable
import java.net.URLDecoder
import java.util.HashMap

/**
 * Each exit path from this screen ends in finish() once routing is decided, so the splash never
 * stays under the pages it opens.
 */
class SplashActivity : BaseDataBindingActivity<ActivitySplashBinding>() {
    companion object {
        /**
         * Entry point used for notification clicks: the payload travels as the "notifyPushBean"
         * extra and is read back in getSchemePage.
         */
        fun start(context: Context, notifyPushBean: NotifyPushBean) {
            LogUtils.d("SplashActivity", "MyNotify", "start")
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("notifyPushBean", notifyPushBean as Serializable)
            // The caller's context may not be an Activity, and starting an Activity from such a
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val mViewModel by viewModels<LoginViewModel>()

    /**
     * Set only after a splash ad renders successfully; onDestroy uses it to release the ad's
     * mediation resources, and it stays null when no ad was shown.
     */
    private var mCsjSplashAd: CSJSplashAd? = null
    /**
     * Default MMKV instance, holding the "isAgreePrivacy" consent flag and the "useNewUrl" retry
     * flag written here.
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }
    /**
     * Both listeners are created together in initListeners; the interaction listener is attached
     * to the ad only in onSplashRenderSuccess.
     */
    private var mCSJSplashInteractionListener: CSJSplashAd.SplashAdListener? = null
    private var mCSJSplashAdListener: TTAdNative.CSJSplashAdListener? = null

    override fun initView() {
        LogUtils.d("SplashActivity", "MyNotify", "initView")
        // When MainActivity already exists, the app is running, so only the incoming notification
        // or link is handled, with type 1, and no config, ad or login flow runs.
        if (ActivityManager.isActivityExistsInStack(MainActivity::class.java)) {
            LogUtils.d("SplashActivity", "MyNotify", "main已经打开过")
            getSchemePage(1)
            return
        } else {
            // Consent is checked first: getConfig runs only after the user accepts the privacy
            // dialog, or at once when the flag was stored on an earlier launch.
            if (!mmkv.decodeBool("isAgreePrivacy")) {
                showPrivacyDialog {
                    getConfig()
                }
            } else {
                getConfig()
            }
            // Both observers are bound to this activity's lifecycle. The login event carries a
            // String that is handed to getCurrentPhoneNumber, and only its success callback opens
            // the home route and calls finishOtherActivity with MainActivity.
            val liveEventBus = LiveEventBus.get<String>("event_phone_auth_login")
            liveEventBus.observe(this) {
                mViewModel.getCurrentPhoneNumber(it, success = {
                    // 登录成功
                    ARouter.getInstance().build("/main/activity/home").navigation()
                    ActivityManager.finishOtherActivity(MainActivity::class.java)
                })
            }
            // Backing out of the phone login page posts this event, which closes the splash as
            // well.
            val liveEventBus2 = LiveEventBus.get<Any>("event_phone_auth_back")
            liveEventBus2.observe(this) {
                finish()
            }
        }
    }

    private fun getConfig() {
        // The phone login UI is configured before the config request, so it is ready if the flow
        // later reaches oneKeyLogin.
        PhoneNumberAuthUtils.setUIConfig(this)
        // 获取应用信息
        mViewModel.getConfig { isSuccess, code ->
            LogUtils.d("SplashActivity", "TTAdManagerHolder", "获取应用信息：$isSuccess")
            if (isSuccess) {
                configSuccess()
            } else {
                // On failure the error code is passed on so the dialog can tell an unknown-host
                // error apart from any other failure.
                showConfigDialog(code)
            }
        }
    }

    private fun configSuccess() {
        // Runs only after config has loaded successfully, before any ad or home routing.
        VistaHelper.initXMFunManager()
        LogUtils.d(
            "SplashActivity",
            "TTAdManagerHolder",
            "广告是否播放：" + Base64Decoder.decode(ConfigManager.configInfo?.jsyGromoreAndroidIsOpen)
        )
        // The config field is Base64-encoded and decoded before comparison; only the decoded value
        // "1" starts the ad SDK, and any other value, including a missing field, goes straight to
        // goHome.
        if (Base64Decoder.decode(ConfigManager.configInfo?.jsyGromoreAndroidIsOpen) == "1") {
            getSpLashAd()
        } else {
            goHome()
        }
    }

    private fun showConfigDialog(code: Int) {
        // Picks the message by error code: ERROR.UNKNOW_HOST gets its own text and every other
        // code shares the general config error text.
        val str = if (code == ERROR.UNKNOW_HOST.code) {
            R.string.config_error_host.strings()
        } else {
            R.string.config_error.strings()
        }
        NDDialog.Builder(supportFragmentManager)
            .NDDialogType(1)
            .message(str)
            .setCancelable(false)
            .setCancelableOutside(false)
            .positiveButton(R.string.device_status_no_login_btn.strings()) { view, dialog ->
                dialog.dismissDialog()
                // For an unknown-host error the dialog stores "useNewUrl" as true and retries
                // getConfig, so the retry can loop until config loads. Any other error closes all
                // activities through ActivityManager.
                if (code == ERROR.UNKNOW_HOST.code) {
                    mmkv.putBoolean("useNewUrl", true)
                    getConfig()
                } else {
                    ActivityManager.finishAllActivity {

                    }
                }
            }.create().show()
    }

    /**
     * TTAdManagerHolder is initialised before start, and the three callbacks decide the next step.
     * Success and reinitialisation apply the same check, where a decoded splash flag of "10" loads
     * an ad and anything else goes home; failure to start always goes home.
     */
    private fun getSpLashAd() {
        TTAdManagerHolder.init(this)
        TTAdManagerHolder.start(this@SplashActivity,
            onSuccessCall = {
                LogUtils.d(
                    "SplashActivity",
                    "TTAdManagerHolder",
                    "是否加载开屏广告：${Base64Decoder.decode(ConfigManager.configInfo?.jsyGromoreAndroidSplashIsOpen)}"
                )
                if (Base64Decoder.decode(ConfigManager.configInfo?.jsyGromoreAndroidSplashIsOpen) == "10") {
                    loadAndShowSplashAd()
                } else {
                    goHome()
                }
            }, onFailCall = {
                goHome()
            }, onReinitializeCall = {
                if (Base64Decoder.decode(ConfigManager.configInfo?.jsyGromoreAndroidSplashIsOpen) == "10") {
                    loadAndShowSplashAd()
                } else {
                    goHome()
                }
            })
    }

    /**
     * Common exit of the config and ad flow: after the ad closes or fails, or when ads are off,
     * this picks home routing or login.
     */
    private fun goHome() {
        if (UserInfoManager.isLogin()) {
            // The token itself is never logged, only whether it is null, masked as "***".
            LogUtils.d(
                "SplashActivity",
                "token:" + if (UserInfoManager.userInfo?.token == null) "null" else "***"
            )
            // User state is initialised before getSchemePage(2), which may send the user ID and
            // other payload fields to the home route.
            UserInfoManager.init()
            LogUtils.d("SplashActivity", "MyNotify", "main未打开过")
            getSchemePage(2)
        } else {
            LogUtils.d("SplashActivity", "MyNotify", "用户未登录")
            oneKeyLogin()
        }
    }

    private fun loadAndShowSplashAd() {
        val config = ConfigManager.configInfo
        LogUtils.d(
            "SplashActivity",
            "TTAdManagerHolder",
            "开屏广告ID：${Base64Decoder.decode(config?.jsyGromoreAndroidSplashId)}"
        )
        // The ad slot ID comes from the same Base64-decoded config as the on/off flags.
        val codeId = Base64Decoder.decode(config?.jsyGromoreAndroidSplashId)
        // The requested image size is the current pixel size of the flSplash container, which is
        // where the rendered ad view is later placed.
        val adSlot = AdSlot.Builder().setCodeId(codeId)
            .setImageAcceptedSize(mBinding.flSplash.width, mBinding.flSplash.height)
            .build()
        val mTTAdNative: TTAdNative = TTAdManagerHolder.get().createAdNative(this)
        // Must run before loadSplashAd, because the listener field is read at the call; called
        // afterwards, the load would receive null.
        initListeners()
        // 加载超时 3500ms
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500)
    }

    private fun initListeners() {
        mCSJSplashAdListener = object : TTAdNative.CSJSplashAdListener {
            // Nothing is shown on load; the view is attached only once rendering succeeds.
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
            }

            // A load failure, including the 3500 ms timeout, falls through to goHome so startup
            // continues without an ad.
            override fun onSplashLoadFail(csjAdError: CSJAdError) {
                LogUtils.d(
                    "SplashActivity",
                    "TTAdManagerHolder",
                    "splash load fail, errCode: " + csjAdError.code + ", errMsg: " + csjAdError.msg
                )
                goHome()
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                LogUtils.d(
                    "SplashActivity",
                    "TTAdManagerHolder",
                    "splash 广告加载成功：splash render success"
                )
                // The rendered ad is kept so onDestroy can release it, and the interaction
                // listener is attached here so closing the ad leads to goHome.
                mCsjSplashAd = csjSplashAd
                csjSplashAd.let {
                    it.setSplashAdListener(mCSJSplashInteractionListener)
                }
                val view = csjSplashAd.splashView
                // The ad view is detached from any previous parent first, because Android throws
                // IllegalStateException when a view that already has a parent is added; the
                // container is also cleared of earlier content.
                UIUtils.removeFromParent(view)
                mBinding.flSplash.removeAllViews()
                mBinding.flSplash.addView(view)
            }

            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
                // A render failure also continues to goHome, so a failed ad never blocks startup.
                goHome()
                LogUtils.d(
                    "SplashActivity",
                    "TTAdManagerHolder",
                    "splash render fail, errCode: " + csjAdError.code + ", errMsg: " + csjAdError.msg
                )
            }
        }

        mCSJSplashInteractionListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                LogUtils.d(
                    "SplashActivity",
                    "TTAdManagerHolder",
                    "splash show"
                )
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                LogUtils.d(
                    "SplashActivity",
                    "TTAdManagerHolder",
                    "splash click"
                )
            }

            // Closing the ad is the normal hand-off from the ad to home routing; show and click
            // events are only logged.
            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                LogUtils.d(
                    "SplashActivity",
                    "TTAdManagerHolder",
                    "splash close"
                )
                goHome()
            }
        }
    }

    /**
     * 一键登录
     */
    private fun oneKeyLogin() {
        // Opens the phone-number login page; its outcome arrives through the LiveEventBus events
        // observed in initView.
        PhoneNumberAuthUtils.gotoLogin(this)
    }

    /**
     * block runs only after the user taps confirm, and declining closes the splash. The dialog
     * cannot be cancelled, so one of the two buttons must be used.
     */
    private fun showPrivacyDialog(block: () -> Unit) {
        NDDialog.Builder(supportFragmentManager)
            .NDDialogType(3)
            .layoutRes(R.layout.layout_privacy_dialog)
            .setCancelable(false)
            .setOnBindViewListener { view, dialog ->
                val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                // Declining consent closes the app's entry screen without storing the flag, so the
                // dialog appears again on the next launch.
                tvCancel.setOnClickListener {
                    dialog.dismiss()
                    finish()
                }
                val privacyContent = view.findViewById<TextView>(R.id.privacy_content)
                // LinkMovementMethod is required for the ClickableSpans below to receive taps.
                privacyContent.movementMethod = LinkMovementMethod.getInstance()
                // The text is built as hint1, agreement 1, agreement_0, agreement 2, hint2. Each
                // agreement name gets a colour span over its whole length and a clickable span
                // over its last six characters.
                val spannable = SpannableStringBuilder()
                spannable.append(R.string.input_dialog_privacy_hint1.strings())
                val agreement1Span =
                    ForegroundColorSpan(R.color.colorPrimary.colors())
                // start records where the agreement text begins, so the colour span covers exactly
                // the text appended next.
                var start = spannable.length
                spannable.append(R.string.login_agreement_1.strings())
                spannable.setSpan(
                    agreement1Span,
                    start,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        WebViewActivity.start(
                            this@SplashActivity,
                            R.string.login_agreement_service.strings(),
                            R.string.login_agreement_service_title.strings()
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = R.color.colorPrimary.colors()
                        ds.isUnderlineText = false //去除超链接的下划线
                    }
                }, spannable.length - 6, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(R.string.login_agreement_0.strings())
                val agreement2Span =
                    ForegroundColorSpan(R.color.colorPrimary.colors())
                // start is reset to the new end so the second colour span covers only agreement 2.
                start = spannable.length
                spannable.append(R.string.login_agreement_2.strings())
                spannable.setSpan(
                    agreement2Span,
                    start,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        WebViewActivity.start(
                            this@SplashActivity,
                            R.string.login_agreement_privacy.strings(),
                            R.string.login_agreement_privacy_title.strings()
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = R.color.colorPrimary.colors()
                        ds.isUnderlineText = false //去除超链接的下划线
                    }
                }, spannable.length - 6, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(R.string.input_dialog_privacy_hint2.strings())
                privacyContent.text = SpannedString(spannable)
                val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
                // Confirming stores consent before the push SDKs (PushHelper and JPushInterface)
                // are initialised, and only then continues into block, which is getConfig from
                // initView.
                tvConfirm.setOnClickListener {
                    dialog.dismiss()
                    mmkv.encode("isAgreePrivacy", true)
                    PushHelper.init(applicationContext)
                    JPushInterface.init(applicationContext)
                    block.invoke()
                }
            }
            .create()
            .show()
    }

    /**
     * Resolves a notification payload from the intent extra first, then from the intent's data
     * URI. type 2 means the home route must be opened by this screen, and type 1 means
     * MainActivity is already running.
     */
    private fun getSchemePage(type: Int) {
        var notifyPushBean: NotifyPushBean? = null
        // A missing extra throws and is caught, as is a value of another type, so notifyPushBean
        // stays null and the URI branch is tried.
        try {
            notifyPushBean =
                (intent.getSerializableExtra("notifyPushBean") ?: throw NullPointerException(
                    "null cannot be cast to non-null type com.zalnonex.jinshiyun.model.common.NotifyPushBean"
                )) as NotifyPushBean
        } catch (e: Exception) {
            LogUtils.d("SplashActivity", "MyNotify", "解析失败")
        }
        LogUtils.d("SplashActivity", "MyNotify", "getSchemePage")

        // A payload with a null notifyType is treated as absent and falls back to the deep-link
        // URI.
        if (notifyPushBean?.notifyType != null) {
            LogUtils.d("SplashActivity", "MyNotify", "notifyType:${notifyPushBean.notifyType}")
            paramNotify(notifyPushBean, type)
            finish()
        } else {
            val uri: Uri? = this.intent.data
            if (uri != null) {
                LogUtils.d("SplashActivity", "MyNotify", "uri != null")
                LogUtils.d("SplashActivity", "MyNotify", uri.toString())
                // Each callback ends with finish(). onInstall, onError and links with another path
                // or no query only open home when type is 2.
                MobclickLink.handleUMLinkURI(this, uri, object : UMLinkListener {
                    override fun onLink(path: String?, query_params: HashMap<String, String>?) {
                        LogUtils.d("SplashActivity", "MyNotify", "onLink")
                        // Only the "/app/splashActivity" path is treated as a notification link;
                        // its query parameters are mapped onto a NotifyPushBean.
                        if (!path.isNullOrEmpty() && path == "/app/splashActivity") {
                            LogUtils.d("SplashActivity", "MyNotify", "path：$path")
                            if (!query_params.isNullOrEmpty()) {
                                LogUtils.d("SplashActivity", "MyNotify", "query_params：$query_params")
                                val notifyType: String = getSchemeReset(query_params["notifyType"])
                                LogUtils.d("SplashActivity", "MyNotify", "notifyType：$notifyType")
                                val userId: String = getSchemeReset(query_params["userId"])
                                // webLink is URL-decoded after normalising; a missing or "0" value
                                // becomes "", and decoding "" yields "".
                                val webURLDecoder: String =
                                    URLDecoder.decode(getSchemeReset(query_params["webLink"]), "UTF-8")
                                LogUtils.d("SplashActivity", "MyNotify", "webURLDecoder：$webURLDecoder")
                                val deviceId: String = getSchemeReset(query_params["deviceId"])
                                val bean: NotifyPushBean =
                                    NotifyPushBean(
                                        notifyType,
                                        deviceId,
                                        webURLDecoder,
                                        userId
                                    )
                                paramNotify(bean, type)
                            } else if (type == 2) {
                                ARouter.getInstance().build("/main/activity/home")
                                    .navigation()
                            }
                        } else if (type == 2) {
                            ARouter.getInstance().build("/main/activity/home")
                                .navigation()
                        }
                        finish()
                    }

                    override fun onInstall(
                        stringHashMap: HashMap<String?, String?>?,
                        uri: Uri?
                    ) {
                        LogUtils.d("SplashActivity", "MyNotify", "onInstall")
                        if (type == 2) {
                            ARouter.getInstance().build("/main/activity/home")
                                .navigation()
                        }
                        finish()
                    }

                    override fun onError(s: String?) {
                        LogUtils.d("SplashActivity", "MyNotify", "onError")
                        if (type == 2) {
                            ARouter.getInstance().build("/main/activity/home")
                                .navigation()
                        }
                        finish()
                    }
                })
            } else {
                LogUtils.d("SplashActivity", "MyNotify", "uri == null")
                if (type == 2) {
                    ARouter.getInstance().build("/main/activity/home").navigation()
                }
                finish()
            }
        }
    }

    /**
     * Normalises a query value: null and "0" both become "", and any other value, such as "42", is
     * returned unchanged.
     */
    private fun getSchemeReset(param: String?): String {
        if (param == null) {
            return ""
        }
        return if (param == "0") {
            ""
        } else {
            param
        }
    }

    /**
     * Checks run in order: not logged in means finish only; a payload for another user routes home
     * when type is 2, then finishes; otherwise the payload is forwarded.
     */
    private fun paramNotify(
        notifyPushBean: NotifyPushBean,
        type: Int,
    ) {
        if (UserInfoManager.isLogin()
                .not()
        ) {
            LogUtils.d("SplashActivity", "MyNotify", "账号未登录")
            finish()
            return
        }

        if (notifyPushBean.userId.isNullOrEmpty().not() && UserInfoManager.isLogin()) {
            // Compares the stored user ID as a string: a stored 123 matches "123", while a missing
            // ID becomes "null" and so mismatches any non-empty payload userId.
            if (UserInfoManager.userInfo?.userInfo?.userId.toString() != notifyPushBean.userId) {
                LogUtils.d("SplashActivity", "MyNotify", "账号已切换")
                if (type == 2) {
                    ARouter.getInstance().build("/main/activity/home").navigation()
                }
                finish()
                return
            }
        }

        // With type 2 the home route opens with all four payload fields as extras, so the target
        // page is reached from there; with type 1 the target page opens directly over the running
        // app.
        if (type == 2) {
            LogUtils.d("SplashActivity", "MyNotify", "type == 2 前往主页")
            ARouter.getInstance().build("/main/activity/home").withString(
                "notifyType",
                notifyPushBean.notifyType
            ).withString("userId", notifyPushBean.userId)
                .withString("webUrl", notifyPushBean.webUrl)
                .withString("deviceId", notifyPushBean.deviceId).navigation()
        } else {
            LogUtils.d("SplashActivity", "MyNotify", "type == 1 直接跳转对应页面")
            when (notifyPushBean.notifyType) {
                "1" -> {
                    notifyPushBean.webUrl?.let {
                        WebViewActivity.start(
                            this,
                            it, needH5Interactive = true
                        )
                    }
                }

                "2" -> {
                    // Type "2" opens home only when Build.MANUFACTURER equals that single value;
                    // on other devices nothing is opened.
                    if (Build.MANUFACTURER == "Xiaomi") {
                        ARouter.getInstance().build("/main/activity/home")
                            .navigation()
                    }
                }

                "3" -> {
                    // Opens the add-device page with group_id 0.
                    ARouter.getInstance().build("/main/activity/addDevice")
                        .withLong("group_id", 0L).navigation()
                }

                "4" -> {
                    LogUtils.d("SplashActivity", "MyNotify", "goDeviceContainerActivity")
                    // A type "4" payload without a device ID opens nothing.
                    if (!notifyPushBean.deviceId.isNullOrEmpty()) {
                        LogUtils.d(
                            "SplashActivity",
                            "MyNotify",
                            "通知devId：" + notifyPushBean.deviceId
                        )
                        val deviceIntent = DeviceContainerActivity.DeviceIntent()
                        deviceIntent.deviceId = notifyPushBean.deviceId
                        DeviceContainerActivity.start(
                            this,
                            deviceIntent,
                            true,
                            1,
                            ""
                        )
                    }
                }
                else -> {
                    LogUtils.d("SplashActivity", "MyNotify", "未知notifyType")
                }
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after the content view exists: the status bar becomes transparent with dark text
        // and icons.
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.changeStatusBarTextIconColor(this, true)
        val mContentView = findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        val mChildView = mContentView.getChildAt(0) as ViewGroup
        // Turning off fitsSystemWindows on the root child of the content frame lets the layout
        // extend under the transparent status bar; the cast expects that child to be a ViewGroup.
        mChildView.fitsSystemWindows = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a rendered ad is released; when no ad was shown the field is null and nothing is
        // done.
        mCsjSplashAd?.mediationManager?.destroy()
    }
}
