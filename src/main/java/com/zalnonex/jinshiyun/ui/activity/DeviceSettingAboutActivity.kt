/*
 * Shows a device's about screen and runs its maintenance actions. On start it sets the device id
 * on two presenters, requests the SystemInfo config through DevSetConfigPresenter and asks
 * DevAboutPresenter whether an upgrade is available; their callbacks fill the labels. Reboot and
 * factory-default requests go out as JSON commands through the same config presenter and are
 * answered in onSaveResult. Firmware upgrade runs through DevAboutPresenter and reports progress
 * into a DevUpdateDialog. A wait dialog shown before each request is closed by the matching
 * callback.
 */
package com.zalnonex.jinshiyun.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.ClipData
import android.content.ClipboardManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.WindowManager

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingAboutBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.config.SysInfoConfig
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity.DeviceIntent
import com.zalnonex.jinshiyun.ui.imageconfig.DevConfigState
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract.IDevCameraSetView
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.listener.DevAboutContract.IDevAboutView
import com.zalnonex.jinshiyun.ui.presenter.DevAboutPresenter
import com.zalnonex.jinshiyun.updapte.view.DevUpdateDialog
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.sdk.bean.DefaultConfigBean
import com.lib.sdk.bean.HandleConfigData
import com.manager.db.DevDataCenter
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.orhanobut.logger.Logger

/**
 * ARouter opens this activity by this path.
 */
@Route(path = "/device/activity/device_setting_about")
class DeviceSettingAboutActivity : BaseDataBindingActivity<ActivityDeviceSettingAboutBinding>(),
    IDevCameraSetView, IDevAboutView {

    override fun getTitleText(): String = string(R.string.device_setting_about_title)

    /**
     * Handles config reads and command sends, and takes the activity as its view, so results come
     * back through onUpdateView and onSaveResult.
     */
    private val mPresenter by lazy { DevSetConfigPresenter(this) }

    private val mDevAboutPresenter by lazy {
        DevAboutPresenter(this)
    }

    /**
     * The activity must be started with a DeviceIntent under this key; the cast runs on first
     * access, in initView, and throws if the extra is missing or of another type.
     */
    private val mDeviceIntent by lazy {
        intent.getSerializableExtra("key_device_intent") as DeviceIntent
    }

    /**
     * Holds the last parsed SystemInfo and stays null until a read parses; the serial-number click
     * does nothing while it is null.
     */
    private var mSystemInfoConfig: SysInfoConfig? = null

    /**
     * Assigned only when the user opens the upgrade dialog; progress callbacks that arrive before
     * that are dropped by the safe calls.
     */
    private var mUpdateDialog: DevUpdateDialog? = null

    /**
     * Serves both as the config name requested in initView and as the name onUpdateView matches,
     * so the two stay in step.
     */
    private val devInfoConfig = "SystemInfo"

    companion object{
        const val KEY_DEV_UPDATE  = "dev_update"
    }


    override fun initView() {
        // The wait dialog opened here is dismissed in onCheckDevUpgradeResult, not when SystemInfo
        // arrives.
        SysWaitDialog.show(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Both presenters need the device id before getInfo and checkDevUpgrade run, since those
        // requests address that device.
        mPresenter.setDevId(mDeviceIntent.deviceId)
        mDevAboutPresenter.setDevId(mDeviceIntent.deviceId)
        mPresenter.getInfo(devInfoConfig, false)
        mDevAboutPresenter.checkDevUpgrade()
        // A null ICCID shows an empty label.
        mBinding.dslDeviceSettingAboutIccid.setLabelText(mDeviceIntent.iccid ?: "")
        mBinding.stvDeviceSettingAboutRestart.onClick {
            NDDialog.Builder(supportFragmentManager)
                .NDDialogType(1)
                .message(strings(R.string.device_setting_about_reboot))
                .negativeButton(strings(R.string.input_dialog_cancel))
                .positiveTextColor(colors(R.color.color_ED3434))
                .positiveButton(strings(R.string.input_dialog_sure)) { _, dialog ->
                    dialog.dismissDialog()
                    SysWaitDialog.show(this@DeviceSettingAboutActivity,strings(R.string.device_setting_about_restarting))
                    // Runs after the confirm dialog closes; the wait dialog shown just before
                    // stays up until onSaveResult receives the OPMachine result.
                    rebootDev()
                }.create().show()
        }
        mBinding.dslDeviceSettingAboutSn.onClick {
            // Copies only the raw serial number, without the copy hint that onUpdateView appends
            // to the label.
            mSystemInfoConfig?.let {
                val clip = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData: ClipData = ClipData.newPlainText("label", it.SystemInfo.SerialNo)
                clip.setPrimaryClip(clipData)
                SysToast.showShort("复制成功")
            }
        }
        mBinding.stvDeviceSettingAboutRestore.onClick {
            NDDialog.Builder(supportFragmentManager)
                .NDDialogType(1)
                .message(strings(R.string.device_setting_about_restore_message))
                .negativeButton(strings(R.string.input_dialog_cancel))
                .positiveTextColor(colors(R.color.color_ED3434))
                .positiveButton(strings(R.string.input_dialog_sure)) { _, dialog ->
                    dialog.dismissDialog()
                    SysWaitDialog.show(this@DeviceSettingAboutActivity,strings(R.string.device_setting_about_restoreing))
                    // With allConfig set to true, the bean is packed by HandleConfigData as an
                    // OPDefaultConfig command, and the reply is handled in onSaveResult under that
                    // name.
                    val default = DefaultConfigBean().apply {
                        allConfig = true
                    }
                    val jsonCmd: String = HandleConfigData.getSendData("OPDefaultConfig", "0x01", default)
                    mPresenter.setCmdInfo("OPDefaultConfig", jsonCmd, 1450)
                }.create().show()
        }


        mBinding.dslDeviceSettingAboutUpdate.onClick {
            // The answer comes from the presenter after the earlier checkDevUpgrade call; when no
            // upgrade is possible, only a toast is shown.
            if(mDevAboutPresenter.isDevUpgradeEnable()){
                // Each tap creates a new dialog and replaces the stored reference; the upgrade
                // starts only after the user's confirm tap.
                mUpdateDialog = DevUpdateDialog().apply {
                    show(supportFragmentManager, "devUpdate")
                    addOnSureClickListener {
                        mDevAboutPresenter.startDevUpgrade()
                    }
                }
            }else{
                SysToast.showShort(strings(R.string.device_setting_about_is_new))
            }

        }
    }

    /**
     * Results for other config names are ignored. A parse failure only prints the stack trace and
     * keeps whatever config was parsed before, so the labels below are refilled from that older
     * value, or skipped if there is none.
     */
    override fun onUpdateView(configName: String, result: String) {
        Logger.d("configName: $configName, result: $result")
        if (configName == devInfoConfig) {
            try {
                mSystemInfoConfig = GsonUtils.fromJson(result, SysInfoConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mSystemInfoConfig?.let { config ->
                mBinding.dslDeviceSettingAboutDeviceVersion.setLabelText(config.SystemInfo.DeviceModel ?: "")
                mBinding.dslDeviceSettingAboutSn.setLabelText("${config.SystemInfo.SerialNo}｜复制")
                mBinding.dslDeviceSettingAboutSendDate.setLabelText(config.SystemInfo.BuildTime ?: "")
                mBinding.dslDeviceSettingAboutVersion.setLabelText(config.SystemInfo.SoftWareVersion ?: "")
                // The network mode comes from DevDataCenter's cached system info, not from the
                // SystemInfo result parsed above.
                mBinding.dslDeviceSettingAboutNetModel.setLabelText(getNetModeByNetConnect().codeName)
            }
        }
    }

    /**
     * Maps the device's numeric netConnectMode to the enum entry with that code. For example, 5
     * gives RPS_MODE, while 3, 4 or any other code without an entry gives NONE_MODE, as does
     * missing system info.
     */
    private fun getNetModeByNetConnect(): NetMode {
        val newMode = DevDataCenter.getInstance().getSystemInfo(mDeviceIntent.deviceId) ?: return NetMode.NONE_MODE
        Logger.d("newMode: ${newMode.netConnectMode}")
        return when (newMode.netConnectMode) {
            NetMode.P2P_MODE.code -> NetMode.P2P_MODE
            NetMode.TRANSMIT_MODE.code -> NetMode.TRANSMIT_MODE
            NetMode.IP_MODE.code -> NetMode.IP_MODE
            NetMode.RPS_MODE.code -> NetMode.RPS_MODE
            NetMode.RTS_P2P.code -> NetMode.RTS_P2P
            NetMode.RTS_PROXY.code -> NetMode.RTS_PROXY
            NetMode.P2P_V2.code -> NetMode.P2P_V2
            NetMode.PROXY_V2.code -> NetMode.PROXY_V2
            else -> NetMode.NONE_MODE
        }
    }

    /**
     * Each codeName is resolved by strings() once, when the enum constants are created, so its
     * display text is fixed from then on.
     */
    enum class NetMode(val code: Int, val codeName: String) {
        P2P_MODE(0, strings(R.string.device_setting_about_net_mode_p2p_mode)),
        TRANSMIT_MODE(1, strings(R.string.device_setting_about_net_mode_transmit_mode)),
        IP_MODE(2, strings(R.string.device_setting_about_net_mode_ip_mode)),
        RPS_MODE(5, strings(R.string.device_setting_about_net_mode_rps_mode)),
        RTS_P2P(6, strings(R.string.device_setting_about_net_mode_rts_p2p)),
        RTS_PROXY(7, strings(R.string.device_setting_about_net_mode_rts_proxy)),
        P2P_V2(8, strings(R.string.device_setting_about_net_mode_p2p_v2)),
        PROXY_V2(9, strings(R.string.device_setting_about_net_mode_proxy_v2)),
        NONE_MODE(-1, strings(R.string.device_setting_about_net_mode_none))
    }

    /**
     * Sends an OPMachine command whose Action is Reboot through the config presenter; the reply
     * arrives in onSaveResult under the name OPMachine.
     */
    private fun rebootDev() {
        val jsonContext = JSONObject()
        jsonContext["Action"] = "Reboot"
        val jsonData = HandleConfigData.getSendData("OPMachine", "0x00", jsonContext)
        mPresenter.setCmdInfo("OPMachine", jsonData, 1450)
    }

    /**
     * The reboot and OPDefaultConfig results both report success or failure from state; both
     * paths close the wait dialog opened by the confirm button.
     */
    override fun onSaveResult(configName: String, state: Int) {
        if (configName == "OPMachine") {
            if (state == DevConfigState.DEV_CONFIG_UPDATE_SUCCESS) {
                SysToast.showShort(strings(R.string.device_setting_success))
            } else {
                SysToast.showShort(strings(R.string.device_setting_fail))
            }
            SysWaitDialog.dismiss()
        }else if(configName == "OPDefaultConfig"){
            if (state == DevConfigState.DEV_CONFIG_UPDATE_SUCCESS) {
                SysToast.showShort(strings(R.string.device_setting_operation_success))
            } else {
                SysToast.showShort(strings(R.string.device_setting_fail))
            }
            SysWaitDialog.dismiss()
        }
    }

    /**
     * Only isNeedUpgrade decides the label; isSuccess is not read.
     */
    override fun onCheckDevUpgradeResult(isSuccess: Boolean, isNeedUpgrade: Boolean) {
        SysWaitDialog.dismiss()
        val builder = SpannableStringBuilder()
        if(isNeedUpgrade){
            val updateSpan = ForegroundColorSpan(colors(R.color.color_E53333))
            // The builder is empty here, so the span runs from 0 to the end of the appended text.
            // SPAN_INCLUSIVE_EXCLUSIVE would also colour text inserted at its start, but not text
            // inserted at its end.
            var start = builder.length
            builder.append(strings(R.string.device_setting_about_has_update))
            builder.setSpan(updateSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }else{
            builder.append(strings(R.string.device_setting_about_is_new))
        }
        // SpannedString takes an immutable copy, so later changes to the builder cannot alter the
        // shown label.
        mBinding.dslDeviceSettingAboutUpdate.setLabelText(SpannedString(builder))
    }


    /**
     * Only states 10 and 3 are handled, and any other state is ignored along with its progress
     * value. State 10 marks the dialog as successful and resets the label; state 3 passes the
     * progress to the dialog.
     */
    override fun onDevUpgradeProgressResult(upgradeState: Int, progress: Int) {
        when(upgradeState){
            10 -> {
                mUpdateDialog?.updateStatus(DevUpdateDialog.DevUpdateStatus.UPDATE_SUCCESS)
                mBinding.dslDeviceSettingAboutUpdate.setLabelText(strings(R.string.device_setting_about_is_new))
            }
            3 -> {
                mUpdateDialog?.updateDevProgress(progress)
            }
        }
    }


    // The presenter reports a failed read with a null message.
    override fun error(configName: String, errorMsg: String?) {


    }




    /**
     * Overrides a supertype member; config results on this screen arrive through the two-argument
     * overload, so this one does nothing.
     */
    override fun onUpdateView(result: String) {

    }
}
