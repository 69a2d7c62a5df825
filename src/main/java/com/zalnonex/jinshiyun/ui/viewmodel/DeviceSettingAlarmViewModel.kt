package com.zalnonex.jinshiyun.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.manager.tts.TTSManager

/**
 * Shared by the custom alarm voice pages (record a clip / text to speech) of one host screen.
 */
class DeviceSettingAlarmViewModel : ViewModel() {

    /**
     * 自定义报警音的录制与文字转语音; set by the host screen, null until then.
     */
    var mAlarmPresenter: IAlarmVoicePresenter? = null

    /**
     * 录音播放时长（秒），null 表示未在播放
     */
    val mAlarmRecordPlayTime = MutableLiveData<Int?>()

    /**
     * What the custom voice pages call on the host's presenter.
     */
    interface IAlarmVoicePresenter {
        fun isRecording(): Boolean

        fun startRecording()

        fun stopRecording()

        fun textToAudio(text: String, voiceType: TTSManager.VOICE_TYPE)
    }
}
