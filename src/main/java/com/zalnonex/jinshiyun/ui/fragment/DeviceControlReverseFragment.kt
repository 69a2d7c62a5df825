/*
 * Shows a device's reverse-tracking settings as an on/off switch plus two expandable lists,
 * sensitivity and return time, and writes each change back to the device. initView gives the
 * presenter the device id before asking for the "Detect.DetectTrack" config. The presenter answers
 * through onUpdateView, which parses the JSON into mTrackBean and marks the switch and the
 * selected rows. Each user change edits mTrackBean in place and sends the whole bean back as JSON
 * through setInfo, so the switch handler does nothing until a bean has been loaded.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.fragment.app.activityViewModels
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.FragmentDeviceControlReverseBinding
import com.zalnonex.jinshiyun.entity.DevDetectTrackBean
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.DeviceControlAlbumBean
import com.zalnonex.jinshiyun.model.DeviceControlAlbumSecondBean
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.adapter.DeviceControlAlbumAdapter
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.VISwitch
import com.zalnonex.jinshiyun.weiget.dialog.BaseDeviceControlDialog
import com.torvinex.nlassembly.widget.dialog.NDDialog

/**
 *    desc   : 反向寻迹
 */
class DeviceControlReverseFragment :
    BaseDeviceControlDialog<FragmentDeviceControlReverseBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    /**
     * Lazily built with this fragment as its view, so its replies arrive in onUpdateView; initView
     * calls setDevId before any getInfo or setInfo.
     */
    private val mPresenter by lazy { DevSetConfigPresenter(this) }


    /**
     * Last config parsed from the device; null until the first successful parse, and a failed
     * parse leaves the previous value in place.
     */
    private var mTrackBean:DevDetectTrackBean?=null
    /**
     * One name serves to request the config, to save it, and to filter replies in onUpdateView.
     */
    private val mDeviceTrack = "Detect.DetectTrack"

    private val mAdapter by lazy {
        DeviceControlAlbumAdapter()
    }

    /**
     * Activity-scoped, so it is shared with the hosting activity rather than owned by this dialog.
     */
    private val mViewModel by activityViewModels<DeviceControlViewModel>()

    /**
     * Child order carries meaning: a sensitivity row's index is stored as Sensitivity, and a time
     * row's index picks the TrackTime entry.
     */
    private val mTrackList = mutableListOf<DeviceControlAlbumBean>().apply {
        add(
            DeviceControlAlbumBean(strings(R.string.device_control_sound_light_alarm_sensitivity))
                .apply {
                isExpanded = true
                mChildNode = mutableListOf<BaseNode>().apply {
                    add(DeviceControlAlbumSecondBean(Track.Low.title))
                    add(DeviceControlAlbumSecondBean(Track.Middle.title))
                    add(DeviceControlAlbumSecondBean(Track.High.title))
                }
            })
        add(
            DeviceControlAlbumBean(strings(R.string.device_control_sound_light_alarm_time), showHint = true)
                .apply {
                isExpanded = true
                mChildNode = mutableListOf<BaseNode>().apply {
                    // Labels come from getHintTime, e.g. 60 gives "1分钟" and 1800 gives "30分钟";
                    // onUpdateView matches rows by this text.
                    add(DeviceControlAlbumSecondBean(getHintTime(TrackTime.TIME_60.value)))
                    add(DeviceControlAlbumSecondBean(getHintTime(TrackTime.TIME_180.value)))
                    add(DeviceControlAlbumSecondBean(getHintTime(TrackTime.TIME_300.value)))
                    add(DeviceControlAlbumSecondBean(getHintTime(TrackTime.TIME_600.value)))
                    add(DeviceControlAlbumSecondBean(getHintTime(TrackTime.TIME_900.value)))
                    add(DeviceControlAlbumSecondBean(getHintTime(TrackTime.TIME_1800.value)))
                }
            })

    }

    override fun initView() {
        // Assumes the host is DeviceContainerActivity; any other host throws ClassCastException on
        // this cast.
        val deviceId = (activity as DeviceContainerActivity).mDeviceIntent.deviceId

        mPresenter.setDevId(deviceId)
        mPresenter.getInfo(mDeviceTrack, false)


        
        mBinding?.trackingStatus?.setOnSwitchChangeListener(object : VISwitch.OnCheckedChangeListener{
            override fun onCheckedChanged(view: VISwitch, isChecked: Boolean) {

                // Skipped while no config is loaded, since the change is saved as the whole bean.
                mTrackBean?.let {
                    if (isChecked) {
                        /**
                         * 打开就说明可以用了 可以立即记录位置
                         */
                        mViewModel.getMMonitorPresent()?.addPreset(0,100)
                        // The message shows the loaded ReturnTime through getHintTime, using 0
                        // when detectTrack is missing.
                        NDDialog.Builder(childFragmentManager)
                            .NDDialogType(0)
                            .title(strings(R.string.dialog_title_hint))
                            .message(String.format(strings(R.string.device_control_sound_light_alarm_open_hint), getHintTime(it.detectTrack?.ReturnTime ?: 0)))
                            .positiveButton(strings(R.string.device_setting_about_update_error_btn_text)) { _, dialog ->
                                dialog.dismissDialog()
                            }
                            .create()
                            .show()
                    }
                    // With a null detectTrack the flag is not set, but the bean is still sent.
                    mTrackBean?.detectTrack?.Enable=if (isChecked) 1 else 0
                    mPresenter.setInfo(mDeviceTrack,JSON.toJSONString(mTrackBean),false)
                }
            }

        })

        mBinding?.rvDeviceControlTracking?.adapter=mAdapter

        mAdapter.setList(mTrackList)



        mBinding?.tvLocationSetting?.onClick {
            mViewModel.getMMonitorPresent()?.addPreset(0,100)
            SysToast.showShort(strings(R.string.device_setting_success))
        }


        // position is the child's index within its group.
        mAdapter.addOnChildClickListener { group, position ->

            // group is the group row's place in the shown list (the time group sits below the
            // open sensitivity rows), so the group is told by its row.
            when(mAdapter.data[group]){
                // Row index equals the Track value, e.g. tapping the third row (High) stores 2.
                mTrackList[0] -> {mTrackBean?.detectTrack?.Sensitivity = position}
                // E.g. index 2 picks TIME_300 and stores 300 seconds.
                mTrackList[1] -> {mTrackBean?.detectTrack?.ReturnTime = (TrackTime.values()[position].value)}
            }
            // Saved at once, without waiting for a reply.
            mPresenter.setInfo(mDeviceTrack,JSON.toJSONString(mTrackBean),false)
        }

        // Any child view click shows the same return-time hint, whatever the position.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            NDDialog.Builder(childFragmentManager)
                .NDDialogType(0)
                .title(strings(R.string.dialog_title_hint))
                .message(strings(R.string.device_control_sound_light_alarm_time_hint))
                .positiveButton(strings(R.string.device_setting_about_update_error_btn_text)) { _, dialog ->
                    dialog.dismissDialog()
                }
                .create()
                .show()
        }

        
    }

    override fun error(configName: String?, errorMsg: String?) {
    }

    override fun onSaveResult(configName: String?, state: Int) {
        
    }

    override fun onUpdateView(configName: String, result: String?) {
        // Replies for other config names and null results are ignored.
        if (configName==mDeviceTrack && result!=null){
           try {
               mTrackBean = JSON.parseObject(result, DevDetectTrackBean::class.java)
           }catch (e: Exception){
               LogUtils.d("解析失败")
           }

            if (mTrackBean != null){
                mBinding?.let {

                    // A missing detectTrack leaves the switch as it was.
                    if (mTrackBean!!.detectTrack!=null){
                        it.trackingStatus.setChecked(mTrackBean!!.detectTrack.Enable==1)
                    }

                    // The groups' own rows: the shown list holds the open groups' rows in between.
                    mTrackList[0].childNode?.forEachIndexed { index, baseNode ->
                        (baseNode as DeviceControlAlbumSecondBean).isSelect = mTrackBean!!.detectTrack?.Sensitivity==index
                    }

                    // Matches by label, so a ReturnTime outside TrackTime, e.g. 90, formats as
                    // "1分钟" and marks the 60-second row; 0 gives "0秒" and marks none.
                    mTrackList[1].childNode?.forEachIndexed { index, baseNode ->
                        (baseNode as DeviceControlAlbumSecondBean).isSelect = mTrackBean!!.detectTrack?.let { track -> getHintTime(track.ReturnTime) }==baseNode.subTitle
                    }

                    // isSelect changes the child beans in place, so a full refresh is needed to
                    // redraw them.
                    mAdapter.notifyDataSetChanged()
                }

            }

        }
    }

    /**
     * Below 60 it shows seconds, otherwise whole minutes by integer division, e.g. 45 gives "45秒"
     * and 150 gives "2分钟".
     */
    private fun getHintTime(time: Int) = if (time<60) "${time}秒" else "${time/60}分钟"


    /**
     * Order fixes the sensitivity rows: Low, Middle and High sit at indexes 0 to 2, the same as
     * each value.
     */
    private enum class Track(val value:Int,val title:String){
        /**
         * 低 中 高
         */
        Low(0,strings(R.string.device_control_sound_light_alarm_sensitivity_hint_1)),
        Middle(1,strings(R.string.device_control_sound_light_alarm_sensitivity_hint_2)),
        High(2,strings(R.string.device_control_sound_light_alarm_sensitivity_hint_3))
    }


    /**
     * Order must match the time rows, since a tapped row's index is looked up in values().
     */
    private enum class TrackTime(val value:Int){
        TIME_60(60),
        TIME_180(180),
        TIME_300(300),
        TIME_600(600),
        TIME_900(900),
        TIME_1800(1800)

    }

}
