/*
 * Wraps the ad SDK in a process-wide singleton. The app first calls init, which builds a config
 * from ConfigManager and initializes the SDK once. The first call to start launches the SDK, and
 * later calls go to the reinitialize callback. The reward-video flow runs createAdNative, then
 * loadRewardVideoAd, then showRewardVideoAd, sharing the loader, slot, last loaded ad and reward
 * flag through mutable fields.
 */
package com.zalnonex.jinshiyun

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.utils.Base64Decoder

object TTAdManagerHolder {

    private const val TAG = "TTAdManagerHolder"

    /**
     * Both are set only by createAdNative; while adNativeLoader is null, loadRewardVideoAd does
     * nothing and never invokes its callback.
     */
    private var adNativeLoader: TTAdNative? = null
    private var adslot: AdSlot? = null

    /**
     * Holds the ad from the latest load or cache callback and is never cleared, so after one
     * successful load showRewardVideoAd always takes its non-null branch.
     */
    private var mTTRewardVideoAd: TTRewardVideoAd? = null

    /**
     * Guards doInit so TTAdSdk.init runs at most once per process.
     */
    private var sInit = false

    /**
     * Once true, further start calls go to onReinitializeCall instead of starting the SDK again.
     */
    internal var sStart = false

    /**
     * Holds the latest reward validity from onRewardArrived and is cleared by onVideoError; it is
     * passed as the second value to the show callback.
     */
    internal var flag = false

    private var showNum = 0

    fun get(): TTAdManager = TTAdSdk.getAdManager()

    fun init(context: Context) {
        doInit(context)
    }

    private fun doInit(context: Context) {
        if (sInit) {
            Log.d(TAG, "穿山甲SDK已经初始化过了")
            return
        }
        Log.d(TAG, "穿山甲SDK初始化")
        // buildConfig reads ConfigManager.configInfo here, so configuration should be loaded
        // before init or the literal appId is used.
        TTAdSdk.init(context, buildConfig(context))
        sInit = true
    }

    fun start(
        context: Context?,
        onSuccessCall: () -> Unit,
        onFailCall: () -> Unit,
        onReinitializeCall: () -> Unit
    ) {
        // Calling start before init shows a toast and reports failure at once.
        if (!sInit) {
            Toast.makeText(context, "还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show()
            onFailCall()
            return
        }
        Log.d(TAG, "准备开始开屏广告$sStart")
        if (sStart) {
            onReinitializeCall()
            return
        } else {
            // Only the first call reaches TTAdSdk.start; its callback picks onSuccessCall or
            // onFailCall, and fail clears sStart so a later start can retry.
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    Log.i(TAG, "start success: " + TTAdSdk.isSdkReady())
                    onSuccessCall()
                }

                override fun fail(code: Int, msg: String) {
                    onFailCall()
                    sStart = false
                    Log.i(TAG, "start fail:  code = $code msg = $msg")
                }
            })
        }
        sStart = true
    }

    private fun buildConfig(context: Context): TTAdConfig {
        val configInfo = ConfigManager.configInfo
        var appId = "YOUR_PANGLE_APP_ID"         //正式使用需要到官网自行创建
        // If configInfo or its field is null, appId keeps the literal; otherwise the stored value
        // is passed through Base64Decoder.decode.
        configInfo?.jsyGromoreAndroidAppId?.let {
            appId = Base64Decoder.decode(it)
        }
        Log.d(TAG, "穿山甲ID：$appId")
        return TTAdConfig.Builder()
            .appId(appId)

            .debug(false)
            .useMediation(true)//需开启
            .build()
    }

    /** --------------  激励广告  ------------- */

    fun createAdNative(context: Activity?) {
        val configInfo = ConfigManager.configInfo
        Log.d(TAG, "激励视频广告ID：${Base64Decoder.decode(configInfo?.jsyGromoreAndroidUnlockVideoId)}")
        // The code id comes from the same config field logged above; with configInfo null, decode
        // receives null.
        adslot = AdSlot.Builder()
            .setCodeId(
                Base64Decoder.decode(configInfo?.jsyGromoreAndroidUnlockVideoId)
            )
            .setOrientation(1)
            .build()

        adNativeLoader = get().createAdNative(context)
    }

    /**
     * The callback gets false on a load error and true only once the video is cached;
     * onRewardVideoAdLoad just stores the ad without calling back.
     */
    fun loadRewardVideoAd(loadRewardVideoAdCall: ((Boolean) -> Unit)? = null) {
        adNativeLoader?.loadRewardVideoAd(
            adslot,
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    loadRewardVideoAdCall?.invoke(false)
                    Log.i(TAG, "reward load fail: errCode: $code, errMsg: $msg")
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    mTTRewardVideoAd = ad
                }

                @Deprecated("Deprecated in Java")
                override fun onRewardVideoCached() {
                    Log.i(TAG, "reward cached success")
                }

                /**
                 * 当视频缓存到本地完毕后会回调此方法
                 */
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    Log.i(TAG, "reward cached success 2")
                    mTTRewardVideoAd = ad
                    loadRewardVideoAdCall?.invoke(true)
                }
            })
    }

    /**
     * The callback gets (shown, flag). With no ad it reports (false, flag); with a ready ad it
     * shows at once; with an ad that is not ready it reloads, shows after caching, or reports
     * false.
     */
    fun showRewardVideoAd(context: Activity?, showRewardVideoAdCall: (Boolean, Boolean) -> Unit) {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法")
            showRewardVideoAdCall.invoke(false, flag)
        } else {
            if (mTTRewardVideoAd?.mediationManager?.isReady == true) {
                initShowRewardVideoAd(context) {
                    showRewardVideoAdCall.invoke(it, flag)
                }
            } else {
                loadRewardVideoAd {
                    if (it) initShowRewardVideoAd(context) {ad->
                        showRewardVideoAdCall.invoke(ad, flag)
                    }
                    else {
                        showRewardVideoAdCall.invoke(false, flag)
                    }
                }
            }
        }
    }

    /**
     * The listener is registered again before each show. onAdClose reports true, and onVideoError
     * clears flag and reports false. Validity arrives separately through onRewardArrived, so the
     * flag read at close reflects it only if it arrived first.
     */
    private fun initShowRewardVideoAd(context: Activity?, showAdCall: (Boolean) -> Unit) {
        if (mTTRewardVideoAd != null) {
            mTTRewardVideoAd?.setRewardAdInteractionListener(object :
                TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    Log.i(TAG, "reward show")
                }

                override fun onAdVideoBarClick() {
                    Log.i(TAG, "reward click")
                }

                override fun onAdClose() {
                    showAdCall.invoke(true)
                    Log.i(TAG, "reward close")
                }

                override fun onVideoComplete() {
                    Log.i(TAG, "reward onVideoComplete")
                }


                /**
                 * 当广告被跳过时该方法会被回调
                 */

                override fun onSkippedVideo() {
                    Log.i(TAG, "reward onSkippedVideo")
                }

                override fun onRewardArrived(
                    isRewardValid: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle
                ) {
                    Log.d("JRP_TAG", "看完广告奖励：${isRewardValid}")
                    // Reward validity is only stored here; the show callback fires later, at close
                    // or error.
                    flag = isRewardValid
                    Log.i(TAG, "reward onRewardArrived")
                }

                override fun onVideoError() {
                    flag = false
                    showAdCall.invoke(false)
                    Log.i(TAG, "reward onVideoError")
                }

                @Deprecated("Deprecated in Java")
                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String,
                    code: Int,
                    msg: String
                ) {
                    Log.i(TAG, "reward onRewardVerify")
                }


            })
            mTTRewardVideoAd?.showRewardVideoAd(context)
        }
    }


    /** --------------  激励广告  ------------- */
}
