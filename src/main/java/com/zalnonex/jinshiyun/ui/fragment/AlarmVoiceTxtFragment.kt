/*
 * Collects custom alarm text and a voice gender, then asks the alarm presenter held by the
 * activity-scoped view model to convert that text to audio, showing a wait dialog first.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.databinding.FragmentAlarmVoiceTxtBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceSettingAlarmViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.manager.tts.TTSManager

/**
 * Description ： 设置语音文本输入
 */
class AlarmVoiceTxtFragment : BaseDataBindingFragment<FragmentAlarmVoiceTxtBinding>() {
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its presenter.
     */
    private val mViewModel: DeviceSettingAlarmViewModel by activityViewModels()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.apply {
            tvConvert.onClick {
                val context = alarmCustomTextVoice.text.toString()
                // Any selection other than rg_man, including no selection, picks the female voice.
                val voiceType =
                    if (rgSex.checkedRadioButtonId == R.id.rg_man) TTSManager.VOICE_TYPE.Male
                    else TTSManager.VOICE_TYPE.Female
                // Empty input only shows a hint and returns before the wait dialog opens.
                if (context.isEmpty()) {
                    SysToast.showShort(strings(R.string.alarm_custom_input_hint))
                    return@onClick
                }
                SysWaitDialog.show(requireContext())
                // The safe call skips conversion when no presenter is set.
                mViewModel.mAlarmPresenter?.textToAudio(context, voiceType)
            }
        }
    }

}
