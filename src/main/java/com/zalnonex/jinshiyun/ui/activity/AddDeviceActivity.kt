/*
 * Runs a two-step screen for binding a device to a group. On the first tap of the next button, the
 * view model's second-step flag is set, and the hint bar title changes to match. On the second
 * tap, the screen asks for camera permission, opens a QR scan and binds the scanned device to the
 * group named in the intent. Both the toolbar and system back actions leave step two before they
 * close the screen. Each successful bind passes MainActivity to
 * ActivityManager.finishOtherActivity and posts two bus events.
 */
package com.zalnonex.jinshiyun.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.alipay.android.phone.scancode.export.ScanRequest
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityAddDeviceHintBinding
import com.zalnonex.jinshiyun.ext.CAMERA_PERMISSION
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.EventViewModel
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.SysToast
import com.orhanobut.logger.Logger

@Route(path = "/main/activity/addDevice")
class AddDeviceActivity : BaseDataBindingActivity<ActivityAddDeviceHintBinding>() {

    /**
     * The group the device is bound into, read from the "group_id" extra; it is 0 when the extra
     * is absent or the intent is null.
     */
    private var groupId: Long = 0

    private val mViewModel by viewModels<DeviceViewModel>()
    private val mEventViewModel by viewModels<EventViewModel>()

    override fun getTitleText() = string(R.string.add_device_title)

    override fun initView() {
        groupId = intent?.getLongExtra("group_id", 0) ?: 0
        mBinding.viewModel = mViewModel
        mBinding.lifecycleOwner = this
        // Posts the "open_guide_bind_device" event with an empty payload each time the view is set
        // up.
        mEventViewModel.commitEvent("open_guide_bind_device","")
        // The title follows the step flag, so every change made here or in back() keeps the hint
        // bar in step with the screen.
        mViewModel.isSecondStep().observe(this) {
            setHintBarTitle(string(if (it) R.string.add_device_next_title else R.string.add_device_title))
        }
        setBackAction {
            back()
        }

        mBinding.stvAddDeviceNext.onClick {
            // Only an exact true counts as step two; a null flag is treated like false, so the tap
            // just sets it.
            if (mViewModel.isSecondStep().value == true) {
                // The scan starts only when the callback reports the permission as granted; on a
                // denial nothing happens.
                requestPermission(this,CAMERA_PERMISSION){
                    if (it){
                        val scanRequest = ScanRequest()
                        scanRequest.scanType = ScanRequest.ScanType.QRCODE

                        MPScan.startMPaasScanActivity(this, scanRequest) { success, scanResponse ->
                            if (!success) {
                                return@startMPaasScanActivity
                            }
                            if (scanResponse == null || scanResponse.data == null) {
                                Toast.makeText(this, "扫码失败", Toast.LENGTH_SHORT).show()
                                return@startMPaasScanActivity
                            }

                            // The scanned content may carry the device as "id=..." or "code=...", otherwise it is used as is
                            val deviceId = scanResponse.data.toString()
                            if(deviceId.contains("id=")){
                                val id = deviceId.substring(deviceId.indexOf("id=") + 3,deviceId.length)
                                Logger.d("id:$id")
                                // The full scanned text is passed as well; the callback's deviceId
                                // shadows the outer one, so the bus event carries the value the
                                // view model hands back.
                                mViewModel.bindDevice(supportFragmentManager,id,deviceId,groupId){deviceId ->
                                    SysToast.showShort(strings(R.string.add_device_success))
                                    ActivityManager.finishOtherActivity(MainActivity::class.java)
                                    // Listeners get the groupId to refresh that group's devices,
                                    // then a separate event with the bound device id.
                                    LiveEventBus.get<Long>("refresh_home_group_device_fragment").post(groupId)
                                    LiveEventBus.get<String>("event_device_binding_successful").post(deviceId)
                                }
                            }else if(deviceId.contains("code=")){
                                // The substring runs to the end of the text, so "?code=77&x=1"
                                // yields "77&x=1", not just "77".
                                val code = deviceId.substring(deviceId.indexOf("code=") + 5,deviceId.length)
                                Logger.d("code:$code")
                                mViewModel.bindDeviceByCode(supportFragmentManager,code,deviceId,groupId){deviceId ->
                                    SysToast.showShort(strings(R.string.add_device_success))
                                    ActivityManager.finishOtherActivity(MainActivity::class.java)
                                    LiveEventBus.get<Long>("refresh_home_group_device_fragment").post(groupId)
                                    LiveEventBus.get<String>("event_device_binding_successful").post(deviceId)
                                }
                            }else{
                                // With neither marker present, the whole scanned text is used as
                                // both the identifier and the raw value.
                                mViewModel.bindDevice(supportFragmentManager,deviceId,deviceId,groupId){deviceId ->
                                    SysToast.showShort(strings(R.string.add_device_success))
                                    ActivityManager.finishOtherActivity(MainActivity::class.java)
                                    LiveEventBus.get<Long>("refresh_home_group_device_fragment").post(groupId)
                                    LiveEventBus.get<String>("event_device_binding_successful").post(deviceId)
                                }
                            }
                        }
                    }
                }
            } else {
                mViewModel.isSecondStep().value = true
            }
        }
    }

    private val startScanForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result?.data
                val b = data?.extras
                if (b == null) {
                }
            }
        }

    /**
     * Sends the system back action through the same step logic as the toolbar back action.
     */
    override fun onBackPressed() {
        back()
    }

    private fun back() {
        // From step two, back clears the flag, which restores the first title, instead of leaving;
        // from step one, or with a null flag, the activity finishes.
        if (mViewModel.isSecondStep().value == true) {
            mViewModel.isSecondStep().value = false
        } else {
            finish()
        }
    }
}
