/*
 * Builds the pan-tilt control sheet for one device, identified by the activity-scoped
 * DeviceControlViewModel's devId. Pad gestures go to the monitor presenter. The two pan-tilt
 * reverse switches are saved as per-device app settings through DeviceConfigManager. The mirror
 * and flip switches read and write the "Camera.Param" config through DevSetConfigPresenter, whose
 * onUpdateView callback fills them in. On low-power devices a warn icon, shown only if the device
 * reports the ability, toggles a remote alarm command through a shared DevConfigInfo. initView
 * must run first, because it assigns devConfigManager, which the alarm commands need.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.VistaApplication
import com.zalnonex.jinshiyun.databinding.DialogDeviceControlPanTiltBinding
import com.zalnonex.jinshiyun.entity.DevCameraConfig
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.showInputDialog
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.user.DeviceConfigManager
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.PresetViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.dialog.BaseDeviceControlDialog
import com.manager.db.DevDataCenter
import com.manager.device.DeviceManager
import com.manager.device.config.DevConfigInfo
import com.manager.device.config.DevConfigManager
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch

class DevicePanTiltFragment : BaseDeviceControlDialog<DialogDeviceControlPanTiltBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    private val mViewModel: DeviceControlViewModel by activityViewModels()
    private val mPresetViewModel: PresetViewModel by viewModels()
    /**
     * True after a tap on ivWarn has run openAlarm, so the next tap runs closeAlarm; it starts
     * false, so the first tap opens.
     */
    private var isStop = false

    /**
     * One name is used for getInfo, setInfo, the DevCameraConfig parser and the filter in
     * onUpdateView, so all four must stay in step.
     */
    private val devSettingConfig = "Camera.Param"
    private val mPresenter by lazy { DevSetConfigPresenter(this) }
    private val mDevCameraConfig by lazy { DevCameraConfig(devSettingConfig) }
    /**
     * Null until initView assigns it; the alarm methods call it through ?. and send nothing before
     * then.
     */
    private var devConfigManager: DevConfigManager? = null

    /**
     * One DevConfigInfo is reused for both alarm commands, and its fields are overwritten before
     * each send; the listener only logs failures and ignores success.
     */
    private val devConfigInfo: DevConfigInfo =
        DevConfigInfo.create(object :
            DeviceManager.OnDevManagerListener<Any?> {
            override fun onFailed(devId: String, msgId: Int, jsonName: String, errorId: Int) {
                Logger.d("失败了：$errorId")
            }

            override fun onSuccess(devId: String, msgId: Int, result: Any?) {
            }
        })

    override fun initView() {
        val deviceConfig = DeviceConfigManager.getDeviceConfig(mViewModel.devId)
        val mMonitorPresent = mViewModel.mMonitorPresent

        mPresenter.devId = mViewModel.devId
        // The reply comes back through onUpdateView, which sets the mirror and flip switches from
        // the parsed config.
        mPresenter.getInfo(devSettingConfig, true)

        // Only low-power devices query this ability; a result that is not a Boolean counts as
        // unsupported and hides ivWarn, while on other devices ivWarn keeps its layout visibility.
        if (DevDataCenter.getInstance().isLowPowerDev(mViewModel.devId)) {
            DeviceManager.getInstance().getDevAbility(
                mViewModel.devId,
                object : DeviceManager.OnDevManagerListener<Any> {
                    override fun onSuccess(devId: String, operationType: Int, result: Any?) {
                        val isSupportPersonalPrivacy: Boolean =
                            if (result is Boolean) result else false
                        // The callback is asynchronous, so the binding may already be gone;
                        // mBinding?. then skips the update.
                        mBinding?.ivWarn?.visibility =
                            if (isSupportPersonalPrivacy) View.VISIBLE else View.GONE

                    }

                    override fun onFailed(devId: String, msgId: Int, jsonName: String, errorId: Int) {
                        Logger.d("获取失败：$errorId")
                    }
                },
                "AlarmFunction",
                "ManuIntellAlertAlarm"
            )
        }



        mBinding?.apply {
            // The frequent-location link and its add button are hidden on low-power devices and
            // shown on all others.
            tvFrequently.visibility =
                if (DevDataCenter.getInstance().isLowPowerDev(mViewModel.devId)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            ivAddFrequently.visibility =
                if (DevDataCenter.getInstance().isLowPowerDev(mViewModel.devId)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            ptzView.setOnPtzViewListener { direction, stop ->
                Logger.d("direction: $direction, stop:$stop")
                // Every control in this sheet posts an empty string on this channel before acting.
                LiveEventBus.get<String>("device_container_activity").post("")
                mMonitorPresent?.devicePTZControl(0, direction, stop)
            }
            // Lock sheet dragging while the PTZ pad is being touched
            ptzView.setPtzViewTouchListener {
                Logger.d("setPtzViewTouchListener:" + it.action)
                LiveEventBus.get<String>("device_container_activity").post("")
                // Other actions such as MOVE leave draggability as it is; CANCEL also re-enables
                // dragging, so an intercepted gesture does not leave the sheet locked.
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> behavior?.setDraggable(false)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> behavior?.setDraggable(true)
                }
            }

            tvFrequently.apply {
                // The builder starts empty, so start is 0 and the underline covers the whole
                // appended text, up to the length after the append.
                val builder = SpannableStringBuilder()
                val bus = UnderlineSpan()
                with(builder) {
                    val start = length
                    append(strings(R.string.device_control_frequently_watch))
                    setSpan(bus, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                text = SpannedString(builder)
            }

            ivMonitorHint.onClick {
                showHintDialog(strings(R.string.dialog_monitor_hint))
            }
            ivPanTiltHint.onClick {
                showHintDialog(strings(R.string.dialog_pan_tilt_hint))
            }

            tvFrequently.onClick {
                // This only raises a flag on the shared ViewModel; whatever observes
                // frequentlyLocation acts on it.
                mViewModel.frequentlyLocation.value = true
            }

            ivAddFrequently.onClick {
                // The presenter is taken once at click time and reused later inside the delayed
                // preset callback.
                val presenter = mViewModel.mMonitorPresent

                lifecycleScope.launch {
                    showInputDialog(
                        childFragmentManager,
                        string(R.string.input_dialog_title),
                        "",
                        string(R.string.input_dialog_hint),
                        content = string(R.string.input_dialog_content_pan_tilt)
                    )?.apply {
                        // An empty name, or a null dialog result (skipped by ?.apply), adds
                        // nothing; a null path from capture also stops here through return@apply.
                        if (isNotEmpty()) {
                            val snapPath =
                                mViewModel.mMonitorPresent?.capture(
                                    0,
                                    VistaApplication.PATH_PHOTO_LOCATION_SNAP
                                ) ?: return@apply

                            // The preset is recorded 500 ms after capture returns its path; `this`
                            // is the entered name, and the callback's value `it` is passed to the
                            // monitor presenter's addPreset on channel 0.
                            ivAddFrequently.postDelayed({
                                mPresetViewModel.addPreset(
                                    snapPath,
                                    mViewModel.devId,
                                    this
                                ) {
                                    showHintDialog(strings(R.string.dialog_location_hint))
                                    presenter?.addPreset(0, it)
                                }
                            }, 500)

                        }
                    }
                }
            }

            // These two flags live only in the app's per-device config; each toggle saves the
            // whole config object at once and shows success without any call to the device.
            swPanTiltTopDown.isChecked = deviceConfig.isReverse
            swPanTiltLeftRight.isChecked = deviceConfig.isLeftRightReverse

            swPanTiltTopDown.setOnSwitchChangeListener { view, isChecked ->
                LiveEventBus.get<String>("device_container_activity").post("")
                deviceConfig.isReverse = isChecked
                SysToast.showShort(strings(R.string.device_setting_success))
                DeviceConfigManager.saveDeviceConfig(mViewModel.devId, deviceConfig)
            }

            swPanTiltLeftRight.setOnSwitchChangeListener { view, isChecked ->
                LiveEventBus.get<String>("device_container_activity").post("")
                deviceConfig.isLeftRightReverse = isChecked
                SysToast.showShort(strings(R.string.device_setting_success))
                DeviceConfigManager.saveDeviceConfig(mViewModel.devId, deviceConfig)
            }

            swMonitorLeftRight.setOnSwitchChangeListener { view, isChecked ->
                LiveEventBus.get<String>("device_container_activity").post("")
                // The change is applied to the shared mDevCameraConfig and its full sendMsg is
                // sent, so other fields parsed in onUpdateView go back to the device unchanged.
                mDevCameraConfig.setmPictureMirror(isChecked)
                mPresenter.setInfo(devSettingConfig, mDevCameraConfig.sendMsg, true)
            }

            swMonitorTopDown.setOnSwitchChangeListener { view, isChecked ->
                LiveEventBus.get<String>("device_container_activity").post("")
                mDevCameraConfig.setmPictureFlip(isChecked)
                mPresenter.setInfo(devSettingConfig, mDevCameraConfig.sendMsg, true)
            }
            devConfigManager = DeviceManager.getInstance().getDevConfigManager(mViewModel.devId)
            mBinding?.apply {
                ivWarn.setOnClickListener {
                    // Each tap swaps the icon, sends the matching command and then flips isStop,
                    // so the icon and the command always move together.
                    if (isStop) {
                        ivWarn.setImageResource(R.mipmap.ic_warn_end)
                        closeAlarm()
                    } else {
                        ivWarn.setImageResource(R.mipmap.ic_warn_start)
                        openAlarm()
                    }
                    isStop = !isStop
                }
            }
        }
    }

    private fun closeAlarm() {
        // closeAlarm and openAlarm build the same payload except for msg, which is "0x00000000"
        // here and "0x00000001" in openAlarm.
        val data = OpenIsCloseAlarmData(
            "OPRemoteCtrl",
            "0x0000001b",
            OpenIsCloseAlarmDataBean("ManuIntelAlarm", "0x00000000", "0x00000000", "0x00000000")
        )

        // The shared DevConfigInfo is filled with the same name, channel and command id on every
        // send, so neither method depends on the other having run.
        devConfigInfo.jsonName = "OPRemoteCtrl"
        devConfigInfo.chnId = -1
        devConfigInfo.cmdId = 4000
        devConfigInfo?.apply {
            devConfigInfo.setJsonData(GsonUtils.toJson(data))
        }
        devConfigManager?.setDevCmd(devConfigInfo)
    }

    private fun openAlarm() {
        val data = OpenIsCloseAlarmData(
            "OPRemoteCtrl",
            "0x0000001b",
            OpenIsCloseAlarmDataBean("ManuIntelAlarm", "0x00000001", "0x00000000", "0x00000000")
        )
        devConfigInfo.jsonName = "OPRemoteCtrl"
        devConfigInfo.chnId = -1
        devConfigInfo.cmdId = 4000
        devConfigInfo?.apply {
            devConfigInfo.setJsonData(GsonUtils.toJson(data))
        }
        devConfigManager?.setDevCmd(devConfigInfo)
    }


    /**
     * A plain hint dialog whose only button dismisses it.
     */
    private fun showHintDialog(content: String) {
        NDDialog.Builder(childFragmentManager)
            .NDDialogType(0)
            .title(strings(R.string.dialog_title_hint))
            .message(content)
            .positiveButton(strings(R.string.input_dialog_sure)) { _, dialog -> dialog.dismissDialog() }
            .create()
            .show()
    }

    /**
     * Replies for any other config name are ignored; for "Camera.Param" the stored config is
     * re-parsed and both monitor switches follow it.
     */
    override fun onUpdateView(configName: String, result: String?) {
        if (configName == devSettingConfig) {
            mDevCameraConfig.onParse(result)
            mBinding?.swMonitorLeftRight?.isChecked = mDevCameraConfig.ismPictureMirror()
            mBinding?.swMonitorTopDown?.isChecked = mDevCameraConfig.ismPictureFlip()
        }
    }

    /**
     * Errors from the presenter are ignored, so on failure the switches keep their current state.
     */
    override fun error(configName: String?, errorMsg: String?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The close command is sent whenever the view is destroyed, even if the alarm was never
        // opened. If initView never assigned devConfigManager, nothing is sent.
        closeAlarm()
    }

    /**
     * Save results are ignored; success is not confirmed to the user for the mirror and flip
     * switches.
     */
    override fun onSaveResult(configName: String?, state: Int) {

    }

    /**
     * GsonUtils serializes by field name, so these capitalized property names are the JSON keys
     * sent to the device, and renaming them changes the payload.
     */
    data class OpenIsCloseAlarmData(
        val Name: String,
        val SessionID: String,
        val OPRemoteCtrl: OpenIsCloseAlarmDataBean
    )
    data class OpenIsCloseAlarmDataBean(val Type: String, val msg: String, val P1: String, val P2: String)

}
