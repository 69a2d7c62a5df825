/*
 * Reads the device's storage info through the config presenter, shows whether a card is present,
 * its state and its usable capacity, and lets the user clear the card's data partition. initView
 * sets the device id on the presenter before any request, then getData shows a wait dialog and
 * asks for StorageInfo. onUpdateView or error closes that dialog and fills the two labels. A
 * format goes out as a command after a confirm dialog, and onSaveResult re-reads the storage info
 * on success so the labels follow the cleared card. hasSdCard, set by each storage reply, decides
 * whether the format button does anything.
 */
package com.zalnonex.jinshiyun.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingStorageBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.StorageInfo
import com.zalnonex.jinshiyun.ui.imageconfig.DevConfigState
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.sdk.bean.HandleConfigData
import com.torvinex.nlassembly.widget.dialog.NDDialog
import java.util.Locale

/**
 * 存储设置：内存卡状态、容量与格式化
 */
@Route(path = "/device/activity/device_setting_storage")
class DeviceSettingStorageActivity : BaseDataBindingActivity<ActivityDeviceSettingStorageBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    /**
     * Created on first use in initView; it reports back through the view callbacks below.
     */
    private val mPresenter by lazy { DevSetConfigPresenter(this) }

    /**
     * The cast throws if the activity starts without the "key_device_intent" extra.
     */
    private val mDeviceIntent by lazy {
        intent.getSerializableExtra("key_device_intent") as DeviceContainerActivity.DeviceIntent
    }

    /**
     * The callbacks compare configName against these names, so each name both sends a request and
     * routes its reply.
     */
    private val devStorageConfig = "StorageInfo" //内存卡配置名
    private val devStorageFormatCmd = "OPStorageManager" //格式化命令名

    /**
     * Format is only offered once a card was found.
     */
    private var hasSdCard = false

    override fun getTitleText(): String = string(R.string.device_setting_storage_title)

    override fun initView() {
        // The device id must be set before getData or formatSdCard sends anything.
        mPresenter.setDevId(mDeviceIntent.deviceId)
        mBinding.stvDeviceSettingStorageFormat.onClick {
            // hasSdCard is still false until a storage reply with partitions arrives, so a tap
            // before the first reply shows the no-card toast.
            if (!hasSdCard) {
                SysToast.showShort(strings(R.string.device_control_no_sd_card))
                return@onClick
            }
            NDDialog.Builder(supportFragmentManager)
                .NDDialogType(1)
                .message(strings(R.string.device_setting_storage_format_message))
                .negativeButton(strings(R.string.input_dialog_cancel))
                .positiveTextColor(colors(R.color.color_ED3434))
                .positiveButton(strings(R.string.input_dialog_sure)) { _, dialog ->
                    dialog.dismissDialog()
                    // The confirm dialog is closed first, then formatSdCard opens the formatting
                    // wait dialog in its place.
                    formatSdCard()
                }.create().show()
        }
        getData()
    }

    private fun getData() {
        // This wait dialog is closed by onUpdateView or error for StorageInfo; it is shown again
        // on each re-read after a format.
        SysWaitDialog.show(this)
        mPresenter.getInfo(devStorageConfig, false)
    }

    /**
     * Clears the data partition of the card; the result comes back in onSaveResult.
     */
    private fun formatSdCard() {
        SysWaitDialog.show(this, strings(R.string.device_setting_storage_formatting))
        // The command content asks the device to clear the partition of type Data.
        val jsonContext = JSONObject()
        jsonContext["Action"] = "Clear"
        jsonContext["SerialNo"] = 0
        jsonContext["Type"] = "Data"
        val jsonData = HandleConfigData.getSendData(devStorageFormatCmd, "0x00", jsonContext)
        mPresenter.setCmdInfo(devStorageFormatCmd, jsonData, 1460)
    }

    override fun onUpdateView(configName: String?, result: String?) {
        // Replies for any other config name are ignored here.
        if (configName != devStorageConfig) return
        // The dialog is closed before parsing, so a reply that fails to parse still releases the
        // screen.
        SysWaitDialog.dismiss()
        var info: List<StorageInfo>? = null
        // A parse failure leaves info null, which takes the no-card path below.
        try {
            // The device's reply nests the disk list under the config name, next to Name and Ret.
            info = GsonUtils.fromJson(
                JSON.parseObject(result).getString(devStorageConfig), GsonUtils.getListType(StorageInfo::class.java)
            )
        } catch (e: Exception) {
            LogUtils.d("DeviceSettingStorage", "内存卡信息解析异常")
        }
        // Only the first disk's partitions are counted; a null list, an empty list or a missing
        // Partition all mean no card.
        val partitions = info?.firstOrNull()?.Partition
        if (partitions.isNullOrEmpty()) {
            showNoSdCard()
            return
        }
        hasSdCard = true
        // A partition with a non-zero Status is a card error and is left out of the capacity.
        var totalSpace = 0
        var hasError = false
        // For example, partitions of 30000 (Status 0) and 2000 (Status 1) give hasError true and
        // totalSpace 30000. The status label shows the card error and the total shows "29.30G",
        // from 30000 / 1024.
        for (partition in partitions) {
            if (partition.Status != 0L) {
                hasError = true
            } else {
                totalSpace += partition.totalSpace
            }
        }
        // The status label shows an error if any partition reports one, even when others are fine;
        // if every partition errors, the total shows "0.00G".
        mBinding.dslDeviceSettingStorageStatus.setLabelText(
            strings(if (hasError) R.string.device_control_sd_card_error else R.string.device_setting_storage_normal)
        )
        // totalSpace is in MB.
        mBinding.dslDeviceSettingStorageTotal.setLabelText(
            String.format(Locale.getDefault(), "%.2fG", totalSpace / 1024f)
        )
    }

    private fun showNoSdCard() {
        // Clearing hasSdCard blocks formatting again until a later reply finds partitions.
        hasSdCard = false
        mBinding.dslDeviceSettingStorageStatus.setLabelText(strings(R.string.device_control_no_sd_card))
        mBinding.dslDeviceSettingStorageTotal.setLabelText("0G")
    }

    override fun onSaveResult(configName: String?, state: Int) {
        // Only the format command's result is handled.
        if (configName == devStorageFormatCmd) {
            SysWaitDialog.dismiss()
            // On success getData runs again, showing a new wait dialog and refreshing both labels.
            if (state == DevConfigState.DEV_CONFIG_UPDATE_SUCCESS) {
                SysToast.showShort(strings(R.string.device_setting_operation_success))
                getData()
            } else {
                SysToast.showShort(strings(R.string.device_setting_fail))
            }
        }
    }

    override fun error(configName: String?, errorMsg: String?) {
        // A failed storage read is shown the same way as a missing card.
        if (configName == devStorageConfig) {
            SysWaitDialog.dismiss()
            showNoSdCard()
        }
    }
}
