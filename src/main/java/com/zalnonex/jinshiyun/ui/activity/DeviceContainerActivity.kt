/*
 * Hosts one device's screen: a video area at the top that switches between a live-monitor fragment
 * and a record-playback fragment, and a three-tab pager below for live controls, playback and
 * messages. The activity reads a serialized DeviceIntent from its launch intent and hands the
 * device id to a view model and two presenters. It then asks the config presenter for the
 * "SystemInfo" config, whose reply in onUpdateView drives the device-info lookup, the firmware
 * check and the optional upgrade dialog. LiveEventBus events and view model LiveData update the
 * title, the loading popup, the alarm subscription and the fragment switch. Back navigation first
 * leaves landscape, then may show a renew popup before the screen closes.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.basic.G
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.base.adapter.ViewPage2FragmentAdapter
import com.zalnonex.jinshiyun.databinding.ActivityDeviceControlBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.model.config.SysInfoConfig
import com.zalnonex.jinshiyun.ui.fragment.DeviceControlMessageFragment
import com.zalnonex.jinshiyun.ui.fragment.DeviceControlPlayBackFragment
import com.zalnonex.jinshiyun.ui.fragment.DeviceControlRealTimeFragment
import com.zalnonex.jinshiyun.ui.fragment.DeviceMonitorFragment
import com.zalnonex.jinshiyun.ui.fragment.DeviceRecordFragment
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.listener.DevAboutContract
import com.zalnonex.jinshiyun.ui.popup.RenewPopup
import com.zalnonex.jinshiyun.ui.presenter.DevAboutPresenter
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.updapte.view.DevUpdateDialog
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.StatusBarSettingHelper
import com.zalnonex.jinshiyun.utils.StatusBarUtils
import com.zalnonex.jinshiyun.utils.UmEventUtils
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.MsgContent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.manager.db.DevDataCenter
import com.manager.push.XMPushManager
import com.orhanobut.logger.Logger
import com.utils.Base64Decoder
import java.io.Serializable

/**
 * Acts as the view for both presenters, which report back through onUpdateView,
 * onCheckDevUpgradeResult and onDevUpgradeProgressResult, and as the listener for the push manager
 * created below.
 */
class DeviceContainerActivity : BaseDataBindingActivity<ActivityDeviceControlBinding>(),
    DevSetConfigContract.IDevCameraSetView, DevAboutContract.IDevAboutView,
    XMPushManager.OnXMPushLinkListener {

    /**
     * Size of the video container saved when entering landscape, so that returning to portrait can
     * restore it after it was set to MATCH_PARENT.
     */
    private var portraitWidth = 0

    private var portraitHeight = 0

    /**
     * Read lazily from the launch intent and then changed in place by the device-info observer, so
     * later readers such as the recharge URL see the updated name and iccid.
     */
    val mDeviceIntent: DeviceIntent by lazy {
        intent.getSerializableExtra(
            KEY_DEVICE_INTENT
        ) as DeviceIntent
    }

    val isSecondStep: Boolean by lazy {
        intent.getBooleanExtra(
            KEY_IS_SECOND_STEP,
            false
        )
    }


    val typePopup: Int by lazy {
        intent.getIntExtra(
            KEY_IS_TYPE,
            1
        )
    }


    val messagePopup: String by lazy {
        intent.getStringExtra(
            KEY_IS_MESSAGE
        ) as String
    }

    /**
     * Read once on first access; it is used only when building the recharge URL.
     */
    private val userInfo: User? by lazy {
        UserInfoManager.getUserInfo()
    }

    private val mViewModel: com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel by viewModels()

    private val mEventViewModel by viewModels<com.zalnonex.jinshiyun.ui.viewmodel.EventViewModel>()

    private val screenOrientationManager: com.manager.ScreenOrientationManager by lazy { com.manager.ScreenOrientationManager.getInstance() }

    /**
     * Both player fragments need a non-null device id here and are created on first use, which is
     * in initFragment.
     */
    private val mMonitorFragment by lazy { DeviceMonitorFragment.newInstance(mDeviceIntent.deviceId!!) }
    private val mRecordFragment by lazy { DeviceRecordFragment.newInstance(mDeviceIntent.deviceId!!) }

    private val mPresenter by lazy { DevSetConfigPresenter(this) }
    private val mDevAboutPresenter by lazy { DevAboutPresenter(this) }

    private var mUpdateDialog: DevUpdateDialog? = null

    private var asLoadingPopup: BasePopupView? = null

    override fun getTitleText(): String? {
        return null
    }

    /**
     * The root view stops fitting system windows so content draws under the transparent status
     * bar; initView adds status-bar-height top padding to the title bar to make up for it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.changeStatusBarTextIconColor(this, false)
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).fitsSystemWindows =
            false
    }

    override fun initView() {
        // The popup cannot be closed by touch or back, so for low-power devices it stays up until
        // the "event_is_login_dev" event dismisses it.
        if (asLoadingPopup == null) {
            asLoadingPopup =
                XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asLoading("设备正在唤醒中...")
        }
        if (DevDataCenter.getInstance().isLowPowerDev(mDeviceIntent.deviceId)) {
            asLoadingPopup?.show()
        }
        mViewModel.setDevId(mDeviceIntent.deviceId!!)
        mPresenter.setDevId(mDeviceIntent.deviceId)
        mDevAboutPresenter.setDevId(mDeviceIntent.deviceId)
        // The reply comes back asynchronously through onUpdateView with the config name
        // "SystemInfo".
        mPresenter.getInfo(devInfoConfig, false)

        // Keeps the display awake for as long as this screen shows video.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.lifecycleOwner = this
        mBinding.apply {
            clTitle.setPadding(0, StatusBarSettingHelper.getStatusBarHeight(this@DeviceContainerActivity), 0,0)
            titleText.text = mDeviceIntent.deviceName
            backButton.onClick {
                showPopup()
            }
            LiveEventBus.get(
                "event_device_update_name", String::class.java
            ).observe(this@DeviceContainerActivity) { name ->
                mBinding.titleText.text = name
            }
        }

        initViewPage()
        initFragment()

        // Writes the fetched name and iccid into mDeviceIntent, so the title and any later
        // recharge URL use the server values.
        mViewModel.getDeviceInfo().observe(this) { bean ->
            mDeviceIntent.deviceName = bean.deviceName
            mDeviceIntent.iccid = bean.iccid
            mBinding.titleText.text = mDeviceIntent.deviceName
        }

        LiveEventBus.get(
            "event_is_login_dev", String::class.java
        ).observe(this) { s ->
            if (s == "1") {
                mDeviceIntent.deviceId?.let {
                    mViewModel.setOpenVideoRecords(it)
                }
                pushManager.linkAlarm(mDeviceIntent.deviceId, 0)
                asLoadingPopup?.dismiss()
                // Requests portrait orientation; the layout switch itself happens in
                // onConfigurationChanged.
                screenOrientationManager.portraitScreen(this, true)
            }else{
                asLoadingPopup?.dismiss()
            }
        }
    }

    private fun initViewPage() {
        val mDeviceInfos = SparseArray<Fragment>()
        val tabs = arrayOf(
            string(R.string.device_control_real_time),
            string(R.string.device_control_playback),
            string(R.string.device_control_message)
        )
        // The map keys are the pager positions and must match the order of tabs, because the
        // mediator labels each tab with tabs[position].
        mDeviceInfos.put(0, DeviceControlRealTimeFragment())
        mDeviceInfos.put(1, DeviceControlPlayBackFragment())
        mDeviceInfos.put(2, DeviceControlMessageFragment.newInstance(mDeviceIntent.deviceId!!))
        mBinding.deviceTab.setTabData(tabs)
        mBinding.deviceViewpager.apply {
            // With three pages, a limit of 2 keeps all of them alive. Swiping is disabled, so
            // pages change only through the tabs or code.
            offscreenPageLimit = 2
            isUserInputEnabled = false
            adapter = ViewPage2FragmentAdapter(supportFragmentManager, lifecycle, mDeviceInfos)
        }
        TabLayoutMediator(mBinding.deviceTab, mBinding.deviceViewpager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        // Opens directly on the message tab, position 2, when launched with gotoMes set.
        if (isSecondStep) {
            mBinding.deviceViewpager.currentItem = 2
        }
        // Runs on every layout pass, so the view model always has the pager's current measured
        // height.
        mBinding.deviceViewpager.viewTreeObserver.addOnGlobalLayoutListener {
            mViewModel.setViewPageHeight(mBinding.deviceViewpager.measuredHeight)
        }
        mBinding.deviceViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Returning to the real-time tab while playback is shown puts the live monitor
                // back; other tab changes leave the video area unchanged.
                if (position == 0 && centerPlayer == 1) {
                    supportFragmentManager.beginTransaction().apply {
                        hide(mRecordFragment)
                        show(mMonitorFragment)
                        centerPlayer = 0
                    }.commit()
                }
            }
        })


        // Any new record-play info hides the live monitor and shows the playback fragment, and
        // centerPlayer records this so that a later return to tab 0 can undo it.
        mViewModel.getMRecordPlayInfo().observe(this, Observer {
            supportFragmentManager.beginTransaction().apply {
                hide(mMonitorFragment)
                show(mRecordFragment)
                centerPlayer = 1
            }.commit()
        })
    }

    // 0: live monitor fragment shown, 1: record playback fragment shown
    private var centerPlayer = 0

    /**
     * Both fragments go into the same container and are then only hidden or shown, never replaced,
     * so each keeps its state while the other is visible.
     */
    private fun initFragment() {
        supportFragmentManager.beginTransaction().apply {
            add(R.id.cl_video, mRecordFragment)
            add(R.id.cl_video, mMonitorFragment)
        }.commit()


    }

    override fun onBackPressed() {
        when (this.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                screenOrientationManager.portraitScreen(this, true)
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Landscape hides the controls and title and stretches the video to fill the window after
     * first saving its portrait size. Portrait restores both. The full-screen flag is set before
     * the landscape layout change and cleared only after the portrait layout is back.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewModel.getMIsFullScreen().value = true
            mBinding.apply {
                llControl.visibility = View.GONE
                clTitle.visibility = View.GONE
                // These must be read before the layout params change below, or MATCH_PARENT would
                // be saved instead of the real size.
                portraitWidth = clVideo.width
                portraitHeight = clVideo.height
                with(clVideo.layoutParams) {
                    width =
                        ViewGroup.LayoutParams.MATCH_PARENT
                    height =
                        ViewGroup.LayoutParams.MATCH_PARENT
                }
                clVideo.requestLayout()
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBinding.apply {
                llControl.visibility = View.VISIBLE
                clTitle.visibility = View.VISIBLE
                clVideo.layoutParams.apply {
                    width = portraitWidth
                    height = portraitHeight
                }
                clVideo.requestLayout()
            }
            mViewModel.getMIsFullScreen().value = false
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Must equal the config name used in getInfo, because onUpdateView only reacts to replies with
     * this name.
     */
    private val devInfoConfig = "SystemInfo"

    override fun error(configName: String?, errorMsg: String?) {

    }


    private var mSystemInfoConfig: SysInfoConfig? = null
    /**
     * Chain: parse SystemInfo JSON, fetch device info by serial, then compare the firmware
     * BuildTime. If an upgrade is needed, checkDevUpgrade is called, and its answer comes back in
     * onCheckDevUpgradeResult.
     */
    override fun onUpdateView(configName: String, result: String) {
        if (configName == devInfoConfig) {
            mSystemInfoConfig = GsonUtils.fromJson(
                result,
                SysInfoConfig::class.java
            )
            mSystemInfoConfig?.let { info ->
                mViewModel.getDeviceInfoBySn(mDeviceIntent.deviceId!!) { isSuccess ->
                    if (isSuccess) {
                        mViewModel.checkFirmwareVersion(mDeviceIntent.deviceId!!, info.SystemInfo.BuildTime) { isNeedUpgrade ->
                            if (!DevDataCenter.getInstance()
                                    .isLowPowerDev(mDeviceIntent.deviceId) &&
                                mViewModel.getMMonitorPresent()?.isVideoPlay != true
                            ) {
                                // The wait dialog is skipped for low-power devices, and once the
                                // live video plays: only the playing state closes it again.
                                SysWaitDialog.show(this)
                            }
                            if (isNeedUpgrade) {
                                mDevAboutPresenter.checkDevUpgrade()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onUpdateView(result: String?) {

    }

    override fun onCheckDevUpgradeResult(isSuccess: Boolean, isNeedUpgrade: Boolean) {
        // The dialog is shown only when the presenter reports that upgrading is enabled.
        // Confirming starts the upgrade, and finishing the dialog closes this activity.
        if (mDevAboutPresenter.isDevUpgradeEnable()) {
            mUpdateDialog = DevUpdateDialog().apply {
                show(
                    supportFragmentManager, "devUpdate"
                )
            }
            mUpdateDialog?.setForceUpdateMessage(
                mViewModel.getDeviceUpdateMessage().value ?: ""
            )
            mUpdateDialog?.addOnSureClickListener {
                mDevAboutPresenter.startDevUpgrade()
            }
            mUpdateDialog?.addOnFinishedListener {
                finish()
            }
        }
    }

    override fun onDevUpgradeProgressResult(upgradeState: Int, progress: Int) {
        // Only states 3 and 10 update the dialog: 3 forwards the progress value and 10 marks
        // success. Every other state is ignored.
        when (upgradeState) {
            3 -> {
                mUpdateDialog?.updateDevProgress(progress)
            }
            10 -> {
                mUpdateDialog?.updateStatus(DevUpdateDialog.DevUpdateStatus.UPDATE_SUCCESS)
            }
        }
    }

    override fun onPushInit(pushType: Int, errorId: Int) {
        // For this push callback and those below, an errorId of 0 or more counts as success and a
        // negative one as failure; only the outcome is logged.
        if (errorId >= 0) {
            Logger.d("推送初始化成功:$pushType")
        } else {
            Logger.d(
                "推送初始化失败:$errorId"
            )
        }
    }

    override fun onPushLink(pushType: Int, devId: String, seq: Int, errorId: Int) {
        if (errorId >= 0) {
            Log.d("JRP_TAG", "推送订阅成功:$devId")
            Logger.d("推送订阅成功:$devId")
        } else {
            Log.d("JRP_TAG", "推送订阅失败:$devId:$errorId")
            Logger.d("推送订阅失败:$devId:$errorId")
        }
    }

    override fun onPushUnLink(pushType: Int, devId: String, seq: Int, errorId: Int) {
        if (errorId >= 0) {
            Logger.d("取消订阅成功:$devId")
        } else {
            Logger.d("取消订阅失败:$devId:$errorId")
        }
    }

    override fun onWeChatState(openId: String?, state: Int, errorId: Int) {
    }

    override fun onLinkDisconnect(pushType: Int, devId: String?) {
    }

    override fun onIsPushLinkedFromServer(pushType: Int, devId: String, isLinked: Boolean) {
    }

    override fun onAllUnLinkResult(allUnLinked: Boolean) {
    }

    override fun onThirdPushState(devId: String?, pushType: Int, state: Int, errorId: Int) {
    }

    override fun onAlarmInfo(
        pushType: Int, devId: String,
        message: Message, msgContent: MsgContent
    ) {
        // The alarm payload is only converted and logged here; nothing on screen changes.
        val msg = G.ToString(msgContent.pData)
        Log.d("JRP_TAG", "接收到报警消息:$msg")
        Logger.d("接收到报警消息:$msg")
    }

    /**
     * The back key is consumed here. In landscape it returns to portrait; otherwise it is sent to
     * showPopup. That lets the renew popup decide whether the screen closes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenOrientationManager.portraitScreen(this, true)
                return true
            }
            showPopup()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onFunSDKResult(message: Message?, msgContent: MsgContent?) {

    }

    private fun showPopup() {
        // Before device info has loaded there is no dialog config, so the screen closes at once.
        if (!mViewModel.getGetDeviceInfoResult()) {
            finish()
        } else {
            // The LiveData observer receives the current device info as soon as it is attached, so
            // the decision below is made right away when data already exists.
            mViewModel.getDeviceInfo().observe(this) { data ->
                if (data.newDialog == null) {
                    finish()
                    return@observe
                }
                // A missing dialog or a type of 1 closes the screen. Any other type shows the
                // renew popup, whose second button closes the screen and whose first opens the
                // recharge page.
                if (data.newDialog.type != 1) {
                    XPopup.Builder(this).asCustom(
                        RenewPopup(
                            this,
                            data.newDialog.msg,
                            data.newDialog.buttonUp,
                            data.newDialog.buttonDown,
                            {
                                UmEventUtils.sendEvent(this, "um_pay_dialog_click_pay_num")
                                mEventViewModel.commitEvent(
                                    "guide_pay_dialog_go_pay_click",
                                    mDeviceIntent?.deviceId ?: ""
                                )
                                ConfigManager.getConfigInfo()?.cameraRechargeLink?.let {
                                    // The URL is the decoded config link followed by the iccid and
                                    // two query parameters. For example, iccid "8986", userId 7
                                    // and deviceId "abc" produce the decoded link followed by
                                    // "8986&userId=7&deviceId=abc".
                                    val cloudUrl = Base64Decoder.decode(
                                        it
                                    ) + mDeviceIntent.iccid + "&userId=" + userInfo?.userInfo?.userId + "&deviceId=" + mDeviceIntent.deviceId
                                    WebViewActivity.start(this, cloudUrl, needH5Interactive = true)
                                }
                            },
                            {
                                finish()
                            },
                            1
                        )
                    ).show()
                    // Both the analytics event and the view model event are sent each time the
                    // popup is shown, with an empty id if none is set.
                    UmEventUtils.sendEvent(this, "um_pay_dialog_show_num")
                    mEventViewModel.commitEvent(
                        "guide_pay_dialog_show",
                        mDeviceIntent?.deviceId ?: ""
                    )
                } else {
                    finish()
                }
            }
        }

    }

    /**
     * Created on first use, which is the first successful login event. This activity is passed in
     * as its listener, so it receives the push callbacks above.
     */
    private val pushManager by lazy {
        XMPushManager(
            this
        )
    }

    companion object {

        const val KEY_DEVICE_INTENT = "key_device_intent"
        const val KEY_IS_SECOND_STEP = "key_is_second_step"
        const val KEY_IS_TYPE = "key_is_type"
        const val KEY_IS_MESSAGE = "key_is_message"

        fun start(
            context: Context, intent: DeviceIntent, gotoMes: Boolean? = false,
            type: Int? = 1, message: String?
        ) {
            // Any open instance of this activity is closed first, so at most one device screen is
            // open after each start.
            ActivityManager.finishActivity(DeviceContainerActivity::class.java)
            val it = Intent(
                context, DeviceContainerActivity::class.java
            )
            it.putExtra(
                KEY_DEVICE_INTENT,
                intent
            )

            it.putExtra(
                KEY_IS_SECOND_STEP,
                gotoMes
            )
            it.putExtra(
                KEY_IS_TYPE,
                type
            )
            it.putExtra(
                KEY_IS_MESSAGE,
                message
            )
            context.startActivity(it)
        }
    }

    /**
     * Serializable so it can travel as an intent extra. Its fields are mutable because the
     * activity updates the name and iccid after loading device info.
     */
    class DeviceIntent : Serializable {
        var deviceName: String? = null
        var deviceId: String? = null
        var iccid: String? = null
    }
}
