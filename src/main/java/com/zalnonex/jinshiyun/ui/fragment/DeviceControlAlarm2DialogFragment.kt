/*
 * Shows one control-mode group with two options for the device config named Dev.LP4GLedParameter,
 * and reads and writes that config through a DevSetConfigPresenter. initView binds the adapter and
 * the list, then asks for the config. onUpdateView parses the reply, keeps it and ticks the option
 * that matches its type. A tap on an option writes that option's number into the kept object and
 * sends the whole object back, but before the first reply the kept config is null, so taps change
 * nothing.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.recyclerview.widget.DefaultItemAnimator
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.DialogDeviceControlAlarmBinding
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.DeviceControlAlbumBean
import com.zalnonex.jinshiyun.model.DeviceControlAlbumSecondBean
import com.zalnonex.jinshiyun.model.config.CfgLpLedParameterConfig
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.adapter.DeviceControlAlbumAdapter
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.weiget.dialog.BaseDeviceControlDialog

class DeviceControlAlarm2DialogFragment :
    BaseDeviceControlDialog<DialogDeviceControlAlarmBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    /**
     * Last config parsed in onUpdateView; a tap edits and resends this same object.
     */
    private var cfgLpLedParameterConfig: CfgLpLedParameterConfig? = null

    private val mAdapter by lazy { DeviceControlAlbumAdapter() }
    private val mPresenter by lazy { DevSetConfigPresenter(this) }

    private val devSoundLightAlarmConfig = "Dev.LP4GLedParameter"
    private val list: List<BaseNode>

    init {
        list = mutableListOf<BaseNode>(
            DeviceControlAlbumBean(
                strings(R.string.device_control_sound_light_alarm_control_mode)
            ).apply {
                mChildNode = mutableListOf<BaseNode>(
                    DeviceControlAlbumSecondBean(strings(R.string.device_control_sound_light_alarm_control_mode_hint_1)),
                    DeviceControlAlbumSecondBean(strings(R.string.device_control_sound_light_alarm_control_mode_hint_2))
                )
            },
        )
    }

    override fun initView() {
        // The presenter needs the device id before getInfo or setInfo is called, so it is set
        // first; the cast throws unless the host is a DeviceContainerActivity.
        mPresenter.setDevId((activity as DeviceContainerActivity).mDeviceIntent.deviceId)
        mBinding?.apply {
            rvDeviceControlAlarm.adapter = mAdapter
            rvDeviceControlAlarm.itemAnimator = DefaultItemAnimator()
        }
        mAdapter.setList(list)
        // Asked for after setList so that a reply finds data[0] already in the adapter.
        getData()
        mAdapter.addOnChildClickListener { groupPosition, childPosition ->
            when (groupPosition) {
                0 -> cfgLpLedParameterConfig?.apply {
                    // Options are sent one-based: the second option, childPosition 1, is written
                    // as type 2.
                    lpLedParameter.type = childPosition + 1
                    mPresenter.setInfo(devSoundLightAlarmConfig, GsonUtils.toJson(this), false)
                }
            }
        }
    }

    private fun getData() {
        mPresenter.getInfo(devSoundLightAlarmConfig,false)
    }

    override fun onUpdateView(configName: String?, result: String?) {
        when (configName) {
            devSoundLightAlarmConfig -> {
                cfgLpLedParameterConfig = GsonUtils.fromJson(result, CfgLpLedParameterConfig::class.java)
                // Turns type back into a zero-based option, so type 2 gives index 1; a type
                // outside 1..2 makes getOrNull return null and no option is ticked.
                val index = cfgLpLedParameterConfig?.lpLedParameter?.type?.minus(1)
                if (index != null) {
                    ((mAdapter.data[0] as DeviceControlAlbumBean).mChildNode?.getOrNull(index) as? DeviceControlAlbumSecondBean)?.isSelect = true
                }

                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun error(configName: String?, errorMsg: String?) {

    }

    override fun onSaveResult(configName: String?, state: Int) {

    }
}
