/*
 * Shows and edits a device's basic settings: its name, mirror and up-down picture flip, pan-tilt
 * speed and intercom volume. The flips and the volume are device configs handled through
 * DevSetConfigPresenter. initView requests Camera.Param and fVideo.Volume, and onUpdateView keeps
 * each reply and shows it. Later changes edit the kept object and send it whole. The name is
 * changed through DeviceViewModel. The pan-tilt speed is only stored locally by
 * DeviceConfigManager, keyed by the device id.
 */
package com.zalnonex.jinshiyun.ui.activity

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingBasicBinding
import com.zalnonex.jinshiyun.entity.DevCameraConfig
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.showInputDialog
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.config.DevVolumeConfig
import com.zalnonex.jinshiyun.ui.fragment.SelectDialogFragment
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.user.DeviceConfigManager
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.ShakeSpeed
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import kotlinx.coroutines.launch

/**
 * 基础设置：设备名称、画面翻转、云台转速、对讲音量
 */
@Route(path = "/device/activity/device_setting_basic")
class DeviceSettingBasicActivity : BaseDataBindingActivity<ActivityDeviceSettingBasicBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    private val mPresenter by lazy { DevSetConfigPresenter(this) }
    private val mViewModel by viewModels<DeviceViewModel>()

    /**
     * The cast throws if the activity starts without the "key_device_intent" extra.
     */
    private val mDeviceIntent by lazy {
        intent.getSerializableExtra("key_device_intent") as DeviceContainerActivity.DeviceIntent
    }
    /**
     * An intent without a device id falls back to an empty id, which is then used for the
     * presenter and the local pan-tilt config.
     */
    private val devId: String by lazy { mDeviceIntent.deviceId ?: "" }

    private val devCameraConfig = "Camera.Param"
    private val devVolumeConfig = "fVideo.Volume"
    /**
     * Both flip switches change this one object before sending its sendMsg, so mirror and flip are
     * saved from the same parsed state.
     */
    private val mDevCameraConfig by lazy { DevCameraConfig(devCameraConfig) }
    /**
     * Null until the fVideo.Volume reply is parsed; until then the volume slider sends nothing.
     */
    private var mDevVolumeConfig: DevVolumeConfig? = null

    /**
     * The flip switches send nothing until Camera.Param has been read, so a save never overwrites
     * the device's other picture settings with defaults.
     */
    private var isCameraConfigLoaded = false

    /**
     * True while switches are set from a config result, so their listeners do not send it back.
     */
    private var isUpdatingView = false

    override fun getTitleText(): String = string(R.string.device_setting_basic_title)

    override fun initView() {
        mPresenter.setDevId(devId)
        mBinding.apply {
            // Starts from the name passed in the intent; renameDevice replaces it after a change.
            dslDeviceSettingBaseName.setLabelText(mDeviceIntent.deviceName ?: "")
            dslDeviceSettingBaseName.onClick {
                renameDevice()
            }

            dslDeviceSettingBaseFlip.addOnSwitchChangeListener { checked ->
                if (isUpdatingView || !isCameraConfigLoaded) return@addOnSwitchChangeListener
                mDevCameraConfig.setmPictureMirror(checked)
                mPresenter.setInfo(devCameraConfig, mDevCameraConfig.sendMsg, true)
            }
            dslDeviceSettingBaseUpDownFlip.addOnSwitchChangeListener { checked ->
                if (isUpdatingView || !isCameraConfigLoaded) return@addOnSwitchChangeListener
                mDevCameraConfig.setmPictureFlip(checked)
                mPresenter.setInfo(devCameraConfig, mDevCameraConfig.sendMsg, true)
            }

            // 云台转速只保存在本地
            dslDeviceSettingBaseShakeSpeed.setLabelText(
                shakeSpeedName(DeviceConfigManager.getDeviceConfig(devId).shakeSpeed)
            )
            dslDeviceSettingBaseShakeSpeed.onClick {
                selectShakeSpeed()
            }

            // One slider drives both channels, as in the intercom panel.
            dslDeviceSettingBaseVoiceTalk.addOnSeekBarChangeListener { progress ->
                mDevVolumeConfig?.let {
                    // Both channels get the same value, and the rest of the parsed config is kept.
                    // For example, moving the slider to 60 sends LeftVolume 60 and RightVolume 60.
                    it.LeftVolume = progress
                    it.RightVolume = progress
                    mPresenter.setInfo(devVolumeConfig, GsonUtils.toJson(it), true)
                }
            }
        }
        // The wait dialog closes when the picture config answers.
        SysWaitDialog.show(this)
        // Only the Camera.Param reply closes the wait dialog; the volume reply just fills the
        // slider.
        mPresenter.getInfo(devCameraConfig, true)
        mPresenter.getInfo(devVolumeConfig, true)
    }

    /**
     * 修改设备名称；the new name is sent to the device screen and the home list.
     */
    private fun renameDevice() {
        lifecycleScope.launch {
            val name = showInputDialog(
                supportFragmentManager,
                string(R.string.input_dialog_title),
                mDeviceIntent.deviceName,
                string(R.string.input_dialog_hint)
            ) ?: return@launch
            // A null or empty name leaves everything as it is.
            if (name.isEmpty()) return@launch
            mViewModel.updateDeviceName(devId, name) {
                // Writing into mDeviceIntent makes a later rename dialog start from the new name.
                mDeviceIntent.deviceName = name
                mBinding.dslDeviceSettingBaseName.setLabelText(name)
                SysToast.showShort(strings(R.string.device_setting_success))
                LiveEventBus.get<String>("event_device_update_name").post(name)
                LiveEventBus.get<Boolean>("event_device_update").post(true)
            }
        }
    }

    private fun selectShakeSpeed() {
        // Rows follow the ShakeSpeed declaration order, so position indexes straight into speeds.
        val speeds = ShakeSpeed.values()
        val selectFragment = SelectDialogFragment.newInstance(
            ArrayList(speeds.map { SelectDialogFragment.MySelectBean(shakeSpeedName(it.speed)) })
        )
        selectFragment.addOnItemClickListener { _, position ->
            val deviceConfig = DeviceConfigManager.getDeviceConfig(devId)
            deviceConfig.shakeSpeed = speeds[position].speed
            DeviceConfigManager.saveDeviceConfig(devId, deviceConfig)
            mBinding.dslDeviceSettingBaseShakeSpeed.setLabelText(shakeSpeedName(deviceConfig.shakeSpeed))
            SysToast.showShort(strings(R.string.device_setting_success))
        }
        selectFragment.show(supportFragmentManager, "SelectDialogFragment")
    }

    private fun shakeSpeedName(speed: Int): String {
        return when (speed) {
            // Any stored speed other than FAST and SLOW shows as normal.
            ShakeSpeed.FAST.speed -> strings(R.string.device_setting_base_shake_speed_fast)
            ShakeSpeed.SLOW.speed -> strings(R.string.device_setting_base_shake_speed_slow)
            else -> strings(R.string.device_setting_base_shake_speed_normal)
        }
    }

    override fun onUpdateView(configName: String?, result: String?) {
        when (configName) {
            devCameraConfig -> {
                // Dismissed first, so the dialog still closes if onParse throws.
                SysWaitDialog.dismiss()
                mDevCameraConfig.onParse(result)
                // Set before the switches are updated; isUpdatingView still stops this update from
                // being sent back.
                isCameraConfigLoaded = true
                isUpdatingView = true
                mBinding.dslDeviceSettingBaseFlip.setSwitchStatus(mDevCameraConfig.ismPictureMirror())
                mBinding.dslDeviceSettingBaseUpDownFlip.setSwitchStatus(mDevCameraConfig.ismPictureFlip())
                isUpdatingView = false
            }
            devVolumeConfig -> {
                // The device's reply nests the value under the channel's full name, next to Name and Ret.
                mDevVolumeConfig = GsonUtils.fromJson(
                    JSON.parseObject(result).getString("$devVolumeConfig.[0]"), DevVolumeConfig::class.java
                )
                mDevVolumeConfig?.let {
                    // The slider shows the left channel only; the next slider change overwrites
                    // the right one with the same value.
                    mBinding.dslDeviceSettingBaseVoiceTalk.setSeekBarProgress(it.LeftVolume)
                }
            }
        }
    }

    override fun onSaveResult(configName: String?, state: Int) {
    }

    override fun error(configName: String?, errorMsg: String?) {
        // A volume failure leaves mDevVolumeConfig null, so the slider sends nothing; only the
        // Camera.Param failure has a dialog to close.
        if (configName == devCameraConfig) {
            SysWaitDialog.dismiss()
        }
    }
}
