/*
 * Shows a rewarded video ad, then moves on to device monitoring. initView creates a loading popup
 * that taps outside cannot dismiss, then requests an ad whose code id is decoded from the stored
 * config. The ad is shown from the cached callback with the interaction listener attached. A load
 * error, a video error or closing the ad each lead to startDevMonitor. The flag field carries the
 * reward outcome into setAfterWatchAd.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.TTAdManagerHolder
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityMediationRewardBinding
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.utils.Base64Decoder
import java.io.Serializable

/**
 * 激励视频广告页：广告加载失败、出错或关闭后都继续设备连接监测
 * */
class MediationRewardActivity(
) : BaseDataBindingActivity<ActivityMediationRewardBinding>() {
    private val TAG = "JRP_TAG"
    /**
     * Created in initView, shown when startDevMonitor begins and dismissed in the setAfterWatchAd
     * callback.
     */
    private var asLoadingPopup: BasePopupView? = null

    /**
     * Read first in startDevMonitor; the caller must put a DeviceInfo under "devInfo", or this
     * cast throws there.
     */
    private val mDevInfo by lazy {
        intent.getSerializableExtra("devInfo") as DeviceInfo
    }

    /**
     * Defaults to 1 when the extra is absent and is passed on unchanged to
     * DeviceContainerActivity.start.
     */
    private val type by lazy {
        val iType = intent.getIntExtra("type", 1)
        iType
    }

    private val message by lazy {
        intent.getStringExtra("message")
    }

    /**
     * A null value counts as not equal to "DeviceContainerActivity", so a new container is
     * started.
     */
    private val nameActivity by lazy {
        intent.getStringExtra("nameActivity")
    }

    private val deviceControlViewModel by viewModels<DeviceControlViewModel>()

    /**
     * Set by the load and cached callbacks, shown by showRewardVideoAd and released in onDestroy.
     */
    private var mTTRewardVideoAd: TTRewardVideoAd? = null

    private var mRewardVideoListener: TTAdNative.RewardVideoAdListener? = null
    private var mRewardVideoAdInteractionListener: TTRewardVideoAd.RewardAdInteractionListener? =
        null

    /**
     * Reward result sent to setAfterWatchAd: false at start, set from onRewardArrived, and reset
     * to false on load or video errors.
     */
    private var flag = false

    override fun initView() {
        asLoadingPopup = XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asLoading()

        loadRewardVideoAd()
    }

    private fun loadRewardVideoAd() {
        val slot = AdSlot.Builder()
            .setCodeId(Base64Decoder.decode(ConfigManager.getConfigInfo()?.jsyGromoreAndroidUnlockVideoId))
            .setOrientation(1)
            .build()

        val ttan = TTAdManagerHolder.get().createAdNative(this)
        // Listeners must exist before the load call, or a null load listener would be passed and
        // showRewardVideoAd would attach a null interaction listener.
        initListeners()
        ttan.loadRewardVideoAd(slot, mRewardVideoListener)
    }

    private fun initListeners() {
        mRewardVideoListener = object : TTAdNative.RewardVideoAdListener {
            override fun onError(errCode: Int, errMsg: String) {
                // A failed load moves on to monitoring without a reward.
                flag = false
                startDevMonitor()
                Log.i(
                    TAG, "reward load fail: errCode: $errCode, errMsg: $errMsg")
            }

            override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
                Log.i(TAG, "reward load success")
                // Only stores the ad; showing waits for the cached callback below.
                this@MediationRewardActivity.mTTRewardVideoAd = ttRewardVideoAd
            }


            override fun onRewardVideoCached() {
                Log.i(
                    TAG, "reward cached success")
            }

            override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
                Log.i(
                    TAG, "reward cached success 2")
                this@MediationRewardActivity.mTTRewardVideoAd = ttRewardVideoAd
                // This cached callback is the only place that triggers the show.
                showRewardVideoAd()
            }


        }

        mRewardVideoAdInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Log.i(TAG, "reward show")
            }

            override fun onAdVideoBarClick() {
                Log.i(TAG, "reward click")
            }

            override fun onAdClose() {
                // Closing continues with whatever flag onRewardArrived left.
                startDevMonitor()
                Log.i(TAG, "reward close")
            }

            override fun onVideoComplete() {
                Log.i(
                    TAG, "reward onVideoComplete")
            }

            override fun onVideoError() {
                flag = false
                startDevMonitor()
                Log.i(TAG, "reward onVideoError")
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String,
                errorCode: Int,
                errorMsg: String,
            ) {
                Log.i(
                    TAG, "reward onRewardVerify")
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
                Log.d("JRP_TAG", "看完广告奖励："+isRewardValid)
                // An invalid reward here sets flag back to false.
                flag = isRewardValid
                Log.i(
                    TAG, "reward onRewardArrived")
            }

            override fun onSkippedVideo() {
                Log.i(
                    TAG, "reward onSkippedVideo")
            }

        }
    }

    private fun showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法")
            return
        }

        mTTRewardVideoAd?.run {
            // The listener is attached before showing, so close, error and reward callbacks reach
            // this activity.
            setRewardAdInteractionListener(mRewardVideoAdInteractionListener)
            showRewardVideoAd(this@MediationRewardActivity)
        }
    }

    /**
     * 上报看广告结果后结束加载弹框，跳转设备页或通知设备页，并结束自身
     */
    private fun startDevMonitor(isGotoMessage:Boolean? = false){
        asLoadingPopup?.show()
        // If deviceId is null the block is skipped, so the popup stays up and the activity does
        // not finish.
        mDevInfo.deviceId?.let{
            deviceControlViewModel.setAfterWatchAd(it,flag){
                asLoadingPopup?.dismiss()
                //跳转对应type
                if (nameActivity != "DeviceContainerActivity") {
                    DeviceContainerActivity.start(this,
                        DeviceContainerActivity.DeviceIntent().apply {
                            deviceName = mDevInfo.deviceName
                            deviceId = mDevInfo.deviceId
                            iccid = mDevInfo.iccid
                        },
                        isGotoMessage,type,message)
                }else {
                    LiveEventBus.get<String>("device_container_mediation_reward").post("")
                }
                // Runs in both branches, after the report callback.
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the mediation manager of a loaded ad; nothing happens when no ad arrived.
        mTTRewardVideoAd?.run {
            if (mediationManager != null){
                mediationManager.destroy()
            }
        }
    }



    /**
     * Serializable so that its three nullable device fields can travel as an Intent extra.
     */
    class DeviceIntent() : Serializable {
        var deviceId: String? = null
        var deviceName: String? = null
        var iccid: String? = null
    }
}
