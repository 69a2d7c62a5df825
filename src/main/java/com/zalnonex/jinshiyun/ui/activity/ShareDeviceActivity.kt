/*
 * Shows a three-column grid of six share permission entries, each a drawable paired with a label,
 * and offers two ways to share the device. The DeviceIntent is read from the key_device_intent
 * extra and forwarded under the same key by both click handlers. One handler routes to the QR code
 * screen and the other to the account share screen, both through ARouter.
 */
package com.zalnonex.jinshiyun.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityDeviceShareBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity.DeviceIntent
import com.zalnonex.jinshiyun.ui.adapter.ShareDevicePermissionsAdapter

/**
 * и®ҫеӨҮеҲҶдә«жқғйҷҗ
 */
@Route(path = "/device/activity/device_share")
class ShareDeviceActivity : BaseDataBindingActivity<ActivityDeviceShareBinding>() {
    /**
     * Lazy, so the extra is first read when a share button is tapped; it must hold a DeviceIntent
     * under key_device_intent.
     */
    val mDeviceIntent: DeviceIntent by lazy { intent.getSerializableExtra("key_device_intent") as DeviceIntent }
    private val mAdapter: ShareDevicePermissionsAdapter by lazy { ShareDevicePermissionsAdapter() }
    /**
     * Each pair is drawable resource to label text, and list order fixes grid order: six entries
     * in three columns give two rows.
     */
    private val mData = mutableListOf(
        R.drawable.ic_device_share_permission_1_shap to strings(R.string.device_share_permission_pan_tilt),
        R.drawable.ic_device_share_permission_2_shap to strings(R.string.device_share_permission_talk),
        R.drawable.ic_device_share_permission_3_shap to strings(R.string.device_share_permission_local_storage),
        R.drawable.ic_device_share_permission_4_shap to strings(R.string.device_share_permission_modify_device),
        R.drawable.ic_device_share_permission_5_shap to strings(R.string.device_share_permission_push),
        R.drawable.ic_device_share_permission_6_shap to strings(R.string.device_share_permission_cloud_video)
    )

    override fun getTitleText(): String = string(R.string.device_share_permission)

    override fun initView() {
        mBinding.apply {

            // A span count of 3 places the six entries in two full rows.
            rvDeviceSharePermission.layoutManager = GridLayoutManager(this@ShareDeviceActivity, 3)
            rvDeviceSharePermission.adapter = mAdapter

            // Both share targets receive the same DeviceIntent under the key this activity reads,
            // so the next screen can read it the same way.
            llDeviceSharePermissionShareQrcode.onClick {
                ARouter.getInstance()
                    .build("/device/activity/device_share_qr_code")
                    .withSerializable("key_device_intent", mDeviceIntent)
                    .navigation()
            }

            llDeviceSharePermissionShareAccount.onClick {
                ARouter.getInstance()
                    .build("/account/activity/account_share")
                    .withSerializable("key_device_intent", mDeviceIntent)
                    .navigation()
            }

        }

        // Filled after the layout manager and adapter are attached, so the entries render in
        // declaration order.
        mAdapter.setList(mData)
    }


}
