/*
 * Shows a three-column grid of control entries for the current device, and opens the matching
 * bottom sheet or screen when an entry is tapped. The device id comes from a view model shared
 * with the host activity. Whether that device is low power decides between the five-entry list and
 * the seven-entry list. Taps are dispatched by the entry's label text, so each action follows its
 * string and not its grid position. Sheets are sized with a peek height taken from this fragment's
 * measured root view once layout has run.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.databinding.FragmentDeviceControlRealTimeBinding
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.activity.DeviceSettingActivity
import com.zalnonex.jinshiyun.ui.adapter.DeviceRealTimeAdapter
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.manager.db.DevDataCenter
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import java.io.Serializable

class DeviceControlRealTimeFragment : BaseDataBindingFragment<FragmentDeviceControlRealTimeBinding>() {

    /**
     * Scoped to the host activity, so devId and frequentlyLocation are shared with that activity
     * and with its other fragments.
     */
    private val mViewModel: DeviceControlViewModel by activityViewModels()
    private val mAdapter: DeviceRealTimeAdapter by lazy {
        DeviceRealTimeAdapter()
    }
    /**
     * Holds the last sheet opened; each dialog path assigns it before calling setPeekHeight and
     * showDialog.
     */
    private var mPopWindow: OnDialogListener? = null
    /**
     * Fallback height used until the posted measurement in initView replaces it.
     */
    private var mPeekHeight = 860

    //3列控制list 全部功能
    private val mControlList: MutableList<Pair<Int, String>> = mutableListOf(
        Pair(R.mipmap.ic_device_pan_tilt, strings(R.string.device_control_pan_tilt)),
        Pair(R.mipmap.ic_device_sound_light_alarm, strings(R.string.device_control_sound_light_alarm)),
        Pair(R.mipmap.ic_device_share, strings(R.string.device_control_share)),
        Pair(R.mipmap.ic_device_frequently_watch, strings(R.string.device_control_frequently_watch)),
        Pair(R.mipmap.ic_device_sd_album, strings(R.string.device_control_sd_album)),
        Pair(R.mipmap.ic_track, strings(R.string.device_control_pan_tilt_flip)),
        Pair(R.mipmap.ic_device_setting, strings(R.string.device_control_setting)),

        )
    //3列控制list 低功耗设备功能
    private val mLowControlList: MutableList<Pair<Int, String>> = mutableListOf(
        Pair(R.mipmap.ic_device_pan_tilt, strings(R.string.device_control_pan_tilt)),
        Pair(R.mipmap.ic_device_sound_light_alarm, strings(R.string.device_control_sound_light_alarm)),
        Pair(R.mipmap.ic_device_share, strings(R.string.device_control_share)),
        Pair(R.mipmap.ic_device_sd_album, strings(R.string.device_control_sd_album)),
        Pair(R.mipmap.ic_device_setting, strings(R.string.device_control_setting)),
    )

    private var isOpen = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Posted so it runs after layout; before the first measure pass, measuredHeight would
        // still be 0.
        view.post {
            Logger.d("measuredHeight: ${view.measuredHeight}")
            mPeekHeight = view.measuredHeight
        }
        mBinding?.deviceRealTimeControlRv?.run {
            adapter = mAdapter
            // With three columns, the seven-entry list fills two rows plus one cell, and the
            // five-entry list fills one row plus two cells.
            layoutManager = GridLayoutManager(this@DeviceControlRealTimeFragment.context, 3)
        }
        //低功耗设备只显示5个控制功能
        if (DevDataCenter.getInstance().isLowPowerDev(mViewModel.devId))
            mAdapter.setList(mLowControlList)
        else
            mAdapter.setList(mControlList)
        mAdapter.setOnItemClickListener { _, _, position ->
            MMKV.defaultMMKV().encode("isOpenPanTilt", position == 0)
            LiveEventBus.get<String>("device_container_activity").post("")
            // Matching by label relies on the list strings and the branch strings coming from the
            // same resources.
            val titleText: String = mAdapter.data[position].second
            if (titleText == strings(R.string.device_control_pan_tilt)) {//云台
                mPopWindow = DevicePanTiltFragment()
            } else if (titleText == strings(R.string.device_control_sound_light_alarm)) {//声光报警
                //低功耗设备
                if (DevDataCenter.getInstance().isLowPowerDev(mViewModel.devId))
                    mPopWindow = DeviceControlAlarm2DialogFragment()
                else
                    mPopWindow = DeviceControlAlarmDialogFragment()

            } else if (titleText == strings(R.string.device_control_share)) {//分享
                // Requires the host to be DeviceContainerActivity, because the cast throws
                // otherwise; this branch returns early, so no sheet is shown after navigating.
                ARouter.getInstance().build("/device/activity/device_share").withSerializable(
                    "key_device_intent",
                    (activity as DeviceContainerActivity).mDeviceIntent as Serializable
                ).navigation()
                return@setOnItemClickListener
            } else if (titleText == strings(R.string.device_control_frequently_watch)) {//常用看护位
                mPopWindow = DeviceControlLocationFragment()
            } else if (titleText == strings(R.string.device_control_sd_album)) {//相册
                ARouter.getInstance().build("/device/activity/device_control_album")
                    .withString("key_device_intent", (activity as DeviceContainerActivity).mDeviceIntent.deviceId)
                    .navigation()
                return@setOnItemClickListener
            } else if (titleText == strings(R.string.device_control_pan_tilt_flip)) {//翻转
                mPopWindow = DeviceControlReverseFragment()
            } else if (titleText == strings(R.string.device_control_setting)) {//设置
                DeviceSettingActivity.startActivity(
                    (activity as DeviceContainerActivity).mDeviceIntent,
                    "device"
                )
                return@setOnItemClickListener
            }
            mPopWindow?.setPeekHeight(mPeekHeight)
            // The !! requires the fragment to be attached to an activity when the tap arrives.
            mPopWindow?.showDialog(activity?.supportFragmentManager!!, "Base")
        }
        // Any emitted value opens the frequently-watched location sheet, the same sheet that grid
        // entry opens.
        mViewModel.frequentlyLocation.observe(this) {
            mPopWindow = DeviceControlLocationFragment()
            mPopWindow?.setPeekHeight(mPeekHeight)
            mPopWindow?.showDialog(activity?.supportFragmentManager!!, "Base")
        }
    }

    /**
     * 显示云台控制界面
     */
    private fun showPanTiltPop() {
        // The lock on the fragment plus the isOpen flag stop overlapping calls from opening the
        // pan-tilt sheet twice; it opens only if the latest grid tap stored the pan-tilt flag.
        synchronized(this) {
            if (MMKV.defaultMMKV().decodeBool("isOpenPanTilt") && !isOpen) {
                isOpen = true
                mPopWindow = DevicePanTiltFragment()
                mPopWindow?.setPeekHeight(mPeekHeight)
                mPopWindow?.showDialog(activity?.supportFragmentManager!!, "Base")
            }
        }
    }
}
