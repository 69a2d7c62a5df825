package com.zalnonex.jinshiyun.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseActivity
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.model.config.AlarmVoiceConfig

/**
 * 报警提示音选择. Lists the device's voices from the "key_alarm_voice" JSON (Ability.VoiceTipType),
 * marks the one equal to "key_alarm_type", and returns the picked voice with result code 101
 * ("key_alarm_type" = VoiceEnum, "key_alarm_NAME" = VoiceText).
 */
class DeviceSettingAlarmVoiceActivity : BaseActivity() {

    companion object {
        /**
         * Callers must check for 101, not RESULT_OK. Leaving with back gives RESULT_CANCELED and
         * no extras.
         */
        const val RESULT_CODE_ALARM_VOICE = 101
    }

    /**
     * 0 means no layout resource; setContentLayout builds the view instead.
     */
    override val layoutId: Int
        get() = 0

    private val mRecyclerView by lazy { RecyclerView(this) }
    private val mAdapter by lazy { AlarmVoiceAdapter() }

    override fun getTitleText(): String = string(R.string.device_setting_alarm_voice_title)

    /**
     * The page is only the voice list, so it is built in code instead of from a layout.
     */
    override fun setContentLayout() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        hintView.setContentView(mRecyclerView)
    }

    override fun initView() {
        // The default -1 marks no voice unless some voice has VoiceEnum -1.
        val voiceType = intent.getIntExtra("key_alarm_type", -1)
        // A missing or unparsable voice list shows an empty page.
        val voiceList: List<AlarmVoiceConfig.VoiceTipBean> = try {
            JSON.parseObject(intent.getStringExtra("key_alarm_voice"), AlarmVoiceConfig::class.java)
                ?.TipType?.VoiceTip ?: listOf()
        } catch (e: Exception) {
            listOf()
        }
        // Every voice whose VoiceEnum equals voiceType is marked, so duplicates are all checked.
        voiceList.forEach { it.isSelect = it.VoiceEnum == voiceType }
        mRecyclerView.adapter = mAdapter
        mAdapter.setList(voiceList)
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            setResult(
                RESULT_CODE_ALARM_VOICE,
                Intent().putExtra("key_alarm_type", item.VoiceEnum)
                    .putExtra("key_alarm_NAME", item.VoiceText)
            )
            finish()
        }
    }

    inner class AlarmVoiceAdapter :
        BaseQuickAdapter<AlarmVoiceConfig.VoiceTipBean, BaseViewHolder>(R.layout.item_device_setting_alarm_voice) {
        override fun convert(holder: BaseViewHolder, item: AlarmVoiceConfig.VoiceTipBean) {
            holder.setText(R.id.tv_alarm_voice, item.VoiceText)
                .setGone(R.id.iv_alarm_voice_check, !item.isSelect)
                .setGone(R.id.view_divider, holder.layoutPosition == data.size - 1)
        }
    }
}
