package com.zalnonex.jinshiyun.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalnonex.jinshiyun.VistaHelper
import java.security.MessageDigest

/**
 * Starts activity T; from a non-activity context the intent gets FLAG_ACTIVITY_NEW_TASK.
 */
inline fun <reified T : Activity> Context.navIntent() {
    // reified lets T::class.java be read at the call site, which is why the function is inline.
    val intent = Intent(this, T::class.java)
    // Starting an activity from a non-activity context without this flag throws.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

/**
 * The installed app's version code, read from the package manager on every access.
 */
val versionCode: Long
    get() {
        val app = VistaHelper.application
        // PackageInfoCompat combines versionCode with versionCodeMajor where the platform has it,
        // and reads versionCode alone before that.
        return PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))
    }

/**
 * MD5 of the UTF-8 bytes as 32 lower-case hex digits, e.g. "abc" gives
 * 900150983cd24fb0d6963f7d28e17f72.
 */
fun String.stringToMD5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
    // "and 0xff" keeps negative bytes to two digits, e.g. -1 gives "ff" instead of "ffffffff".
    return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}

/**
 * The same request as FragmentActivity.requestPermission, in the form that names the activity as
 * the first argument.
 */
fun requestPermission(activity: FragmentActivity, permission: Array<String>, callback: (Boolean) -> Unit) =
    activity.requestPermission(permission, callback)

/**
 * The same request as Fragment.requestPermission (through the host activity), in the form that
 * names the fragment as the first argument.
 */
fun requestPermission(fragment: Fragment, permission: Array<String>, callback: (Boolean) -> Unit) =
    fragment.requestPermission(permission, callback)
