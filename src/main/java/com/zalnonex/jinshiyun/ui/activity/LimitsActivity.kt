/*
 * Shows, for each permission group the app uses and for notifications, whether it is granted. Each
 * permission row opens the app's system details page, and the notification row opens its
 * notification settings. Statuses are computed in onResume rather than initView, so coming back
 * from a settings screen refreshes them.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityLimitsBinding
import com.zalnonex.jinshiyun.ext.CALL_PHONE_PERMISSION
import com.zalnonex.jinshiyun.ext.CAMERA_PERMISSION
import com.zalnonex.jinshiyun.ext.MICROPHONE_PERMISSION
import com.zalnonex.jinshiyun.ext.STORAGE_PERMISSION
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string

/**
 * 权限设置：shows whether each permission the app uses is granted; a row opens the system
 * settings page where it can be changed.
 */
@Route(path = "/limits/activity/limits")
class LimitsActivity : BaseDataBindingActivity<ActivityLimitsBinding>() {

    override fun getTitleText(): String = string(R.string.limits_title)

    /**
     * Only click handlers are set here; onResume, which follows, fills the statuses.
     */
    override fun initView() {
        mBinding.apply {
            limitsCamera.onClick { openAppSettings() }
            limitsStorage.onClick { openAppSettings() }
            limitsMicrophone.onClick { openAppSettings() }
            limitsCallPhone.onClick { openAppSettings() }
            limitsNotification.onClick { openNotificationSettings() }
        }
    }

    /**
     * The statuses are read again each time the page returns from the settings screen.
     */
    override fun onResume() {
        super.onResume()
        mBinding.apply {
            // Each constant is a group of permission names, and a row shows granted only when
            // every name in it is granted.
            limitsCamera.setLabelStatus(isGranted(CAMERA_PERMISSION))
            limitsStorage.setLabelStatus(isGranted(STORAGE_PERMISSION))
            limitsMicrophone.setLabelStatus(isGranted(MICROPHONE_PERMISSION))
            limitsCallPhone.setLabelStatus(isGranted(CALL_PHONE_PERMISSION))
            // Notifications are checked with NotificationManagerCompat rather than as a runtime
            // permission.
            limitsNotification.setLabelStatus(
                NotificationManagerCompat.from(this@LimitsActivity).areNotificationsEnabled()
            )
        }
    }

    private fun isGranted(permissions: Array<String>): Boolean {
        // all on an empty array returns true, so an empty group would show as granted.
        return permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI selects this app's own details page.
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    private fun openNotificationSettings() {
        // The app notification settings action exists from API 26; older systems fall back to the
        // details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        } else {
            openAppSettings()
        }
    }
}
