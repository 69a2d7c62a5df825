/*
 * Shows a control-mode group (auto, close, intelligent) for the device config named
 * Camera.WhiteLight. Two more groups, for sensitivity and light time, appear only when intelligent
 * mode is tapped or reported. initView binds the adapter with the control-mode group alone and
 * asks for the config; onUpdateView unwraps the reply, keeps it as a WhiteLightBean, ticks the
 * matching option in each group and appends the extra groups for intelligent mode. Each tap edits
 * that kept bean and sends it whole through setInfo. The three enums tie each option's position to
 * the value sent and the label shown, so their order must match the child lists built in init.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.recyclerview.widget.DefaultItemAnimator
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.DialogDeviceControlAlarmBinding
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.DeviceControlAlbumBean
import com.zalnonex.jinshiyun.model.DeviceControlAlbumSecondBean
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.adapter.DeviceControlAlbumAdapter
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.weiget.dialog.BaseDeviceControlDialog
import com.lib.sdk.bean.WhiteLightBean

class DeviceControlAlarmDialogFragment :
    BaseDeviceControlDialog<DialogDeviceControlAlarmBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    /**
     * Last bean parsed from the device; while it is null, a tap changes no field.
     */
    private var mSoundLightAlarmConfig: WhiteLightBean? = null

    private val mAdapter by lazy { DeviceControlAlbumAdapter() }
    private val mPresenter by lazy { DevSetConfigPresenter(this) }

    private val devSoundLightAlarmConfig = "Camera.WhiteLight"
    /**
     * Built once and reused: the same group objects are appended and removed as the mode changes,
     * so their expand and select state carries over between showings.
     */
    private val mIntelligentList: List<DeviceControlAlbumBean>
    private val list: List<BaseNode>

    init {
        val device1 = DeviceControlAlbumBean(
            strings(R.string.device_control_sound_light_alarm_sensitivity),
            true
        ).apply {
            // Child order Low, Middle, High must match Sensitivity.values(), because a tap indexes
            // the enum by childPosition.
            mChildNode = mutableListOf<BaseNode>(
                DeviceControlAlbumSecondBean(Sensitivity.Low.title),
                DeviceControlAlbumSecondBean(Sensitivity.Middle.title),
                DeviceControlAlbumSecondBean(Sensitivity.High.title)
            )
        }
        val device2 = DeviceControlAlbumBean(
            strings(R.string.device_control_sound_light_alarm_light_time)
        ).apply {
            mChildNode = mutableListOf<BaseNode>(
                DeviceControlAlbumSecondBean(LightTime.OneMinute.title),
                DeviceControlAlbumSecondBean(LightTime.TwoMinute.title)
            )
        }
        mIntelligentList = listOf(device1, device2)

        val device = DeviceControlAlbumBean(
            strings(R.string.device_control_sound_light_alarm_control_mode)
        ).apply {
            mChildNode = mutableListOf<BaseNode>(
                DeviceControlAlbumSecondBean(ControlMode.Auto.value),
                DeviceControlAlbumSecondBean(ControlMode.Close.value),
                DeviceControlAlbumSecondBean(ControlMode.Intelligent.value)
            )
        }
        // Only the control-mode group is shown at first.
        list = mutableListOf<BaseNode>(device)
    }

    override fun initView() {
        mPresenter.setDevId((activity as DeviceContainerActivity).mDeviceIntent.deviceId)
        mBinding?.apply {
            rvDeviceControlAlarm.adapter = mAdapter
            rvDeviceControlAlarm.itemAnimator = DefaultItemAnimator()
        }
        mAdapter.setList(list)
        mAdapter.addOnChildClickListener { groupPosition, childPosition ->
            // groupPosition is the group row's place in the shown list, which moves as groups
            // open, so the group is told by its row.
            when (mAdapter.data[groupPosition]) {
                list[0] -> {
                    // Child order matches ControlMode.values(), so the third option, childPosition
                    // 2, sets workMode to the name Intelligent.
                    mSoundLightAlarmConfig?.workMode = ControlMode.values()[childPosition].name
                    if (ControlMode.values()[childPosition] == ControlMode.Intelligent) {
                        mAdapter.data.addAll(mIntelligentList)
                    } else {
                        val removeList = arrayListOf<BaseNode>()
                        mAdapter.data.forEachIndexed { index, any ->
                            if (index > 3) {
                                val groupEntity = any
                                if (groupEntity is BaseExpandNode) {
                                    // Collapsed before removal so that the reused nodes come back
                                    // closed when intelligent mode appends them again.
                                    groupEntity.isExpanded = false
                                }
                                removeList.add(groupEntity)
                            }
                        }
                        mAdapter.data.removeAll(removeList)
                    }
                }
                mIntelligentList[0] -> mSoundLightAlarmConfig?.apply {
                    // For example, childPosition 2 picks High and writes level 5.
                    moveTrigLight.level = Sensitivity.values()[childPosition].value
                }
                mIntelligentList[1] -> mSoundLightAlarmConfig?.apply {
                    // For example, childPosition 1 picks TwoMinute and writes duration 120.
                    moveTrigLight.duration = LightTime.values()[childPosition].value
                }
            }
            // Runs after every tap in any group and sends the whole kept bean as JSON.
            mPresenter.setInfo(
                devSoundLightAlarmConfig,
                GsonUtils.toJson(mSoundLightAlarmConfig),
                false
            )
        }

       // Asked for after setList so that a reply finds data[0] in place.
       getData()
    }

    private fun getData() {
        mPresenter.getInfo(devSoundLightAlarmConfig, false)
    }

    override fun onUpdateView(configName: String, result: String) {
        when (configName) {
            devSoundLightAlarmConfig -> {
                // The device's reply nests the value under the config name, next to Name and Ret.
                mSoundLightAlarmConfig = GsonUtils.fromJson(
                    JSON.parseObject(result).getString(devSoundLightAlarmConfig), WhiteLightBean::class.java
                )?.apply {
                    mAdapter.data[0].childNode?.forEach {
                        val node = it as DeviceControlAlbumSecondBean
                        // Maps the reported workMode name to its label and ticks the option whose
                        // subTitle equals it; a name that no ControlMode has falls to the else
                        // branch.
                        node.isSelect = node.subTitle == when (this.workMode) {
                            ControlMode.Auto.name -> ControlMode.Auto.value
                            ControlMode.Close.name -> ControlMode.Close.value
                            ControlMode.Intelligent.name -> ControlMode.Intelligent.value
                            else -> ""
                        }
                    }

                    mIntelligentList[0].childNode?.forEach {
                        val node = it as DeviceControlAlbumSecondBean
                        // Without moveTrigLight these options keep their earlier selection.
                        if (moveTrigLight == null) return@forEach

                        // For example, level 3 matches Middle's title, which ticks the second
                        // option.
                        node.isSelect = node.subTitle == when (moveTrigLight.level) {
                            Sensitivity.Low.value -> Sensitivity.Low.title
                            Sensitivity.Middle.value -> Sensitivity.Middle.title
                            Sensitivity.High.value -> Sensitivity.High.title
                            else -> ""
                        }
                    }

                    mIntelligentList[1].childNode?.forEach {
                        val node = it as DeviceControlAlbumSecondBean
                        if (moveTrigLight == null) return@forEach
                        node.isSelect = node.subTitle == when (moveTrigLight.duration) {
                            LightTime.OneMinute.value -> LightTime.OneMinute.title
                            LightTime.TwoMinute.value -> LightTime.TwoMinute.title
                            else -> ""
                        }
                    }
                    // Appends the extra groups when the device reports intelligent mode, as a tap
                    // on that option does.
                    if (workMode == ControlMode.Intelligent.name) {
                        mAdapter.data.addAll(mIntelligentList)
                    }
                    // Refreshes every row, since selections in several groups may have changed.
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun error(configName: String?, errorMsg: String?) {

    }

    override fun onSaveResult(configName: String?, state: Int) {

    }

    /**
     * The entry order is the option order of the control-mode group; name is what workMode holds
     * and value is the label shown.
     */
    private enum class ControlMode(val value: String) {
        Auto(strings(R.string.device_control_sound_light_alarm_control_mode_hint_1)), Close(
            strings(R.string.device_control_sound_light_alarm_control_mode_hint_2)
        ),
        Intelligent(strings(R.string.device_control_sound_light_alarm_control_mode_hint_3))
    }

    /**
     * value is what is sent as level and title is the label; the order matches the sensitivity
     * group's options.
     */
    private enum class Sensitivity(val value: Int, val title: String) {
        Low(1, strings(R.string.device_control_sound_light_alarm_sensitivity_hint_1)),
        Middle(3, strings(R.string.device_control_sound_light_alarm_sensitivity_hint_2)),
        High(5, strings(R.string.device_control_sound_light_alarm_sensitivity_hint_3))
    }

    /**
     * value is what is written to duration and title is the label; the order matches the
     * light-time group's options.
     */
    private enum class LightTime(val value: Int, val title: String) {
        OneMinute(60, strings(R.string.device_control_sound_light_alarm_light_time_hint_1)),
        TwoMinute(120, strings(R.string.device_control_sound_light_alarm_light_time_hint_2))
    }
}
