/*
 * Shows a device's settings menu and opens the matching settings screen through ARouter for each
 * entry. The device descriptor comes from the launching intent, and every route receives it under
 * the same "key_device_intent" key. A normal device is logged in as soon as the view is built. A
 * low-power device instead gets a loading popup, and is woken by awakenLowPowerDevice before most
 * screens open; navigation happens only when that reports true. On destroy, a low-power device
 * opened with type "home" is logged out.
 */
package com.zalnonex.jinshiyun.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityDeviceSettingsBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.SysToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.manager.db.DevDataCenter
import com.manager.device.DeviceManager
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.orhanobut.logger.Logger

@Route(path = "/device/activity/device_setting")
class DeviceSettingActivity : BaseDataBindingActivity<ActivityDeviceSettingsBinding>(),
    DeviceManager.OnDevManagerListener<DeviceManager>{

    private val mViewModel by viewModels<DeviceViewModel>()
    /**
     * Lazy, so the extra is first read in initView. The cast throws if the extra is missing or has
     * another type.
     */
    private val mDeviceIntent: DeviceContainerActivity.DeviceIntent by lazy {
        intent.getSerializableExtra("key_device_intent") as DeviceContainerActivity.DeviceIntent
    }

    companion object{
        /**
         * Writes the same key that mDeviceIntent reads. typeName is stored as "type" and is only
         * compared with "home" in onDestroy.
         */
        fun startActivity(deviceIntent: DeviceContainerActivity.DeviceIntent,typeName: String) {
            ARouter.getInstance()
                .build("/device/activity/device_setting")
                .withSerializable("key_device_intent", deviceIntent)
                .withString("type" , typeName)
                .navigation()
        }
    }

    override fun getTitleText(): String? =string(R.string.device_setting_title)

    /**
     * Only built in initView for low-power devices. For other devices it stays null, so the ?.
     * calls in awakenLowPowerDevice do nothing.
     */
    var asLoadingPopup: LoadingPopupView? = null

    /**
     * 唤醒低电量设备
     * @param block Function1<Boolean, Unit> true 唤醒成功 false 唤醒失败
     */
    private fun awakenLowPowerDevice(block: ((Boolean) -> Unit)){
        // A device that is not low-power needs no wake-up, so the callback runs at once with true
        // and no popup is shown.
        if(!DevDataCenter.getInstance().isLowPowerDev(mDeviceIntent.deviceId )) return block(true)
        asLoadingPopup?.show()
        // The popup shown above is dismissed in both callbacks before block runs.
        DeviceManager.getInstance().loginDevByLowPower(mDeviceIntent.deviceId ?: return , object : DeviceManager.OnDevManagerListener<Any>{
            override fun onSuccess(devId: String?, msgId: Int, data: Any?) {
                asLoadingPopup?.dismiss()
                return block(true)
            }
            // The callback gets false, so no screen opens. A timeout toast follows.
            override fun onFailed(devId: String?, msgId: Int, jsonName: String?, errorId: Int) {
                Log.d("JRP_TAG", "我报错了？   errorID："+errorId);
                asLoadingPopup?.dismiss()
                block(false)
                SysToast.showShort(string(R.string.device_status_over_time_login))
            }
        })
    }

    override fun initView() {
        // Low-power devices are not logged in here; their login happens on each menu click through
        // awakenLowPowerDevice. Other devices log in now with this activity as listener.
        if (DevDataCenter.getInstance().isLowPowerDev(mDeviceIntent.deviceId)) {
            asLoadingPopup = XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asLoading("设备唤醒中...")
        }else{
            DeviceManager.getInstance().loginDev(mDeviceIntent.deviceId, this)
        }

        //报警录像
        mBinding.dslDeviceSettingRecord.visibility =
            if (DevDataCenter.getInstance().isLowPowerDev(mDeviceIntent.deviceId)) View.GONE else View.VISIBLE

        //基础设置
        mBinding.dslDeviceSettingBase.onClick{
            awakenLowPowerDevice {
                if(it) {
                    ARouter.getInstance()
                        .build("/device/activity/device_setting_basic")
                        .withSerializable("key_device_intent", mDeviceIntent)
                        .navigation()
                }
            }
        }

        //存储设置
        mBinding.dslDeviceSettingStorage.onClick{
            awakenLowPowerDevice {
                if(it) {
                    ARouter.getInstance()
                        .build("/device/activity/device_setting_storage")
                        .withSerializable("key_device_intent", mDeviceIntent)
                        .navigation()
                }
            }
        }

        //报警录像
        mBinding.dslDeviceSettingRecord.onClick {
            // No wake-up here, since this entry is hidden for low-power devices just above and
            // only reachable for normal ones.
            ARouter.getInstance()
                .build("/device/activity/device_setting_record")
                .withSerializable("key_device_intent", mDeviceIntent)
                .navigation()
        }

        //报警设置
        mBinding.dslDeviceSettingAlarm.onClick {
            // The two device kinds use different alarm routes. Only the low-power route wakes the
            // device first.
            if (!DevDataCenter.getInstance().isLowPowerDev(mDeviceIntent.deviceId)){
                ARouter.getInstance()
                    .build("/device/activity/device_setting_alarm")
                    .withSerializable("key_device_intent", mDeviceIntent)
                    .navigation()
            }else{
                awakenLowPowerDevice {
                    if(it) {
                        ARouter.getInstance()
                            .build("/device/activity/device_setting_alarm_low_power")
                            .withSerializable("key_device_intent", mDeviceIntent)
                            .navigation()
                    }
                }
            }
        }

        //关于设备
        mBinding.dslDeviceSettingAbout.onClick{
            awakenLowPowerDevice {
                if(it) {
                    ARouter.getInstance()
                        .build("/device/activity/device_setting_about")
                        .withSerializable("key_device_intent", mDeviceIntent)
                        .navigation()
                }
            }
        }

        //删除设备
        mBinding.stvDeviceDelete.onClick{
            // Throws if deviceId is null. The view model supplies the confirmation text through
            // the callback, and the dialog is built only once it arrives.
            mViewModel.deleteDeviceText(mDeviceIntent.deviceId!!) {
                NDDialog.Builder(supportFragmentManager)
                    .NDDialogType(0)
                    .title(strings(R.string.device_setting_delete))
                    .message(it)
                    .negativeButton(strings(R.string.input_dialog_cancel))
                    .positiveTextColor(colors(R.color.color_E53333))
                    .positiveButton(strings(R.string.device_share_account_share_sure)) { _, dialog ->
                        dialog.dismissDialog()
                        // Runs after the dialog is dismissed. The trailing lambda is the
                        // completion step that ActivityManager handles with MainActivity.
                        mViewModel.deleteDevice(
                            supportFragmentManager,
                            mDeviceIntent.deviceId!!
                        ) {
                            ActivityManager.finishOtherActivity(MainActivity::class.java)
                        }
                    }
                    .create()
                    .show()
            }
        }
    }

    /**
     * Listener for the loginDev call in initView. Both results are only logged and change no
     * state.
     */
    override fun onSuccess(devId: String?, msgId: Int, data: DeviceManager?) {
        Logger.d("登录成功")
    }

    override fun onFailed(devId: String?, msgId: Int, jsonName: String?, errorId: Int) {
        Logger.d("登录失败")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check runs after super.onDestroy. Only a low-power device whose screen was opened
        // with "type" equal to "home" is logged out. Normal devices and other entry points keep
        // their login.
        if (DevDataCenter.getInstance().isLowPowerDev(mDeviceIntent.deviceId) && intent.getStringExtra("type") =="home") {
            DeviceManager.getInstance().logoutDev(mDeviceIntent.deviceId)
        }
    }

}
