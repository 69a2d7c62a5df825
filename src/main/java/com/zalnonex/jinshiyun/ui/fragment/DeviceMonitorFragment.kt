/*
 * Shows the live video of one device and drives it through DevMonitorPresenter, which reports back
 * through the IDevMonitorView callbacks for login, play state, battery, 4G signal and bitrate.
 * initView binds the play window. onResume, or un-hiding the fragment, then logs in to the device,
 * and a successful login starts the monitor on channel 0 and the countdown timer. That timer is
 * rebuilt from the shared view model's deviceInfo deadline, and when it finishes it stops
 * monitoring and any recording. User actions and several LiveEventBus events cancel and restart
 * it, and a renew popup built from deviceInfo.newDialog decides whether monitoring resumes. Pause,
 * hide and destroy stop playback and the timer, and destroy also logs the device out.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.TTAdManagerHolder
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.databinding.FragmentMonitorBinding
import com.zalnonex.jinshiyun.ext.MICROPHONE_PERMISSION
import com.zalnonex.jinshiyun.ext.isVisible
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.DeviceInfoBean
import com.zalnonex.jinshiyun.ui.listener.DevMonitorContract
import com.zalnonex.jinshiyun.ui.popup.RenewPopup
import com.zalnonex.jinshiyun.ui.presenter.DevMonitorPresenter
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.EventViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.utils.UmEventUtils
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.sdk.bean.Dev4GInfoBean
import com.lib.sdk.bean.ElectCapacityBean
import com.lib.sdk.bean.WifiRouteInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.manager.ScreenOrientationManager
import com.manager.db.DevDataCenter
import com.manager.device.DeviceManager
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.orhanobut.logger.Logger
import com.utils.Base64Decoder
import com.xm.linke.face.FaceFeature
import kotlin.math.pow
import kotlin.math.sqrt

class DeviceMonitorFragment : BaseDataBindingFragment<FragmentMonitorBinding>(),
    DevMonitorContract.IDevMonitorView {

    /**
     * Both view models are scoped to the host activity, so deviceInfo, mIsFullScreen and the
     * presenter published in initViewPlay are shared with the activity's other fragments.
     */
    private val mViewModel: DeviceControlViewModel by activityViewModels()
    private val mEventViewModel: EventViewModel by activityViewModels()
    /**
     * Created on first access, with this fragment as the view that receives its callbacks.
     */
    private val mPresenter: DevMonitorPresenter by lazy {
        DevMonitorPresenter(this)
    }

    /**
     * Read once from the arguments set by newInstance; it is null if the fragment was built
     * without them, and initViewPlay's devId!! then throws.
     */
    private val devId: String? by lazy {
        arguments?.getString("devId")
    }

    private val screenOrientationManager: ScreenOrientationManager by lazy {
        ScreenOrientationManager.getInstance()
    }
    /**
     * Only one channel is bound; most presenter calls in this class pass channel 0 directly.
     */
    private val chnCount = 1 // 通道数
    private lateinit var playViews: Array<ViewGroup>
    /**
     * Seconds elapsed in the current recording, advanced once per second by mRecordTimeRunnable.
     */
    private var mRecordTime = 0

    /**
     * True while a recording runs: mRecordTimeRunnable keeps reposting itself only while this is
     * true, and onRecordClick and the timer's onFinish set it back to false.
     */
    private var isStop = false // 是否开始录制
    /**
     * Mirrors onHiddenChanged so that onResume does not log in while the fragment is hidden.
     */
    private var isHidden = false
    private var isHomePress = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Each deviceInfo value builds a new CountDownTimer lasting deadline seconds; for a
        // deadline of 300 it runs 300000 ms with one-second ticks that do nothing.
        mViewModel.deviceInfo.observe(this) {
            deadlineTime = it.deadline
            mTime = object : CountDownTimer(deadlineTime.toLong() * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // On expiry, monitoring on channel 0 stops and the recording on the selected
                // window is stopped, with its elapsed-time row hidden.
                override fun onFinish() {
                    mPresenter.stopMonitor(0)
                    mBinding?.let { binding ->
                        isStop = false
                        binding.llStartTime.visibility = View.GONE
                        binding.ivRecord.isSelected = false
                        mPresenter.stopRecord(binding.layoutPlayWnd.selectedId)
                    }
                }
            }
            mTime?.start()
        }


        mBinding?.apply {

            // Low-power devices get the second voice icon and show the battery row that
            // onElectCapacityResult fills.
            if (DevDataCenter.getInstance().isLowPowerDev(devId)) {
                ivVoice.setImageResource(R.drawable.ic_video_vioce_shap2)
                rlElectricQuantity.visibility = View.VISIBLE
            } else {
                ivVoice.setImageResource(R.drawable.ic_video_vioce_shap)
                rlElectricQuantity.visibility = View.GONE
            }
            lifecycleOwner = this@DeviceMonitorFragment
            click = OnControlClickListener()
            // Each PTZ step restarts the countdown before the move is sent for channel 0.
            ptzView.setOnPtzViewListener { step, isHorizontal ->
                mTime?.run {
                    cancel()
                    start()
                }
                mPresenter.devicePTZControl(0, step, isHorizontal)
            }
            // The back button shown in fullscreen only turns the screen back to portrait.
            rlBack.onClick {
                screenOrientationManager.portraitScreen(activity, true)
            }
        }
        // The wait dialog is shown for devices that are not low-power; onPlayState or a failed
        // login dismisses it.
        if(!DevDataCenter.getInstance().isLowPowerDev(devId)) {
            SysWaitDialog.show(requireContext())

        }
        // initViewPlay sets the device and channel on the presenter, which later presenter calls
        // such as loginDev and startMonitor depend on.
        initViewPlay()
        initData()


        // Fullscreen hides the control buttons and shows the PTZ pad and the back button; leaving
        // fullscreen reverses all three.
        mViewModel.mIsFullScreen.observe(this) {
            mBinding?.apply {
                llControlBtn.isVisible(!it)
                ptzView.isVisible(it)
                rlBack.isVisible(it)
            }
        }

        // ivSound is shown unselected while a single intercom is active and selected otherwise.
        mViewModel.mIsStartSingleIntercom.observe(this) {
            mBinding?.run {
                ivSound.isSelected = !it
            }
        }
        mPresenter.getDev4GSignalLevel()
        initLiveEvent()
    }

    private fun initLiveEvent() {
        // The payload is ignored; the event only opens the renew popup. Every observer here is
        // tied to this fragment's lifecycle.
        LiveEventBus.get<Any>("event_dev_play_call").observe(this) { ret -> //打开支付弹框
            showPopup()
        }
        // The reward event resumes monitoring, restarts the countdown and records, through the
        // view model, that video was opened for this device.
        LiveEventBus.get<String>("device_container_mediation_reward").observe(this) { ret ->
            mPresenter.startMonitor(0)
            mTime?.cancel()
            mTime?.start()
            devId?.let { mViewModel.setOpenVideoRecords(it) }
        }
        // Voice is opened on every event whatever its value, while ivSound is selected only when
        // the value is 1.
        LiveEventBus.get<Int>("event_is_talking_receiver").observe(this) {
            mBinding?.layoutPlayWnd?.selectedId?.let { channelId -> mPresenter.openVoice(channelId) }
            if (it == 1) {
                mBinding?.ivSound?.isSelected = true
            } else {
                mBinding?.ivSound?.isSelected = false
            }
        }
        LiveEventBus.get<String>("device_container_activity").observe(this) { ret ->
            mTime?.cancel()
            mTime?.start()
        }
        // phone_open cancels the countdown and phone_close starts it again; CountDownTimer.start
        // begins again from the full duration, not from where it was cancelled.
        LiveEventBus.get<String>("device_dev_phone_close").observe(this) {
            mTime?.start()
        }
        LiveEventBus.get<String>("device_dev_phone_open").observe(this) {
            mTime?.cancel()
        }

    }

    private fun initViewPlay() {
        // Throws if the fragment has no devId argument.
        mPresenter.setDevId(devId!!)
        mPresenter.setChannelId(0)
        // Publishes this presenter through the shared view model so the activity's other screens
        // can work on the same monitor.
        mViewModel.setMMonitorPresent(mPresenter)
        initPlayWnd()
    }


    private fun initPlayWnd() {
        // With chnCount 1, wndRow is 1 and is not less than sqrt(1.0), so the else branch gives
        // wndCount 1.
        val wndRow = sqrt(chnCount.toDouble()).toInt() // 根据通道数计算出窗格行列数
        val wndCount: Int // 窗格总数
        wndCount = if (wndRow < sqrt(chnCount.toDouble())) {
            (wndRow + 1.0).pow(3.0).toInt()
        } else {
            wndRow.toDouble().pow(2.0).toInt()
        }
        Logger.d("wndCount:$wndCount")
        Logger.d("deviceId:$devId")
        val binding = mBinding!!
        // setViewCount returns the play views; each channel is bound to the view with its index,
        // and the loop stops early if there are fewer views than channels.
        playViews = binding.layoutPlayWnd.setViewCount(wndCount)
        for (i in 0 until chnCount) {
            if (i >= playViews.size) {
                break
            }
            mPresenter.initMonitor(i, playViews[i])
        }
    }

    /**
     * Login is asynchronous; onLoginResult starts playback and the countdown when it succeeds.
     */
    override fun onResume() {
        super.onResume()
        Logger.d("monitor onResume: $isHidden")

        if (!isHidden) {
            mPresenter.loginDev()
        }
    }


    /**
     * Playback and the countdown stop here; onResume logs in again, which restarts both through
     * onLoginResult.
     */
    override fun onPause() {
        super.onPause()
        Logger.d("monitor onPause")
        mPresenter.pauseMonitor(0)
        mTime?.cancel()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The intercom and monitor on channel 0 are torn down before the presenter is released. The
     * timer is then dropped and the device logged out.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.stopIntercom(0)
        mPresenter.destroyMonitor(0)
        screenOrientationManager.release(activity)
        mPresenter.release()
        mTime?.cancel()
        mTime = null
        isStop = false
        DeviceManager.getInstance().logoutDev(devId)
    }

    /**
     * Hiding pauses playback and the countdown; showing restarts the countdown and logs in again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHidden = hidden
        if (hidden) { //pause
            mPresenter.pauseMonitor(0)
            mTime?.cancel()
        } else {
            mTime?.run {
                start()
            }
            mPresenter.loginDev()
        }
        Logger.d("devMonitor onHiddenChanged hidden = $hidden")
    }

    /**
     * Success posts "1" on event_is_login_dev and failure posts "2". On failure a dialog that
     * cannot be dismissed by touching outside appears, and its only button finishes the activity.
     * An errorId of -99991 selects the over-time message.
     */
    override fun onLoginResult(isSuccess: Boolean, errorId: Int) {
        if (isSuccess) {
            mPresenter.startMonitor(0)
            mTime?.start()
            LiveEventBus.get<String>("event_is_login_dev").post("1")
        } else {
            LiveEventBus.get<String>("event_is_login_dev").post("2")
            SysWaitDialog.dismiss()
            NDDialog.Builder(childFragmentManager).NDDialogType(1)
                .setCancelableOutside(false).apply {
                    message(if (errorId == -99991) {
                        strings(R.string.device_status_over_time_login)
                    } else {
                        strings(R.string.device_status_no_login)
                    })
                    positiveButton(strings(R.string.device_status_no_login_btn)) { _, _ ->
                        activity?.finish()
                    }
                }.create().show()
        }
    }

    /**
     * State 0 or any negative errorId dismisses the wait dialog, and -70128 also shows an error
     * toast. State 28 shows the dialog again, but only for devices that are not low-power.
     */
    override fun onPlayState(chnId: Int, state: Int, errorId: Int) {
        Logger.d("onPlayState:chnId:$chnId state:$state errorId:$errorId")
        if (state == 0) {
            SysWaitDialog.dismiss()
        }
        if (errorId < 0) {
            if (errorId == -70128) {
                SysToast.showShort(strings(R.string.device_status_error))
            }
            SysWaitDialog.dismiss()
        }
        if (state == 28&&!DevDataCenter.getInstance().isLowPowerDev(devId)) {
            SysWaitDialog.show(requireContext())

        }
    }


    override fun onFeedResult(isSuccess: Boolean, values: ByteArray?, errorMsg: String?) {

    }

    override fun onLightCtrlResult(jsonData: String?) {
    }

    override fun onUpdateFaceFrameView(
        faceFeatures: Array<FaceFeature>?, width: Int, height: Int
    ) {
    }

    override fun onWiFiSignalLevelResult(wifiRouteInfo: WifiRouteInfo?) {
    }

    /**
     * Gate for every control click: nothing happens, apart from a toast, until the presenter
     * reports video playing.
     */
    private fun checkVideo(): Boolean {
        if (!mPresenter.isVideoPlay) {
            SysToast.showShort(strings(R.string.device_control_error))
            return false
        }
        return true
    }


    inner class OnControlClickListener {
        /**
         * Runs only after the microphone permission is granted; a denial does nothing. Low-power
         * devices use DeviceControlVoice2Fragment, whose dismissal stops the intercom, closes
         * voice, clears ivSound and restarts the countdown. Other devices use
         * DeviceControlVoiceFragment.
         */
        fun onVoiceClick(view: View) {
            if (!checkVideo()) return
            mTime?.cancel()
            mTime?.start()
            requestPermission(MICROPHONE_PERMISSION) {
                if (it) {
                    mBinding?.run {
                        if (DevDataCenter.getInstance().isLowPowerDev(devId)) {
                            if (!view.isSelected) {
                                voice2Fragment = DeviceControlVoice2Fragment()
                                voice2Fragment?.setPeekHeight(mViewModel.getViewPageHeight())
                                voice2Fragment?.setOnDismissListener {
                                    view.isSelected = false
                                    mPresenter.stopIntercom(layoutPlayWnd.selectedId)
                                    mPresenter.closeVoice(layoutPlayWnd.selectedId)
                                    ivSound.isSelected = false
                                    mTime?.start()
                                }
                                voice2Fragment?.show(activity!!.supportFragmentManager,
                                    "DeviceControlActivity")
                            } else {
                                mPresenter.closeVoice(layoutPlayWnd.selectedId);
                                ivSound.isSelected=false
                                voiceFragment?.dismiss()
                            }
                            // Toggled after showing or dismissing, so a selected view means the
                            // sheet is open; the dismiss listener also clears it.
                            view.isSelected = !view.isSelected
                        } else {
                            if (!view.isSelected) {
                                voiceFragment = DeviceControlVoiceFragment()
                                voiceFragment?.setPeekHeight(mViewModel.getViewPageHeight())
                                voiceFragment?.setOnDismissListener {
                                    view.isSelected = false
                                }
                                voiceFragment?.show(activity!!.supportFragmentManager,
                                    "DeviceControlActivity")
                            } else {
                                voiceFragment?.dismiss()
                            }
                            view.isSelected = !view.isSelected
                        }
                    }
                }
            }
        }

        /**
         * Selected means sound is on: a click on a selected view closes voice on the selected
         * window, otherwise it opens it.
         */
        fun onSoundClick(view: View) {
            if (!checkVideo()) return
            mTime?.cancel()
            mTime?.start()
            mBinding?.run {
                if (view.isSelected) {
                    mPresenter.closeVoice(layoutPlayWnd.selectedId)
                } else {
                    mPresenter.openVoice(layoutPlayWnd.selectedId)
                }
                view.isSelected = !view.isSelected
            }
        }

        /**
         * Starting a recording shows the time row and begins the one-second counter before the
         * presenter starts recording. Stopping clears isStop, so the pending runnable resets
         * mRecordTime and stops reposting.
         */
        fun onRecordClick(view: View) {
            if (!checkVideo()) return
            mTime?.cancel()
            mTime?.start()
            mBinding?.run {
                if (view.isSelected) {
                    isStop = false
                    mBinding?.llStartTime?.isVisible(false)
                    mPresenter.stopRecord(layoutPlayWnd.selectedId)
                } else {
                    mBinding?.llStartTime?.isVisible(true)
                    isStop = true
                    startRecordTime()
                    mPresenter.startRecord(layoutPlayWnd.selectedId)
                }
                view.isSelected = !view.isSelected
            }
        }

        /**
         * Takes a snapshot of the selected window, passing null as the second argument.
         */
        fun onCaptureClick(view: View) {
            if (!checkVideo()) return
            mTime?.cancel()
            mTime?.start()
            mBinding?.run {
                mPresenter.capture(layoutPlayWnd.selectedId, null)
            }
        }

        /**
         * Each click asks the presenter to change the stream on the selected window and flips the
         * button's selected state.
         */
        fun onDefinitionClick(view: View) {
            if (!checkVideo()) return
            mTime?.cancel()
            mTime?.start()
            mBinding?.run {
                mPresenter.changeStream(layoutPlayWnd.selectedId)
                view.isSelected = !view.isSelected
            }
        }

        /**
         * Only turns the screen to landscape; the layout changes follow the mIsFullScreen
         * observer.
         */
        fun onFullScreenClick(view: View) {
            if (!checkVideo()) return
            mTime?.cancel()
            mTime?.start()
            screenOrientationManager.landscapeScreen(activity, true)
        }
    }

    /**
     * Runs one second after each post while recording. For example, mRecordTime 75 gives minute 1
     * and second 15, shown as 01:15. Once isStop is false, the counter resets to 0 and is not
     * reposted, which ends the chain.
     */
    private var mRecordTimeRunnable: Runnable = Runnable {
        if (isStop) {
            mRecordTime++
            val minute = mRecordTime / 60
            val second = mRecordTime % 60
            mBinding?.tvStartTime?.text="${getNum(minute)}:${getNum(second)}"
            startRunnable()
        } else {
            mRecordTime = 0
        }
    }

    /**
     * Resets the display and counter, then posts the first tick one second later on tvStartTime's
     * handler.
     */
    private fun startRecordTime() {
        mBinding?.tvStartTime?.text = "00:00"
        mRecordTime = 0
        mBinding?.tvStartTime?.postDelayed(mRecordTimeRunnable, 1000)
    }

    /**
     * Pads to two digits: 5 gives "05" and 12 gives "12"; values of 100 or more are shown in full.
     */
    private fun getNum(num: Int): String {
        return if (num < 10) {
            "0$num"
        } else {
            "$num"
        }
    }

    private fun startRunnable() {
        mBinding?.tvStartTime?.postDelayed(mRecordTimeRunnable, 1000)
    }

    /**
     * A null result shows "0" rather than leaving the previous level.
     */
    override fun onElectCapacityResult(electCapacityBean: ElectCapacityBean?) {
        if (electCapacityBean != null) {
            mBinding?.tvElectricQuantity?.text = electCapacityBean.level.toString()
        } else {
            mBinding?.tvElectricQuantity?.text = "0"
        }
    }

    /**
     * Levels map to icons as 0 to signal0, 1 to signal2, 2 to signal3 and 3 to signal4. Any other
     * level leaves the icon unchanged, and a null result shows signal0.
     */
    override fun on4GSignalLevelResult(dev4GInfoBean: Dev4GInfoBean?) {
        Log.d("JRP_TAG", "获取4G信号信息：${dev4GInfoBean?.signalLevel}");
        if (dev4GInfoBean!=null){
            when (dev4GInfoBean.signalLevel) {
                0 -> {
                    mBinding?.ivDeviceSignal?.setImageResource(R.mipmap.ic_signal0)
                }
                1 -> {
                    mBinding?.ivDeviceSignal?.setImageResource(R.mipmap.ic_signal2)
                }
                2 -> {
                    mBinding?.ivDeviceSignal?.setImageResource(R.mipmap.ic_signal3)
                }
                3 -> {
                    mBinding?.ivDeviceSignal?.setImageResource(R.mipmap.ic_signal4)
                }
            }
        }else{
            mBinding?.ivDeviceSignal?.setImageResource(R.mipmap.ic_signal0)
        }
    }




    /**
     * A null rate leaves the previous text in place.
     */
    override fun onVideoRateResult(rate: String?) {
        if (rate!=null)
        mBinding?.tvDeviceRate?.setText(rate)
    }

    /**
     * Deadline in seconds, taken from the latest deviceInfo.
     */
    private var deadlineTime: Int = 0
    /**
     * Null until the first deviceInfo value arrives, so the mTime?. calls made before that do
     * nothing.
     */
    private var mTime: CountDownTimer? = null
    /**
     * Kept in fields so that a second voice click can dismiss the open sheet.
     */
    var voice2Fragment: DeviceControlVoice2Fragment? = null
    var voiceFragment: DeviceControlVoiceFragment? = null

    private var voice2Popup: BasePopupView? = null
    /**
     * Each call adds another observer to deviceInfo. LiveData delivers the current value to it at
     * once if one is set and the fragment is active, and again on every later change. A null
     * newDialog or type 1 simply resumes monitoring; other types open RenewPopup with the dialog's
     * message and two buttons.
     */
    private fun showPopup() {
        mViewModel.deviceInfo.observe(this, Observer<DeviceInfoBean> { bean ->
            if (bean.newDialog==null){
                mPresenter.startMonitor(0)
                mTime?.cancel()
                mTime?.start()
                return@Observer
            }
            if (bean.newDialog!!.type == 1) {
                mPresenter.startMonitor(0)
                mTime?.cancel()
                mTime?.start()
                return@Observer
            }
            activity?.let { hostActivity ->
                XPopup.Builder(hostActivity).asCustom(RenewPopup(
                    hostActivity, bean.newDialog!!.msg, bean.newDialog!!.buttonUp, bean.newDialog!!.buttonDown,
                    {
                        // The upper button acts only when the config holds a recharge link. The
                        // payment URL is the decoded link followed by the iccid, then userId and
                        // deviceId query parameters.
                        ConfigManager.configInfo?.cameraRechargeLink?.let {
                            UmEventUtils.sendEvent(requireContext(),
                                "um_pay_dialog_click_pay_num")
                            mEventViewModel.commitEvent("guide_pay_dialog_go_pay_click",
                                bean.deviceId ?: "")
                            var payUrl = Base64Decoder.decode(it)+bean.iccid+"&userId="+bean.userId+"&deviceId="+bean.deviceId
                            WebViewActivity.start(
                                requireActivity(), payUrl, null, true
                            )
                        }
                    },
                    {
                        // The lower button depends on type: 2 and 3 resume monitoring, 4 may first
                        // show a reward ad, and 5 opens the chat page with the userId appended.
                        // Any other type does nothing.
                        when (bean.newDialog!!.type) {
                            2, 3 -> {
                                mPresenter.startMonitor(0)
                                mTime?.cancel()
                                mTime?.start()
                            }
                            4 -> {
                                // The reward ad is shown only when the decoded config flag equals
                                // "1". Its callback reloads an ad if none was shown and then
                                // resumes monitoring either way.
                                if (Base64Decoder.decode(ConfigManager.configInfo?.jsyGromoreAndroidIsOpen) == "1") {
                                    UmEventUtils.sendEvent(requireContext(),
                                        "um_pay_dialog_click_ad_num")
                                    mEventViewModel.commitEvent("guide_pay_dialog_watch_ad_click",
                                        bean.deviceId ?: "")
                                    TTAdManagerHolder.showRewardVideoAd(hostActivity,
                                        { isShowed, isUseSdk ->
                                            if (!isShowed) TTAdManagerHolder.loadRewardVideoAd()
                                            mPresenter.startMonitor(0)
                                            mTime?.cancel()
                                            mTime?.start()
                                        })
                                } else {
                                    mPresenter.startMonitor(0)
                                    mTime?.cancel()
                                    mTime?.start()
                                }
                            }
                            5 -> {
                                WebViewActivity.start(requireContext(),
                                    strings(R.string.account_chat) + "&userId=" + bean.userId,
                                    strings(R.string.mine_chat))
                            }
                        }
                    }
                )).show()
                // Both show events are recorded every time the popup opens.
                UmEventUtils.sendEvent(requireContext(), "um_pay_dialog_show_num")
                mEventViewModel.commitEvent("guide_pay_dialog_show", bean.deviceId ?: "")
            }
        })
    }


    private fun initData() {
    }

    companion object {

        /**
         * Stores devId in the arguments bundle, where the lazy devId property reads it back.
         */
        fun newInstance(devId: String): DeviceMonitorFragment {
            return DeviceMonitorFragment().apply {
                arguments = Bundle().apply {
                    putString("devId", devId)
                }
            }
        }
    }
}
