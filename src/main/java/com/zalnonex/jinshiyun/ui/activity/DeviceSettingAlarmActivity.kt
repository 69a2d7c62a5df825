/*
 * Shows and edits a device's alarm settings: the motion alarm switch, human detection, the human
 * tracking frame and the push ringtone. The presenter reads and writes device configs by name.
 * initView sets the device id and requests both configs. Their replies arrive in onUpdateView,
 * which keeps them in mAlarmInfoBean and mHumanDetection and shows them on the switches. A switch
 * change edits the kept object and sends all of it back, so nothing is sent for a config whose
 * reply has not arrived. The push ringtone goes through DeviceViewModel instead of the presenter.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingAlarmBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.config.HumanDetection
import com.zalnonex.jinshiyun.ui.fragment.SelectDialogFragment
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.sdk.bean.AlarmInfoBean
import com.manager.push.XMPushManager

/**
 * 报警设置（常电设备）：移动侦测报警开关、人形检测、人形框、推送铃声
 */
@Route(path = "/device/activity/device_setting_alarm")
class DeviceSettingAlarmActivity : BaseDataBindingActivity<ActivityDeviceSettingAlarmBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    /**
     * Config replies and failures come back to this activity through onUpdateView, onSaveResult
     * and error, each with the config name.
     */
    private val mPresenter by lazy { DevSetConfigPresenter(this) }
    private val mViewModel: DeviceViewModel by viewModels()

    /**
     * The cast throws if the activity starts without the "key_device_intent" extra.
     */
    private val mDeviceIntent by lazy {
        intent.getSerializableExtra("key_device_intent") as DeviceContainerActivity.DeviceIntent
    }

    private val pushManager by lazy { XMPushManager() }

    private val devMotionDetectConfig = "Detect.MotionDetect"
    private val devHumanDetectionConfig = "Detect.HumanDetection"
    private var mAlarmInfoBean: AlarmInfoBean? = null
    private var mHumanDetection: HumanDetection? = null

    /**
     * Push ringtone types offered: 1 the human alarm sound, 2 the motion alarm sound.
     */
    private val pushVoiceTypes = intArrayOf(1, 2)

    /**
     * True while switches are set from a config result, so their listeners do not send it back.
     */
    private var isUpdatingView = false

    override fun getTitleText(): String = string(R.string.device_setting_alarm_title)

    override fun initView() {
        // Set before any getInfo or setInfo call, since every config request goes through this
        // presenter.
        mPresenter.setDevId(mDeviceIntent.deviceId)
        mBinding.apply {
            dslDeviceSettingAlarm.addOnSwitchChangeListener { checked ->
                if (isUpdatingView) return@addOnSwitchChangeListener
                // Alarm push follows the alarm switch, as on low-power devices.
                if (checked) pushManager.linkAlarm(mDeviceIntent.deviceId, 0)
                else pushManager.unLinkAlarm(mDeviceIntent.deviceId, 0)
                // Push linking above runs even before the motion config has arrived, but the
                // config is only sent once mAlarmInfoBean exists. The settings below the switch
                // show only while the alarm is on.
                mAlarmInfoBean?.let {
                    it.Enable = checked
                    mPresenter.setInfo(devMotionDetectConfig, GsonUtils.toJson(it), true)
                    llDeviceSettings.visibility = if (checked) View.VISIBLE else View.GONE
                }
            }
            dslDeviceSettingAlarmHuman.addOnSwitchChangeListener { checked ->
                if (isUpdatingView) return@addOnSwitchChangeListener
                mHumanDetection?.let {
                    // With no detect section the object is still sent, unchanged.
                    it.detect?.Enable = checked
                    // The whole HumanDetection is sent, so Enable and ShowTrack always travel
                    // together, as they do from the frame switch below.
                    mPresenter.setInfo(devHumanDetectionConfig, JSON.toJSONString(it), true)
                }
            }
            // 人形框：draw the tracking frame around detected people
            dslDeviceSettingAlarmFrame.addOnSwitchChangeListener { checked ->
                if (isUpdatingView) return@addOnSwitchChangeListener
                mHumanDetection?.let {
                    it.detect?.ShowTrack = checked
                    mPresenter.setInfo(devHumanDetectionConfig, JSON.toJSONString(it), true)
                }
            }
            dslDeviceSettingAlarmPushVoice.onClick {
                selectPushVoice()
            }
        }
        getData()
    }

    private fun getData() {
        // The wait dialog closes when the human detection result arrives.
        SysWaitDialog.show(this)
        // The motion reply does not close the wait dialog; only the human detection reply or its
        // error does.
        mPresenter.getInfo(devMotionDetectConfig, true)
        mPresenter.getInfo(devHumanDetectionConfig, true)
        // Without a device id the ringtone label keeps its layout text.
        mDeviceIntent.deviceId?.let { devId ->
            mViewModel.getMessageType(devId) { type ->
                mBinding.dslDeviceSettingAlarmPushVoice.setLabelText(pushVoiceName(type))
            }
        }
    }

    private fun selectPushVoice() {
        val devId = mDeviceIntent.deviceId ?: return
        val selectFragment = SelectDialogFragment.newInstance(
            ArrayList(pushVoiceTypes.map { SelectDialogFragment.MySelectBean(pushVoiceName(it)) })
        )
        // position indexes pushVoiceTypes, so the first row picks type 1 and the second type 2.
        // The label changes at once, without waiting for changeMessageType.
        selectFragment.addOnItemClickListener { _, position ->
            mViewModel.changeMessageType(devId, pushVoiceTypes[position])
            mBinding.dslDeviceSettingAlarmPushVoice.setLabelText(pushVoiceName(pushVoiceTypes[position]))
        }
        selectFragment.show(supportFragmentManager, "SelectDialogFragment")
    }

    private fun pushVoiceName(type: Int): String {
        // Any type but 1, for example 2 or an unexpected 0, shows the motion sound name.
        return if (type == 1) strings(R.string.device_setting_alarm_push_voice_human)
        else strings(R.string.device_setting_alarm_push_voice_motion)
    }

    override fun onUpdateView(configName: String?, result: String?) {
        when (configName) {
            // The lookup key is the literal string Detect.MotionDetect.[0], brackets included.
            devMotionDetectConfig -> {
                // The device's reply nests the value under the channel's full name, next to Name and Ret.
                mAlarmInfoBean = GsonUtils.fromJson(
                    JSON.parseObject(result).getString("$devMotionDetectConfig.[0]"), AlarmInfoBean::class.java
                )
                mAlarmInfoBean?.let {
                    // Only the switch needs the guard; the visibility is set directly below
                    // because the listener is skipped.
                    isUpdatingView = true
                    mBinding.dslDeviceSettingAlarm.setSwitchStatus(it.Enable)
                    isUpdatingView = false
                    mBinding.llDeviceSettings.visibility = if (it.Enable) View.VISIBLE else View.GONE
                }
            }
            devHumanDetectionConfig -> {
                // Dismissed before parsing, so the dialog closes even when the reply has no detect
                // section.
                SysWaitDialog.dismiss()
                // Unlike the motion reply, the whole result maps onto HumanDetection.
                mHumanDetection = JSON.parseObject(result, HumanDetection::class.java)
                mHumanDetection?.detect?.let {
                    isUpdatingView = true
                    mBinding.dslDeviceSettingAlarmHuman.setSwitchStatus(it.Enable)
                    mBinding.dslDeviceSettingAlarmFrame.setSwitchStatus(it.ShowTrack)
                    isUpdatingView = false
                }
            }
        }
    }

    override fun onSaveResult(configName: String?, state: Int) {
    }

    override fun error(configName: String?, errorMsg: String?) {
        // Only the human detection failure closes the dialog, because that is the request it waits
        // on. A motion failure leaves mAlarmInfoBean null, so the alarm switch sends no config.
        if (configName == devHumanDetectionConfig) {
            SysWaitDialog.dismiss()
        }
    }
}
