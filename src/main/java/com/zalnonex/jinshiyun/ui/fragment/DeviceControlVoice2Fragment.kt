/*
 * Drives a two-way intercom dialog: tapping the call button starts or stops double intercom on
 * channel 0 of the shared mMonitorPresent, swaps the icon and label, and runs a seconds counter in
 * tvCallTime. The isStop flag is shared by the tap handler, the event observer and the timer, and
 * is true while a call runs. Setting it false ends the timer chain at its next tick. The presenter
 * only receives the device id.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.FragmentDeviceControlVoice2Binding
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.dialog.BaseDeviceControlDialog

class DeviceControlVoice2Fragment : BaseDeviceControlDialog<FragmentDeviceControlVoice2Binding>(), DevSetConfigContract.IDevCameraSetView {

    private val mViewModel: DeviceControlViewModel by activityViewModels()
    private val mPresenter: DevSetConfigPresenter by lazy { DevSetConfigPresenter(this) }

    override fun error(configName: String, errorMsg: String) {
    }

    override fun onSaveResult(configName: String, state: Int) {
    }

    override fun onUpdateView(configName: String, result: String) {
    }

    override fun initView() {
        mPresenter.devId = mViewModel.devId
        val mMonitorPresent = mViewModel.mMonitorPresent
        // Observed with this dialog as lifecycle owner; a value of true means another user holds
        // the intercom, so the UI returns to the idle state of the stop branch.
        LiveEventBus.get<Boolean>("event_is_talking").observe(this) {
            mBinding?.apply {
                if (it == true) {
                    SysToast.showShort("有其他用户正在使用对讲功能，请稍后再试！")
                    ivCall.setImageResource(R.mipmap.ic_call_start)
                    tvCall.text = string(R.string.device_control_call_start)
                    tvCallTime.visibility = View.GONE
                    tvCallTime.text = ""
                    isStop = false
                } else {
                    // Any value other than true, including null, forwards these two events; the
                    // tap's start branch posts no open event itself.
                    LiveEventBus.get<Int>("event_is_talking_receiver").post(1)
                    LiveEventBus.get<String>("device_dev_phone_open").post("")

                }
            }
        }


        mBinding?.apply {
            // Reflects a call already running on channel 0 when the dialog opens; if none is
            // running, the time line starts hidden.
            tvCallTime.visibility = if (mMonitorPresent?.isTalking(0) == true) View.VISIBLE else View.GONE
            ivCall.setOnClickListener {

                if (mMonitorPresent?.isTalking(0) == true) {
                    mMonitorPresent.stopIntercom(0)
                    ivCall.setImageResource(R.mipmap.ic_call_start)
                    tvCall.text = string(R.string.device_control_call_start)
                    tvCallTime.visibility = View.GONE
                    tvCallTime.text = ""
                    isStop = false
                    Log.d("JRP_TAG", "通话结束了")
                    LiveEventBus.get<String>("device_dev_phone_close").post("")
                } else {
                    mMonitorPresent?.startDoubleIntercom(0)
                    ivCall.setImageResource(R.mipmap.ic_call_end)
                    tvCall.text = string(R.string.device_control_call_end)
                    tvCallTime.visibility = View.VISIBLE
                    isStop = true
                    // Called after isStop is set true, since the first tick checks that flag.
                    startRecordTime()
                }
            }
        }
    }

    private var mRecordTime = 0
    /**
     * Shows 00:00:00 at once and schedules the first tick one second later; the count resets so
     * every call starts from zero.
     */
    private fun startRecordTime() {
        mBinding?.tvCallTime?.text = "接通中：00:00:00"
        mRecordTime = 0
        mBinding?.tvCallTime?.postDelayed(runnable, 1000)
    }

    private var isStop = false

    // Ticks once a second while the call is active and shows the elapsed time
    private var runnable = Runnable {
        if (isStop) {
            mRecordTime++
            var hour = mRecordTime / 3600
            // Example: mRecordTime 3725 gives hour 1, minute 3725 % 3600 / 60 = 2 and second 5,
            // shown as 01:02:05.
            var minute = (mRecordTime) % 3600 / 60
            var second = (mRecordTime) % 60
            mBinding?.tvCallTime?.text = "接通中：${getNum(hour)}:${getNum(minute)}:${getNum(second)}"
            // Reposting after each tick keeps the one-second chain alive only while isStop stays
            // true.
            startRunnable()
        } else {
            mRecordTime = 0
        }
    }

    /**
     * Pads values below 10 to two digits, so 7 becomes "07" and 12 stays "12"; hours of 100 or
     * more keep all their digits.
     */
    private fun getNum(num: Int): String {
        return if (num < 10) {
            "0$num"
        } else "$num"
    }

    private fun startRunnable() {
        mBinding?.tvCallTime?.postDelayed(runnable, 1000)
    }


}
