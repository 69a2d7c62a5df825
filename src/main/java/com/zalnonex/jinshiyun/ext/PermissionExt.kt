/*
 * Requests runtime permissions from an activity or fragment and reports a single Boolean to the
 * caller. If any permission is missing, a top banner explains the request for the known permission
 * groups while the AndPermission request runs. The banner is dismissed on either outcome. When a
 * permission is marked always denied, a dialog offering the app's system settings page is shown.
 */
package com.zalnonex.jinshiyun.ext

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalnonex.jinshiyun.R
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.orhanobut.logger.Logger
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionListener

val CAMERA_PERMISSION = arrayOf(Manifest.permission.CAMERA)
val STORAGE_PERMISSION = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
val MICROPHONE_PERMISSION = arrayOf(Manifest.permission.RECORD_AUDIO)
val CALL_PHONE_PERMISSION = arrayOf(Manifest.permission.CALL_PHONE)
val INSTALL_PACKAGES = arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES)

fun FragmentActivity.requestPermission(permission: Array<String>, callback: (Boolean) -> Unit) {
    // When every permission is already granted, the request is skipped and callback(true) fires at
    // once.
    if (!AndPermission.hasPermission(this, *permission)) {
        var dialog: NDDialog? = null
        // Arrays compare by identity here, so a branch matches only when the caller passes one of
        // the constant arrays above itself; an equal but separate array, or INSTALL_PACKAGES, gets
        // no banner and dialog stays null.
        when (permission) {
            CAMERA_PERMISSION -> {
                dialog = showPermissionAlert(strings(R.string.dialog_permission_camera_title), strings(R.string.dialog_permission_camera_content)).show()
            }
            STORAGE_PERMISSION -> {
                dialog = showPermissionAlert(strings(R.string.dialog_permission_storage_title), strings(R.string.dialog_permission_storage_content)).show()
            }
            MICROPHONE_PERMISSION -> {
                dialog = showPermissionAlert(strings(R.string.dialog_permission_microphone_title), strings(R.string.dialog_permission_microphone_content)).show()
            }
            CALL_PHONE_PERMISSION -> {
                dialog = showPermissionAlert(strings(R.string.dialog_permission_call_phone_title), strings(R.string.dialog_permission_call_phone_content)).show()
            }
        }
        AndPermission.with(this)
                .permission(*permission)
                .rationale { _, rationale ->
                    if (AndPermission.hasPermission(this, *permission)) {
                        rationale.cancel()
                        Logger.d("cancel")
                    } else {
                        Logger.d("resume")
                        rationale.resume()
                    }
                }
                .callback(object : PermissionListener {
                    override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
                        // The banner is closed in both outcomes; the safe call covers arrays that
                        // showed none.
                        dialog?.dismissDialog()
                        Logger.d("grantPermissions: $requestCode")
                        callback(true)
                    }

                    override fun onFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
                        dialog?.dismissDialog()
                        // The settings dialog appears only for permissions marked always denied;
                        // callback(false) fires whether or not it is shown.
                        if (AndPermission.hasAlwaysDeniedPermission(this@requestPermission, permission.toList())) {
                            showDefaultSettingDialog().show()
                        }
                        Logger.d("deniedPermissions:$requestCode")
                        callback(false)
                    }
                }).start()
    } else {
        callback(true)
    }
}

fun Fragment.requestPermission(permission: Array<String>, callback: (Boolean) -> Unit) {
    // requireActivity throws if the fragment is not attached, so call this only while it is
    // attached.
    requireActivity().requestPermission(permission, callback)
}

/**
 * Only builds the banner; the caller must call show(). The banner fills the full width at the top
 * without dimming and closes on an outside tap.
 */
fun FragmentActivity.showPermissionAlert(title: String, content: String): NDDialog {
    val dialog = NDDialog.Builder(supportFragmentManager).NDDialogType(3).layoutRes(R.layout.layout_permission_notifcation).setDialogAnimationRes(R.style.animate_notification).setFull(true)
            .dimAmount(0f).setWidthPercent(1.0).setCancelableOutside(true).setGravity(Gravity.TOP).setOnBindViewListener { view, _ ->
                with(view) {
                    findViewById<TextView>(R.id.notification_title).text = title
                    findViewById<TextView>(R.id.notification_content).text = content
                }
            }.create()
    return dialog
}

/**
 * Builds a dialog that an outside tap cannot close. Its positive button closes it and opens this
 * package's app details settings screen through a package URI built from packageName. Its negative
 * button only closes it.
 */
fun FragmentActivity.showDefaultSettingDialog(): NDDialog {
    val dialog = NDDialog.Builder(supportFragmentManager)
            .NDDialogType(0)
            .setCancelableOutside(false)
            .title(strings(R.string.permission_title_permission_failed))
            .message(strings(R.string.permission_message_permission_failed))
            .positiveButton(strings(R.string.permission_setting)) { _, innerDialog ->
                innerDialog.dismissDialog()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
            .negativeButton(strings(R.string.permission_cancel)) { _, innerDialog ->
                innerDialog.dismissDialog()
            }
            .create()
    return dialog
}
