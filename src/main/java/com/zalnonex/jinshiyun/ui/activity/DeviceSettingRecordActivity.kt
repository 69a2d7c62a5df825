package com.zalnonex.jinshiyun.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingRecordBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.StorageInfo
import com.zalnonex.jinshiyun.ui.fragment.SelectDialogFragment
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog

/**
 * 录像设置：录像开关、录像画质、录像时长、录制声音；没有内存卡时显示错误提示
 */
@Route(path = "/device/activity/device_setting_record")
class DeviceSettingRecordActivity : BaseDataBindingActivity<ActivityDeviceSettingRecordBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    /**
     * The presenter is created on first use, inside initView, so the device id is set on it before
     * any request goes out.
     */
    private val mPresenter by lazy { DevSetConfigPresenter(this) }

    /**
     * The cast throws if the activity starts without the "key_device_intent" extra.
     */
    private val mDeviceIntent by lazy {
        intent.getSerializableExtra("key_device_intent") as DeviceContainerActivity.DeviceIntent
    }

    private val devStorageConfig = "StorageInfo" //内存卡
    private val devRecordConfig = "Record" //录像模式、录像时长
    private val devEncodeConfig = "Simplify.Encode" //录像画质、录制声音

    /**
     * The only mode value tested is ClosedRecord: any other RecordMode the device reports, or none
     * at all, counts as recording on.
     */
    private val recordModeClosed = "ClosedRecord"
    private val recordModeConfig = "ConfigRecord"

    /**
     * Segment lengths offered, in minutes.
     */
    private val segmentMinutes = intArrayOf(1, 5, 10, 30)

    /**
     * Main-stream quality values offered (device scale 1 worst .. 6 best) with their labels.
     */
    private val qualityValues = intArrayOf(2, 4, 6)

    /**
     * The channel's values as the device sent them (object or one-per-channel array); changes are
     * made in place and the whole value is sent back.
     */
    private var mRecordRoot: Any? = null
    private var mEncodeRoot: Any? = null

    /**
     * True while switches are set from a config result, so their listeners do not send it back.
     */
    private var isUpdatingView = false

    override fun getTitleText(): String = string(R.string.device_setting_record_title)

    override fun initView() {
        mPresenter.setDevId(mDeviceIntent.deviceId)
        mBinding.apply {
            // Does nothing until the record config has loaded, because there is no channel object
            // to change yet.
            dslDeviceSettingRecordSwitch.addOnSwitchChangeListener { checked ->
                if (isUpdatingView) return@addOnSwitchChangeListener
                firstObject(mRecordRoot)?.let {
                    it["RecordMode"] = if (checked) recordModeConfig else recordModeClosed
                    // The whole root goes back. A reply that came as an array is sent as an array,
                    // with only its first entry changed.
                    mPresenter.setInfo(devRecordConfig, JSON.toJSONString(mRecordRoot), true)
                    showRecordSettings(checked)
                }
            }
            dslDeviceSettingRecordAudio.addOnSwitchChangeListener { checked ->
                if (isUpdatingView) return@addOnSwitchChangeListener
                mainFormat()?.let {
                    it["AudioEnable"] = checked
                    mPresenter.setInfo(devEncodeConfig, JSON.toJSONString(mEncodeRoot), true)
                }
            }
            dslDeviceSettingRecordSegment.onClick {
                selectSegment()
            }
            dslDeviceSettingRecordQuality.onClick {
                selectQuality()
            }
        }
        // The wait dialog closes when the card info answers; the other configs are read only
        // when a card is present.
        SysWaitDialog.show(this)
        mPresenter.getInfo(devStorageConfig, false)
    }

    private fun selectSegment() {
        // Returns before any dialog opens when the record config has not loaded, so a pick always
        // has an object to write into.
        val record = firstObject(mRecordRoot) ?: return
        val selectFragment = SelectDialogFragment.newInstance(
            ArrayList(segmentMinutes.map { SelectDialogFragment.MySelectBean(segmentName(it)) })
        )
        // The position indexes segmentMinutes because the list was built from it in the same
        // order.
        selectFragment.addOnItemClickListener { _, position ->
            record["PacketLength"] = segmentMinutes[position]
            mBinding.dslDeviceSettingRecordSegment.setLabelText(segmentName(segmentMinutes[position]))
            mPresenter.setInfo(devRecordConfig, JSON.toJSONString(mRecordRoot), true)
        }
        selectFragment.show(supportFragmentManager, "SelectDialogFragment")
    }

    private fun selectQuality() {
        // Needs MainFormat.Video in the encode reply. Without it the quality dialog does not open.
        val video = mainFormat()?.getJSONObject("Video") ?: return
        val selectFragment = SelectDialogFragment.newInstance(
            ArrayList(qualityValues.map { SelectDialogFragment.MySelectBean(qualityName(it)) })
        )
        // The position indexes qualityValues because the list was built from it in the same order.
        selectFragment.addOnItemClickListener { _, position ->
            video["Quality"] = qualityValues[position]
            mBinding.dslDeviceSettingRecordQuality.setLabelText(qualityName(qualityValues[position]))
            mPresenter.setInfo(devEncodeConfig, JSON.toJSONString(mEncodeRoot), true)
        }
        selectFragment.show(supportFragmentManager, "SelectDialogFragment")
    }

    private fun segmentName(minutes: Int): String =
        String.format(strings(R.string.device_setting_record_segment_minute), minutes)

    /**
     * Covers the whole device scale, not just the offered values. For example, 1 and 2 read as
     * low, 3 and 4 as normal, and 5 and 6 as high. Zero or negative values read as low.
     */
    private fun qualityName(quality: Int): String {
        return when {
            quality <= 2 -> strings(R.string.device_setting_record_quality_low)
            quality <= 4 -> strings(R.string.device_setting_record_quality_normal)
            else -> strings(R.string.device_setting_record_quality_high)
        }
    }

    /**
     * The channel's object of a config reply, whether it came as an object or as an array.
     */
    private fun firstObject(root: Any?): JSONObject? {
        // A null root, a failed parse, an empty array or any other type all give null, so callers
        // skip their update.
        return when (root) {
            is JSONObject -> root
            is JSONArray -> if (root.isEmpty()) null else root.getJSONObject(0)
            else -> null
        }
    }

    private fun mainFormat(): JSONObject? = firstObject(mEncodeRoot)?.getJSONObject("MainFormat")

    private fun showSdCardState(hasSdCard: Boolean) {
        mBinding.llDeviceSettingRecordError.visibility = if (hasSdCard) View.GONE else View.VISIBLE
        mBinding.llDeviceSettingRecordDay.visibility = if (hasSdCard) View.VISIBLE else View.GONE
        mBinding.dslDeviceSettingRecordSwitch.visibility = if (hasSdCard) View.VISIBLE else View.GONE
        // Without a card the record rows are hidden whatever the record mode is.
        if (!hasSdCard) {
            showRecordSettings(false)
        }
    }

    /**
     * The recording's own settings show while recording is on. They share ll_device_settings with
     * the switch and the card error, so the rows are hidden one by one.
     */
    private fun showRecordSettings(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        mBinding.dslDeviceSettingRecordQuality.visibility = visibility
        mBinding.dslDeviceSettingRecordSegment.visibility = visibility
        mBinding.dslDeviceSettingRecordAudio.visibility = visibility
    }

    override fun onUpdateView(configName: String?, result: String?) {
        when (configName) {
            devStorageConfig -> {
                SysWaitDialog.dismiss()
                var info: List<StorageInfo>? = null
                try {
                    // The device's reply nests the disk list under the config name, next to Name and Ret.
                    info = GsonUtils.fromJson(
                        JSON.parseObject(result).getString(devStorageConfig), GsonUtils.getListType(StorageInfo::class.java)
                    )
                } catch (e: Exception) {
                    LogUtils.d("DeviceSettingRecord", "内存卡信息解析异常")
                }
                // A card counts as usable when it has a partition and none reports an error.
                val partitions = info?.firstOrNull()?.Partition
                // A card with a failing partition is treated like no card. For example, partitions
                // with Status 0 and 2 give false.
                val hasSdCard = !partitions.isNullOrEmpty() && partitions.all { it.Status == 0L }
                showSdCardState(hasSdCard)
                if (hasSdCard) {
                    // Record and encode are asked for only after a usable card is found. They
                    // answer separately and in either order, so each branch below reads only its
                    // own root.
                    mPresenter.getInfo(devRecordConfig, true)
                    mPresenter.getInfo(devEncodeConfig, true)
                }
            }
            devRecordConfig -> {
                mRecordRoot = parseJson(result, devRecordConfig)
                firstObject(mRecordRoot)?.let {
                    // A missing RecordMode gives null, which is not ClosedRecord, so the switch
                    // shows on.
                    val isOpen = it.getString("RecordMode") != recordModeClosed
                    // The guard stays set only around the one call that would fire the switch
                    // listener.
                    isUpdatingView = true
                    mBinding.dslDeviceSettingRecordSwitch.setSwitchStatus(isOpen)
                    isUpdatingView = false
                    showRecordSettings(isOpen)
                    // getIntValue gives 0 when PacketLength is missing, so the label then reads 0
                    // minutes.
                    mBinding.dslDeviceSettingRecordSegment.setLabelText(segmentName(it.getIntValue("PacketLength")))
                }
            }
            devEncodeConfig -> {
                mEncodeRoot = parseJson(result, devEncodeConfig)
                mainFormat()?.let {
                    isUpdatingView = true
                    mBinding.dslDeviceSettingRecordAudio.setSwitchStatus(it.getBooleanValue("AudioEnable"))
                    isUpdatingView = false
                    it.getJSONObject("Video")?.let { video ->
                        mBinding.dslDeviceSettingRecordQuality.setLabelText(qualityName(video.getIntValue("Quality")))
                    }
                }
            }
        }
    }

    /**
     * The channel's value of a config reply, which the device nests under "Name.[0]" next to Name and Ret.
     */
    private fun parseJson(result: String?, configName: String): Any? {
        return try {
            // The key is literal, for example "Record.[0]", not a path into nested objects.
            JSON.parseObject(result)["$configName.[0]"]
        } catch (e: Exception) {
            LogUtils.d("DeviceSettingRecord", "配置解析异常：$result")
            null
        }
    }

    /**
     * Save results are not acted on. The rows already show the new value when setInfo is sent.
     */
    override fun onSaveResult(configName: String?, state: Int) {
    }

    override fun error(configName: String?, errorMsg: String?) {
        // Only a failed card read changes the page. A failed record or encode read leaves those
        // rows as they are.
        if (configName == devStorageConfig) {
            SysWaitDialog.dismiss()
            showSdCardState(false)
        }
    }
}
