/*
 * Shows and edits a device's alarm settings: the PIR alarm switch, human detection, alarm video,
 * the alarm bell with its chosen voice, and whether the account receives push messages. getData
 * asks the presenter for four device configs, and each reply comes back through onUpdateView.
 * There it is parsed into a cached bean and mirrored onto a switch. Switch listeners change the
 * cached bean and write the whole bean back, so a switch does nothing to the device until its bean
 * has arrived. The voice list is fetched only after the intelligent alarm config. Push linking,
 * its logging callbacks and a local alert sound player run alongside.
 */
package com.zalnonex.jinshiyun.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.media.MediaPlayer
import android.os.Message
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.alibaba.fastjson.JSON
import com.basic.G
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingAlarmLowPowerBinding
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.config.AlarmVoiceConfig
import com.zalnonex.jinshiyun.model.config.EnableVideoConfig
import com.zalnonex.jinshiyun.model.config.HumanDetection
import com.zalnonex.jinshiyun.model.config.IntelligentAlarmConfig
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.user.DeviceConfigManager
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.MsgContent
import com.lib.sdk.bean.AlarmInfoBean
import com.manager.push.XMPushManager
import com.orhanobut.logger.Logger
import java.util.Locale

@Route(path = "/device/activity/device_setting_alarm_low_power")
class DeviceSettingAlarmLowPowerActivity : BaseDataBindingActivity<ActivityDeviceSettingAlarmLowPowerBinding>(),
    DevSetConfigContract.IDevCameraSetView, XMPushManager.OnXMPushLinkListener {
    /**
     * Built lazily with this activity as its view, so results arrive in onUpdateView, onSaveResult
     * and error; the device id must be set on it before any getInfo call.
     */
    private val mPresenter by lazy { DevSetConfigPresenter(this) }
    /**
     * The extra is cast without a null check, so opening this screen without a DeviceIntent under
     * this key throws on first use.
     */
    private val mDeviceIntent by lazy { intent.getSerializableExtra("key_device_intent") as DeviceContainerActivity.DeviceIntent }
    /**
     * The cached beans below stay null until the matching reply parses; until then their switches
     * send nothing.
     */
    private var mAlarmInfoBean: AlarmInfoBean? = null
    private var mHumanDetection: HumanDetection? = null
    /**
     * These config names are the keys sent to the presenter and matched again in onUpdateView and
     * onSaveResult.
     */
    private val devAlarmPirSwitchConfig = "Alarm.PIR"
    private val devHumanDetectionConfig = "Detect.HumanDetection"
    private val devEnableVideoConfig = "NetWork.SetEnableVideo"
    private val devIntelligentAlarmConfig = "Alarm.IntellAlertAlarm"
    private val devAlarmVoiceConfig = "Ability.VoiceTipType"

    /**
     * Only matched in onSaveResult, where a save of this name makes the screen reload the voice
     * list.
     */
    private val devBrowserLanguageConfig = "BrowserLanguage"
    private var mEnableVideoConfig: EnableVideoConfig? = null
    private var mIntelligentAlarm: IntelligentAlarmConfig? = null
    private var mAlarmVoice: String? = null
    private var mediaPlayer: MediaPlayer? = null
    override fun getTitleText(): String {
        return string(R.string.device_setting_alarm_title)
    }

    /**
     * Created lazily with this activity as its listener, so link results land in onPushLink and
     * onPushUnLink below.
     */
    private val pushManager by lazy {
        XMPushManager(this)
    }
    private val mViewModel: DeviceViewModel by viewModels()
    /**
     * The device id is set before getData, because the four requests go out at once.
     */
    override fun initView() {
        mPresenter.setDevId(mDeviceIntent.deviceId)
        getData()
        mBinding.apply {
            // A stored value of 0 means messages are accepted, so the switch shows on only for 0.
            isPush.setSwitchStatus(DeviceConfigManager.devAcceptMessage == 0)
            // The push link or unlink for channel 0 runs on every toggle, even when the PIR bean
            // is still null and nothing is written to the device.
            isOnOff.addOnSwitchChangeListener { checked ->
                if (checked)
                    pushManager.linkAlarm(mDeviceIntent.deviceId, 0) else pushManager.unLinkAlarm(
                    mDeviceIntent.deviceId, 0
                )
                mAlarmInfoBean?.let {
                    // The cached bean is mutated in place, so a later write of the same config
                    // carries this flag too.
                    it.Enable = checked
                    mPresenter.setInfo(
                        devAlarmPirSwitchConfig,
                        GsonUtils.toJson(it), true
                    )
                    llDeviceSettings.visibility = if (checked) View.VISIBLE else View.GONE
                }
            }
            isHumanoidDetection.addOnSwitchChangeListener { checked ->
                mHumanDetection?.let {
                    it.detect.Enable = checked
                    mPresenter.setInfo(
                        devHumanDetectionConfig,
                        JSON.toJSONString(it), true
                    )
                }
            }
            // The third setInfo argument matches the one used when this config was read in
            // getData: true for PIR and human detection, false for the others.
            isAlarmVideo.addOnSwitchChangeListener { checked ->
                mEnableVideoConfig?.let {
                    it.getEnableVideo().setEnable(checked)
                    mPresenter.setInfo(
                        devEnableVideoConfig,
                        GsonUtils.toJson(it), false
                    )
                }
            }
            isAlarmBell.addOnSwitchChangeListener { checked ->
                mIntelligentAlarm?.let {
                    it.getAlertAlarmDTO().setEnable(checked)
                    mPresenter.setInfo(
                        devIntelligentAlarmConfig,
                        GsonUtils.toJson(it), false
                    )
                    // The voice picker row is only reachable while the bell is on.
                    tvAlarmSelect.visibility = if (checked) View.VISIBLE else View.GONE
                }
            }
            // The picker gets the raw voice list JSON and the current voice type; its answer comes
            // back through setting.
            tvAlarmSelect.setOnClickListener {
                setting.launch(
                    Intent(
                        this@DeviceSettingAlarmLowPowerActivity,
                        DeviceSettingAlarmVoiceActivity::class.java
                    ).putExtra("key_alarm_voice", mAlarmVoice)
                        .putExtra(
                            "key_alarm_type",
                            mIntelligentAlarm?.getAlertAlarmDTO()
                                ?.getEventHandler()?.getVoiceType()
                        )
                        .putExtra("key_device_intent", mDeviceIntent)
                )
            }

            // The switch value is ignored; the request flips the stored flag instead. With a
            // stored 0, it sends 1 and, on success, stores 1; with any other stored value, it
            // sends and stores 0.
            isPush.addOnSwitchChangeListener {
                mViewModel.updateDeviceMessageStatus(
                    mDeviceIntent.deviceId!!,
                    if (DeviceConfigManager.devAcceptMessage == 1) 0 else 1
                ) {
                    DeviceConfigManager.devAcceptMessage =
                        if (DeviceConfigManager.devAcceptMessage != 1) 1 else 0
                    SysToast.showShort(strings(R.string.device_setting_success))
                    // Tells other screens listening on this event that the device changed.
                    LiveEventBus.get<Boolean>("event_device_update").post(true)
                }
            }
        }

    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires.
     */
    private val setting = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only result code 101 counts; backing out of the picker changes nothing.
        if (it.resultCode == 101) {
            Logger.d(it.data?.getIntExtra("key_alarm_type", 24))
            // A missing extra gives 24; a missing data Intent gives null, which is passed on as
            // the voice type.
            val type = it.data?.getIntExtra("key_alarm_type", 24)
            // A missing name shows the text "null" on the label.
            val name = it.data?.getStringExtra("key_alarm_NAME")
            mBinding.tvAlarmSelect.setLabelText(
                name.toString()
            )
            mIntelligentAlarm?.getAlertAlarmDTO()?.getEventHandler()?.setVoiceType(type)
            mPresenter.setInfo(
                devIntelligentAlarmConfig,
                GsonUtils.toJson(mIntelligentAlarm), false
            )
        }
    }

    /**
     * The wait dialog closes only when the human detection reply or its error arrives; the other
     * replies may land before or after it.
     */
    private fun getData() {
        SysWaitDialog.show(this)
        mPresenter.getInfo(devAlarmPirSwitchConfig, true)
        mPresenter.getInfo(devHumanDetectionConfig, true)
        mPresenter.getInfo(devEnableVideoConfig, false)
        mPresenter.getInfo(devIntelligentAlarmConfig, false)
    }

    /**
     * Releases any earlier player first, so only one is held, then loads the human detection sound
     * when detection is on, else the motion sound. It never starts playback.
     */
    private fun getMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        try {
            mediaPlayer =
                MediaPlayer.create(
                    this,
                    if (mHumanDetection?.detect?.Enable == true) R.raw.app_event_human_detect_alarm else R.raw.video_motion
                )
            mediaPlayer?.isLooping = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUpdateView(configName: String?, result: String?) {
        when (configName) {
            devAlarmPirSwitchConfig -> {
                // A result that does not parse leaves the bean null, and the switch keeps its
                // current state.
                // The device's reply nests the value under the channel's full name, next to Name
                // and Ret.
                mAlarmInfoBean = GsonUtils.fromJson(
                    JSON.parseObject(result).getString("$devAlarmPirSwitchConfig.[0]"), AlarmInfoBean::class.java
                )
                mAlarmInfoBean?.let {
                    mBinding.isOnOff.setSwitchStatus(it.Enable)
                    mBinding.llDeviceSettings.visibility =
                        if (it.Enable) View.VISIBLE else View.GONE
                }
            }
            devHumanDetectionConfig -> {
                SysWaitDialog.dismiss()
                // Parsed with fastjson, unlike the Gson parsing of the other configs.
                mHumanDetection = JSON.parseObject(result, HumanDetection::class.java)
                mHumanDetection?.let {
                    mBinding.isHumanoidDetection.setSwitchStatus(it.detect.Enable)
                    getMediaPlayer()
                }
            }
            devEnableVideoConfig -> {
                mEnableVideoConfig = GsonUtils.fromJson(result, EnableVideoConfig::class.java)
                mEnableVideoConfig?.let {
                    mBinding.isAlarmVideo.setSwitchStatus(it.getEnableVideo().getEnable())
                }
            }
            devIntelligentAlarmConfig -> {
                mIntelligentAlarm = GsonUtils.fromJson(result, IntelligentAlarmConfig::class.java)
                mIntelligentAlarm?.let {
                    mBinding.isAlarmBell.setSwitchStatus(it.getAlertAlarmDTO().getEnable())
                    mBinding.tvAlarmSelect.visibility =
                        if (it.getAlertAlarmDTO().getEnable()) View.VISIBLE else View.GONE
                    // The voice list is requested only once this config is known, because the
                    // label lookup below needs its voice type.
                    mPresenter.getInfo(devAlarmVoiceConfig, false)
                }
            }
            devAlarmVoiceConfig -> {
                // The raw JSON is kept so it can be passed to the picker unchanged.
                mAlarmVoice = result
                // Picks the first tip whose VoiceEnum equals the current voice type. For example,
                // with type 3 and tips with enums 1 and 3, the second tip's VoiceText becomes the
                // label; with no match, the label keeps its old text.
                val voiceTipBean: AlarmVoiceConfig.VoiceTipBean? =
                    JSON.parseObject(result, AlarmVoiceConfig::class.java)?.TipType?.VoiceTip?.firstOrNull {
                        val id: Int = it.VoiceEnum
                        id == mIntelligentAlarm?.getAlertAlarmDTO()?.getEventHandler()?.getVoiceType()
                    }
                voiceTipBean?.VoiceText?.let { mBinding.tvAlarmSelect.setLabelText(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is not cleared here, since the activity is ending.
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }

    /**
     * After any save, the player is rebuilt, so the sound follows the human detection flag just
     * written into the cached bean.
     */
    override fun onSaveResult(configName: String, state: Int) {
        getMediaPlayer()
        when (configName) {
            devBrowserLanguageConfig -> {
                mPresenter.getInfo(devAlarmVoiceConfig, false)
            }
        }
    }

    /**
     * Only the human detection failure closes the wait dialog; other failures leave the screen as
     * it is.
     */
    override fun error(configName: String?, errorMsg: String?) {
        if (configName == devHumanDetectionConfig) {
            SysWaitDialog.dismiss()
        }
    }

    // Maps the system locale to a language index: US -> 0, Taiwan -> 2, anything else -> 1
    private fun getDefaultLanguage(): Int {
        var nType: Int = 1
        val locale = Locale.getDefault()
        if (locale == Locale.US) {
            nType = 0
        } else if (locale == Locale.SIMPLIFIED_CHINESE) {
            nType = 1
        } else if (locale == Locale.TAIWAN) {
            nType = 2
        }
        return nType
    }

    /**
     * This callback and the other empty push callbacks below ignore their events on this screen.
     */
    override fun onAllUnLinkResult(result: Boolean) {
    }

    override fun onPushInit(pushType: Int, errorId: Int) {
        // A non-negative errorId counts as success; a negative one is logged as failure.
        if (errorId >= 0) {
            Logger.d("推送初始化成功:" + pushType)
        } else Logger.d("推送初始化失败:" + errorId)
    }

    override fun onPushLink(pushType: Int, devId: String, seq: Int, errorId: Int) {
        // Logs the device id on success, and also the errorId on failure.
        if (errorId >= 0) {
            Logger.d("推送订阅成功:" + devId)
        } else Logger.d("推送订阅失败:" + devId + ":" + errorId)
    }

    override fun onPushUnLink(pushType: Int, devId: String, seq: Int, errorId: Int) {
        // Uses the same sign rule as onPushLink, for unsubscribe results.
        if (errorId >= 0) {
            Logger.d("取消订阅成功:" + devId)
        } else Logger.d("取消订阅失败:" + devId + ":" + errorId)
    }

    override fun onIsPushLinkedFromServer(pushType: Int, devId: String, isLinked: Boolean) {
    }

    override fun onFunSDKResult(message: Message?, msgContent: MsgContent?) {
    }

    override fun onAlarmInfo(pushType: Int, devId: String, message: Message, msgContent: MsgContent) {
        // Alarm pushes are only logged here; the screen does not change.
        Logger.d("接收到报警消息:" + G.ToString(msgContent.pData))
    }

    override fun onLinkDisconnect(pushType: Int, devId: String) {

    }

    override fun onWeChatState(openId: String?, state: Int, errorId: Int) {
    }

    override fun onThirdPushState(pushType: String?, state: Int, seq: Int, errorId: Int) {
    }
}
