/*
 * Records a custom alarm voice clip, with one button toggling between start and stop once the
 * microphone permission is granted. The recorder is reached through DeviceSettingAlarmViewModel,
 * which is scoped to the activity, so the same instance is shared with the host activity. While
 * recording, a runnable posted on the hint view ticks once a second and shows mm:ss. isStop gates
 * that runnable, and after a few ticks the runnable stops the recording itself. A separate
 * observer of mAlarmRecordPlayTime shows a time in the same format.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.databinding.FragmentAlarmVoiceSpeechBinding
import com.zalnonex.jinshiyun.ext.MICROPHONE_PERMISSION
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceSettingAlarmViewModel

class AlarmVoiceSpeechFragment : BaseDataBindingFragment<FragmentAlarmVoiceSpeechBinding>() {
    internal val mViewModel by activityViewModels<DeviceSettingAlarmViewModel>()
    /**
     * True while a recording started here is running; the tick runnable keeps reposting itself
     * only while this is true.
     */
    var isStop = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.run {
            alarmRecord.onClick {
                requestPermission(this@AlarmVoiceSpeechFragment, MICROPHONE_PERMISSION) {
                    if (mViewModel.mAlarmPresenter?.isRecording() == true) {
                        //正在录音中
                        alarmRecord.isSelected = false
                        mViewModel.mAlarmPresenter?.stopRecording()
                        alarmRecordHint.setText(strings(R.string.alarm_custom_voice_hint))
                        isStop = false
                    }else{
                        //没在录音
                        alarmRecord.isSelected = true
                        mViewModel.mAlarmPresenter?.startRecording()
                        isStop = true
                        startRecordTime()
                    }
                }
            }
        }

        mViewModel.mAlarmRecordPlayTime.observe(this, {
            if (it != null) {
                // Splits seconds into mm:ss; for example, 75 gives 01:15. A null value restores
                // the hint text instead.
                val minute = it / 60
                val second = it % 60
                mBinding?.alarmRecordHint?.text = "${getNum(minute)}:${getNum(second)}"
            } else {
                mBinding?.alarmRecordHint?.text = strings(R.string.alarm_custom_voice_hint)
            }
        })
    }

    private var mRecordTime = 0

    internal fun startRecordTime() {
        mBinding?.alarmRecordHint?.text = "00:00"
        mRecordTime = 0
        // The first tick comes one second later, so the hint shows 00:00 until then.
        mBinding?.alarmRecordHint?.postDelayed(mRecordTimeRunnable, 1000)
    }

    /**
     * Pads to two digits: 5 gives 05 and 12 stays 12.
     */
    private fun getNum(num: Int): String {
        return if (num < 10) {
            "0$num"
        } else {
            "$num"
        }
    }

    private fun startRunnable() {
        mBinding?.alarmRecordHint?.postDelayed(mRecordTimeRunnable, 1000)
    }

    private val mRecordTimeRunnable = Runnable {
        // With mRecordTime starting at 0, the ticks show 00:01, 00:02 and 00:03. The fourth tick,
        // about four seconds after the start, finds 3 and takes the else branch, which stops the
        // recording.
        if (isStop && mRecordTime <= 2) {
            mRecordTime++
            val minute = mRecordTime / 60
            val second = mRecordTime % 60
            mBinding?.alarmRecordHint?.text = "${getNum(minute)}:${getNum(second)}"
            startRunnable()
        } else {
            // Resets the flag, counter, button state and hint so the next tap starts a fresh
            // recording.
            isStop = false
            mRecordTime = 0
            mBinding?.alarmRecord?.isSelected = false
            mViewModel.mAlarmPresenter?.stopRecording()
            mBinding?.alarmRecordHint?.text = strings(R.string.alarm_custom_voice_hint)
        }
    }

}
