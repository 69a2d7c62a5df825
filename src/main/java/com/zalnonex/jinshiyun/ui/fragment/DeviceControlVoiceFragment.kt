/*
 * Runs a push-to-talk dialog with a volume slider. Holding ivVoiceControl starts single intercom
 * on channel 0 and sets mIsStartSingleIntercom true in the activity-scoped view model. Releasing
 * or cancelling clears the flag, stops the intercom, calls openVoice(0) and posts the close event.
 * For volume, initView asks the presenter to read "fVideo.Volume", onUpdateView parses the reply
 * into mDevVolumeConfig and moves the slider, and releasing the slider writes the whole config
 * back, so a save can only follow a read.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.view.MotionEvent
import androidx.fragment.app.activityViewModels
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.FragmentControlVoiceBinding
import com.zalnonex.jinshiyun.ext.invisible
import com.zalnonex.jinshiyun.ext.setDefaultThumb
import com.zalnonex.jinshiyun.ext.visible
import com.zalnonex.jinshiyun.model.config.DevVolumeConfig
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.dialog.BaseDeviceControlDialog
import android.widget.SeekBar

class DeviceControlVoiceFragment : BaseDeviceControlDialog<FragmentControlVoiceBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    private val mViewModel: DeviceControlViewModel by activityViewModels()
    private val mPresenter: DevSetConfigPresenter by lazy { DevSetConfigPresenter(this) }

    // The presenter reports a failed read with a null message.
    override fun error(configName: String, errorMsg: String?) {

    }

    override fun onSaveResult(configName: String, state: Int) {

    }


    /**
     * Stays null until a volume reply arrives; while it is null, slider releases send nothing.
     */
    private var mDevVolumeConfig: DevVolumeConfig? = null

    private val volumeConfig = "fVideo.Volume"

    override fun initView() {
        val mMonitorPresent = mViewModel.mMonitorPresent
        mPresenter.devId = mViewModel.devId
        mPresenter.getInfo(volumeConfig, true)
        mBinding?.apply {
            // The GIF plays in ivLineVoicing, which is made visible only while the button is held.
            Glide.with(this@DeviceControlVoiceFragment).asGif().load(R.drawable.ic_voice_play)
                .into(ivLineVoicing)
            // Returning true consumes every event, so the later UP or CANCEL still reaches this
            // listener after a DOWN.
            ivVoiceControl.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> { //按下
                        ivLineVoicing.visible()
                        ivVoiceControl.isSelected = true
                        mMonitorPresent?.startSingleIntercomAndSpeak(0)
                        mViewModel.mIsStartSingleIntercom.value = true
                        SysToast.showShort("打开了对讲")
                        LiveEventBus.get<String>("device_dev_phone_open").post("")
                    }
                    MotionEvent.ACTION_MOVE -> { //移动
                    }
                    // CANCEL is handled like UP so the intercom stops even when the gesture is
                    // taken away from the button.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { //抬起
                        ivLineVoicing.invisible()
                        ivVoiceControl.isSelected = false
                        mViewModel.mIsStartSingleIntercom.value = false
                        mMonitorPresent?.stopIntercom(0)
                        // openVoice(0) is called only after stopIntercom(0), in that order.
                        mMonitorPresent?.openVoice(0)
                        SysToast.showShort("关闭了对讲")
                        LiveEventBus.get<String>("device_dev_phone_close").post("")
                    }
                }
                true
            }

            seekbarDeviceSettingType.setDefaultThumb()
            seekbarDeviceSettingType.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                // Saves once per drag, on release, not on each progress change; both channels get
                // the slider value, so progress 40 sets LeftVolume and RightVolume to 40, and a
                // null seekBar writes 0.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    mDevVolumeConfig?.let {
                        it.LeftVolume = seekBar?.progress ?: 0
                        it.RightVolume = seekBar?.progress ?: 0
                        mPresenter.setInfo(volumeConfig, GsonUtils.toJson(it), true)
                    }
                }
            })

        }
    }

    override fun onUpdateView(configName: String, result: String) {


        // Replies for other config names are ignored; the lookup key becomes "fVideo.Volume.[0]",
        // which is read as one literal top-level key, not as a path.
        if (configName == volumeConfig) {
            // Kept whole so a later save changes only the volume fields. The device's reply nests
            // the value under the channel's full name, next to Name and Ret.
            mDevVolumeConfig = GsonUtils.fromJson(
                JSON.parseObject(result).getString("$volumeConfig.[0]"), DevVolumeConfig::class.java
            )
            mDevVolumeConfig?.let {
                mBinding?.apply {
                    // Only LeftVolume is shown; the next save overwrites RightVolume with the same
                    // slider value.
                    seekbarDeviceSettingType.progress = it.LeftVolume
                }
            }
        }

    }


}
