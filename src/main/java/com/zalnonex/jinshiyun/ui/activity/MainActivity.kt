/*
 * Hosts the app's main screen: a bottom bar that swaps three lazily created fragments inside
 * main_fl, plus a store entry shown only when a decoded config flag equals "1". At startup,
 * initView routes any push payload from the launching intent, registers observers, reports the
 * push registration ID and starts the update check. The update result starts a chain of popups
 * through LoginViewModel LiveData: update prompt, then the share notice or coupon query, then the
 * coupon popup, then the common popup, then the low-storage tip. Push events that arrive later
 * through LiveEventBus go through the same paramNotify routing as intent extras.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.TTAdManagerHolder
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.databinding.ActivityMainBinding
import com.zalnonex.jinshiyun.ext.color
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.adv.HomeAdvDetailBean
import com.zalnonex.jinshiyun.model.common.CouponDialogBean
import com.zalnonex.jinshiyun.model.common.NotifyPushBean
import com.zalnonex.jinshiyun.push.DevPushService
import com.zalnonex.jinshiyun.ui.fragment.AlbumFragment
import com.zalnonex.jinshiyun.ui.fragment.DeviceFragment
import com.zalnonex.jinshiyun.ui.fragment.MineFragment
import com.zalnonex.jinshiyun.ui.popup.HomeCommonPopup
import com.zalnonex.jinshiyun.ui.popup.HomeCouponPopup
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.EventViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.updapte.NKDownloadManager
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.AdvUtils
import com.zalnonex.jinshiyun.utils.OSUtils
import com.zalnonex.jinshiyun.utils.ShareUtil
import com.zalnonex.jinshiyun.utils.StatusBarUtils
import com.zalnonex.jinshiyun.utils.StorageUtils
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.utils.UmEventUtils
import com.lxj.xpopup.XPopup
import com.manager.XMFunSDKManager
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.orhanobut.logger.Logger
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import com.utils.Base64Decoder

@Route(path = "/main/activity/home")
class MainActivity : BaseDataBindingActivity<ActivityMainBinding>() {

    /**
     * Each tab fragment stays null until its tab is first selected; after that the same instance
     * is only hidden and shown, never replaced.
     */
    private var homeFragment: DeviceFragment? = null
    private var albumFragment: AlbumFragment? = null
    private var mineFragment: MineFragment? = null

    /**
     * Both view models come from viewModels(), so they are scoped to this activity and keep their
     * LiveData across configuration changes.
     */
    private val mViewModel: LoginViewModel by viewModels()
    private val mEventViewModel: EventViewModel by viewModels()

    /**
     * Starts at 0, so the first back press always counts as a first press: any real clock minus 0
     * exceeds the 2000 ms window.
     */
    private var mLastBackClickTime = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is decoded before it is compared, so the raw config value is never compared
        // directly with "1".
        LogUtils.d("TTAdManagerHolder", "创建激励视频广告:${Base64Decoder.decode(ConfigManager.configInfo?.jsyGromoreAndroidIsOpen)}")
        //初始化激励视频广告实例
        if (Base64Decoder.decode(ConfigManager.configInfo?.jsyGromoreAndroidIsOpen) == "1") {
            // The ad instance is created only when the decoded flag is exactly "1"; any other
            // value, including a missing config, skips it.
            TTAdManagerHolder.createAdNative(this)
        }
    }

    /**
     * Routes one push payload to a screen, and is shared by intent extras in initView and the
     * LiveEventBus channel in initObserver. A non-empty payload userId must equal the logged-in
     * user's id as text. For example, payload "42" and user id 42 give "42" == "42", so routing
     * continues. A null user id becomes the text "null" and so mismatches.
     */
    private fun paramNotify(notifyPushBean: NotifyPushBean) {
        if (!UserInfoManager.isLogin) {
            LogUtils.d("MainActivity", "MyNotify", "账号未登录")
            return
        } else if (!notifyPushBean.userId.isNullOrEmpty() && UserInfoManager.isLogin && UserInfoManager.userInfo?.userInfo?.userId.toString() != notifyPushBean.userId) {
            LogUtils.d("MainActivity", "MyNotify", "账号已切换")
            return
        }

        val notifyType = notifyPushBean.notifyType
        LogUtils.d("MainActivity", "MyNotify", "notifyType：$notifyType")
        when (notifyType) {
            "1" -> {
                notifyPushBean ?: return
                // If webUrl is null, the elvis return leaves paramNotify before anything starts.
                WebViewActivity.start(this, notifyPushBean.webUrl ?: return, needH5Interactive = true)
            }
            "2" -> {
                // Only devices whose Build.MANUFACTURER matches this exact string navigate; on any
                // other device, type "2" does nothing.
                if (Build.MANUFACTURER == "Xiaomi") {
                    ARouter.getInstance().build("/main/activity/home")
                        .navigation()
                }
            }
            "3" -> {
                // group_id is always 0 when the add-device screen is opened from a push.
                ARouter.getInstance().build("/main/activity/addDevice")
                    .withLong("group_id", 0)
                    .navigation()
            }
            "4" -> {
                LogUtils.d("MainActivity", "MyNotify", "goDeviceContainerActivity")
                // A null or empty deviceId means type "4" opens nothing.
                notifyPushBean.deviceId?.let {
                    if (it.isNotEmpty()) {
                        LogUtils.d(
                            "MainActivity",
                            "MyNotify", "通知devId：${notifyPushBean.deviceId}"
                        )
                        DeviceContainerActivity.start(
                            this,
                            DeviceContainerActivity.DeviceIntent().apply { deviceId = it },
                            true,
                            1,
                            ""
                        )
                    }
                }
            }
            else -> {
                LogUtils.d("MainActivity", "MyNotify", "未知notifyType")
            }
        }
    }

    override fun initView() {
        LogUtils.d("MainActivity", "MyNotify", "initView")
        try {
            // The four extras are read even when notifyType is absent, but the bean is routed only
            // when notifyType is non-null.
            val notifyType = intent.getStringExtra("notifyType")
            val deviceId = intent.getStringExtra("deviceId")
            val webUrl = intent.getStringExtra("webUrl")
            val userId = intent.getStringExtra("userId")
            val notificaBean = NotifyPushBean(notifyType, deviceId, webUrl, userId)
            if (notifyType != null) {
                LogUtils.d("MainActivity", "MyNotify", notificaBean)
                paramNotify(notificaBean)
            } else {
                LogUtils.d("MainActivity", "MyNotify", "notifyType == null")
            }
        } catch (e: Exception) {
            LogUtils.d("MainActivity", "MyNotify", "解析失败")
        }
        //测试包提醒
        if (OSUtils.getChannelName() == "Dev") {
            SysToast.showShort("测试包")
        }
        // Store visibility is set before the animator check below reads isVisible.
        mBinding.radioStore.visibility = if (Base64Decoder.decode(ConfigManager.configInfo?.jsyMallIsOpen) == "1") View.VISIBLE else View.GONE
        // Selecting tab 0 here makes DeviceFragment the first fragment added to main_fl.
        selectFragment(0)

        // Rocks the store icon between -10 and 10 degrees. With 300 ms per run and repeatCount 10,
        // it runs 11 times, about 3300 ms. RESTART makes each repeat jump back to -10.
        val animator = ObjectAnimator.ofFloat(mBinding.ivStore, "rotation", -10f, 10f)
        animator.duration = 300
        animator.repeatCount = 10
        animator.repeatMode = ValueAnimator.RESTART
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Without this reset, the icon would stay tilted at 10 degrees, the value the
                    // last run ends on.
                    mBinding.ivStore.rotation = 0F
                }
            }
        )

        if (mBinding.radioStore.isVisible) { animator.start()}
        mBinding.radioHome.setOnClickListener { selectFragment(0) }
        mBinding.radioAlbum.setOnClickListener { selectFragment(1) }
        // The store button opens ShareUtil.toWxStore instead of a fragment, so tab indexes 0 to 2
        // map only to home, album and mine.
        mBinding.radioStore.setOnClickListener{ ShareUtil.toWxStore() }
        mBinding.radioMine.setOnClickListener { selectFragment(2) }

        // Observers are registered before initUpdate, so they are in place before the update check
        // can lead to getMainAdvConfig and its LiveData results.
        initObserver()
        //极光推送注册
        initJPush()
        //更新配置
        initUpdate()
        // The !! throws if getInstance returns null; otherwise it sets the SDK device-connection
        // retry count to 10.
        XMFunSDKManager.getInstance()!!.setConnectDevTryAgainNum(10)

        //上报app打开事件
        mViewModel.saveAppOpenEvent()
    }

    /**
     * Registers with the PushAgent push service; on success, the device token goes to the view
     * model through the same acceptUpushToken call that initJPush uses.
     */
    private fun initUM() {
        PushAgent.getInstance(this).onAppStart();
        PushAgent.getInstance(applicationContext).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Logger.i("deviceToken: $deviceToken")
                //注册成功回调
                mViewModel.acceptUpushToken(deviceToken)
            }
            override fun onFailure(errCode: String, errDesc: String) {
                //注册失败回调
                Logger.e("register failed! code:$errCode,desc:$errDesc")
            }
        })
    }
    private fun initJPush() {
        // If the registration ID is still empty, it is read once more after 1000 ms on main_fl and
        // sent whatever it then holds, which may still be empty. There is no further retry.
        if (JPushInterface.getRegistrationID(this).isNullOrEmpty()) {
            mBinding.mainFl.postDelayed({
                LogUtils.d("延迟getRegistrationID", JPushInterface.getRegistrationID(this))
                mViewModel.acceptUpushToken(JPushInterface.getRegistrationID(this))
            }, 1000)
        } else {
            LogUtils.d("getRegistrationID", JPushInterface.getRegistrationID(this))
            mViewModel.acceptUpushToken(JPushInterface.getRegistrationID(this))
        }
        try{
            // Any exception from starting DevPushService is swallowed, so failing to start it
            // never interrupts initView.
            startService(Intent(this, DevPushService::class.java))
        }catch (_:Exception){}
    }

    private fun initUpdate() {
        // Every outcome except a shown update that the user does not cancel leads to
        // getHomeAdvConfig, which continues the popup chain.
        mViewModel.checkUpdate { info ->
            if (null != info && info.needUpdate && !info.updateUrl.isNullOrEmpty()) {
                val downloadManager =
                    NKDownloadManager.Builder()
                        .isNotificationVisibility(true)
                        .setDownloadUrl(
                            info.updateUrl
                        )
                        .setLanguage(NKDownloadManager.LanguageType.ZH_CH)
                        .isForceUpdate(
                            info.updateType == 0
                        )
                        .setMd5(info.updateMd5)
                        .setUpdateMessage(info.updateContent)
                        .builder()
                downloadManager?.checkUpdate(this)
                downloadManager?.setOnDownLoadClickListener(object :
                    NKDownloadManager.DownLoadClickListener {

                    override fun onCancelClick() {
                        //点击屏蔽框取消更新按钮,接口请求,拿到配置信息
                        mViewModel.ignoreThisUpdate(info.reminderFrequency, info.needUpdateVersion ?: "")
                        getHomeAdvConfig()
                    }

                    override fun onDownLoadClick() {}
                }) ?: return@checkUpdate
            } else {
                LogUtils.d("MainActivity", "不需要更新")
                getHomeAdvConfig()
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.changeStatusBarTextIconColor(this, true)
        // The cast assumes the content view's first child is a ViewGroup and throws otherwise.
        // Turning off fitsSystemWindows lets the layout draw under the now transparent status bar.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        rootView.fitsSystemWindows = false
    }

    override fun onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at 10000 ms with the last press at
        // 0 shows the toast and stores 10000; a press at 11500 gives 1500, which is not over 2000,
        // so every activity is finished.
        if (System.currentTimeMillis() - mLastBackClickTime > 2000) {
            SysToast.showShort(R.string.try_again_to_exit_process.strings())
            mLastBackClickTime = System.currentTimeMillis()
        } else {
            ActivityManager.finishAllActivity {}
        }
    }

    /**
     * Builds one transaction that hides all existing fragments, then adds or shows the chosen one.
     * An index other than 0, 1 or 2 commits with every fragment hidden.
     */
    private fun selectFragment(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        hintFragment(transaction)
        when(index) {
            0 -> {
                val fragment = homeFragment
                if (null == fragment) {
                    DeviceFragment().apply {
                        homeFragment = this
                        // New fragments are added to main_fl and not shown explicitly, because a
                        // newly added fragment is visible by default.
                        transaction.add(R.id.main_fl, this)
                    }
                } else {
                    transaction.show(fragment)
                }
            }
            1 -> {
                val fragment = albumFragment
                if (null == fragment) {
                    AlbumFragment().apply {
                        albumFragment = this
                        transaction.add(R.id.main_fl, this)
                    }
                } else {
                    transaction.show(fragment)
                }
            }
            2 -> {
                val fragment = mineFragment
                if (null == fragment) {
                    MineFragment().apply {
                        mineFragment = this
                        transaction.add(R.id.main_fl, this)
                    }
                } else {
                    transaction.show(fragment)
                }
            }
        }
        transaction.commit()
    }

    /**
     * Hides each fragment that has already been created; uncreated ones are null and skipped.
     */
    private fun hintFragment(transaction: FragmentTransaction) {
        this.homeFragment?.let { transaction.hide(it) }
        this.albumFragment?.let { transaction.hide(it) }
        this.mineFragment?.let { transaction.hide(it) }

    }

    private fun initObserver() {
        // When shareInfo is set, the share dialog appears first and its buttons call getCoupon;
        // otherwise the coupon query runs directly. Either way, the coupon step follows.
        mViewModel.advConfigResult.observe(this@MainActivity) {
            if ((mViewModel.shareInfo) != null) {
                LogUtils.d("MainActivity", "advConfigResult不为null")
                val mInfoBean =
                    Gson().fromJson(mViewModel.shareInfo!!.info, HomeAdvDetailBean::class.java)
                showShareDialog(mInfoBean.remark)
            } else {
                LogUtils.d("MainActivity", "advConfigResult为null")
                getCoupon()
            }
        }

        mViewModel.getCouponResult.observe(this) {
            // A null coupon result skips the coupon popup and goes straight to the common popup.
            if (it == null) {
                showCommonDialog()
            } else {
                showCouponDialog(it)
            }
        }

        LiveEventBus.get("notify_j_push_to_main", NotifyPushBean::class.java)
            .observe(this) {
                LogUtils.d("MainActivity", "MyNotify", "收到极光通知推送，处理逻辑")
                // Null events are ignored; non-null payloads get the same login and user checks as
                // the intent path.
                it?.let { notifyBean -> paramNotify(notifyBean) }
            }

        LiveEventBus.get<String>("main_common_dialog_dismiss_dialog")
            .observe(this) {
                LogUtils.d("MainActivity", "收到通用弹窗消失通知")
                // The common popup's dismissal event is what brings the storage tip after the
                // common popup.
                showStorageTipDialog()
            }
    }

    private fun showStorageTipDialog() {
        try {
            LogUtils.d("MainActivity", "getMemoryInfo", "获取手机总内存大小:== ${StorageUtils.getTotalInternalMemorySize() / 1024}")
            // The available size is divided by 1024 and compared with 2; the tip appears only when
            // the result is 2 or less.
            val totalYKSM = StorageUtils.getAvailableInternalMemorySize() / 1024
            LogUtils.d("MainActivity", "getMemoryInfo", "获取手机可用内存大小:== $totalYKSM")
            if (totalYKSM <= 2) {
                NDDialog.Builder(supportFragmentManager)
                    .NDDialogType(0)
                    .title(R.string.storage_tip_title.strings(), color(R.color.color_333333))
                    .message(R.string.storage_tip_content.strings(), color(R.color.color_999999))
                    .positiveButton(R.string.device_bind_notification_cancel.strings()
                    ) { _, dialog1 -> dialog1.dismissDialog() }
                    .positiveTextColor(colors(R.color.colorPrimary))
                    .negativeTextColor(colors(R.color.color_333333))
                    .create().show()
            }
        } catch (e: Exception) {
            LogUtils.d("MainActivity", "getMemoryInfo", "获取手机总内存 失败")
        }
    }

    private fun showShareDialog(content: String?) {
        NDDialog.Builder(supportFragmentManager)
            .NDDialogType(0)
            .title(
                R.string.device_bind_notification_title.strings(),
                color(R.color.color_333333)
            )
            .message(
                content
                , color(R.color.color_999999)
            )
            .negativeButton(
                R.string.device_bind_notification_confirm.strings()
            ) { _, dialog1 ->
                mViewModel.confirmBindNotify()
                ARouter.getInstance().build("/share/activity/share_manager")
                    .navigation()
                dialog1.dismissDialog()
                getCoupon()
            }
            .positiveButton(R.string.device_bind_notification_cancel.strings()
            ) { _, dialog1 ->
                mViewModel.confirmBindNotify()
                dialog1.dismissDialog()
                getCoupon()
            }
            .positiveTextColor(colors(R.color.colorPrimary))
            .negativeTextColor(colors(R.color.color_333333))
            .create().show()
    }
    /**
     * Internal rather than private, so code outside this class in the same module can restart the
     * popup chain from the ad config request.
     */
    internal fun getHomeAdvConfig() {
        mViewModel.getMainAdvConfig()
    }

    private fun getCoupon() {
        LogUtils.d("MainActivity", "查询是否有优惠券")
        mViewModel.getHomePageCoupon()
    }

    private fun showCouponDialog(mCouponDialogBean: CouponDialogBean) {
        XPopup.Builder(this)
            .asCustom(HomeCouponPopup(this, { type ->
                when (type) {
                    0 -> {
                        //取消点击
                        showCommonDialog()
                    }
                    1 -> {
                        //立即查看点击
                        mEventViewModel.commitEvent("coupon_dialog_click", mCouponDialogBean.deviceId)
                        UmEventUtils.sendEvent(this, "um_home_coupon_dialog_click_accept_num")
                        WebViewActivity.start(this, mCouponDialogBean.webUrl, needH5Interactive = true)
                        showCommonDialog()
                    }
                }
            }))
            .show()
        // The show event is sent right after show() is called, not when the user acts, through
        // both the view model and UmEventUtils.
        mEventViewModel.commitEvent("coupon_dialog_show", mCouponDialogBean.deviceId)
        UmEventUtils.sendEvent(this, "um_home_coupon_dialog_show_num")
    }

    private fun showCommonDialog() {
        // Without commonDialogInfo, there is no common popup and the chain jumps straight to the
        // storage tip.
        if (mViewModel.commonDialogInfo != null) {
            XPopup.Builder(this)
                .asCustom(HomeCommonPopup(this, mViewModel.commonDialogInfo
                ) { type ->
                    when (type) {
                        // Type 0 does nothing here; the storage tip then depends on the dismiss
                        // event observed in initObserver.
                        0 -> {
                        }
                        1 -> {
                            //立即查看点击
                            UmEventUtils.sendEvent(this, "um_home_common_dialog_click_num")
                            AdvUtils.advClick(this, mViewModel.commonDialogInfo)
                        }
                    }
                })
                .show()
            UmEventUtils.sendEvent(this, "um_home_common_dialog_show_num")
        } else {
            showStorageTipDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts on every resume, including the first one after onCreate, with an empty string as
        // the payload.
        LiveEventBus.get<String>("main_coupon_animator_start").post("")
    }
}
