/*
 * Detects the vendor ROM and reports device memory and the app's channel name. Every ROM check
 * goes through getSystemProperty, which reads a system property by reflection and falls back to an
 * empty string, so an unreadable property looks the same as a device without that ROM. Version
 * checks first confirm the ROM, then parse digits out of the property text at fixed positions. The
 * memory helpers query the activity service on each call, and the channel lookup reads the
 * application's manifest meta-data through VistaHelper.
 */
package com.zalnonex.jinshiyun.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.zalnonex.jinshiyun.VistaHelper
import com.orhanobut.logger.Logger
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * 操作系统工具类
 * 用于获取手机操作系统中的各种状态
 */
object OSUtils {
    //小米
    private const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"

    private const val KEY_EMUI_VERSION_NAME = "ro.build.version.emui"

    private const val KEY_DISPLAY = "ro.build.display.id"

    /**
     * The only test is a non-empty value, so a failed reflective read also gives false.
     */
    val isMIUI: Boolean
        get() = !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME, ""))

    val isMIUI6Later: Boolean
        get() {
            // Drops the first character and parses the rest; for example "V12" gives 12, which
            // passes the >= 6 test, while a tail that is not all digits lands in the catch and
            // leaves false.
            val version = getMIUIVersion()
            var isMIUI6Later = false
            if (version.isNotEmpty()) {
                try {
                    val num = version.substring(1).toInt()
                    isMIUI6Later = num >= 6
                } catch (e: NumberFormatException) {
                }

            }
            return isMIUI6Later
        }

    fun getMIUIVersion(): String {
        // Returns "" on other ROMs, so callers can rely on isNotEmpty; the property is read twice.
        return if (isMIUI) {
            getSystemProperty(KEY_MIUI_VERSION_NAME, "")
        } else ""
    }

    // 华为
    val isEMUI: Boolean
        get() = !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION_NAME, ""))

    fun getEMUIVersion(): String {
        return if (isEMUI) {
            getSystemProperty(KEY_EMUI_VERSION_NAME, "")
        } else ""
    }

    val isEMUI3_1: Boolean
        get() {
            val emuiVersion = getEMUIVersion()
            // Matches either the exact text "EmotionUI 3" or any value containing "EmotionUI_3.1";
            // a device without the property yields "" and fails both.
            if ("EmotionUI 3" == emuiVersion || emuiVersion.contains("EmotionUI_3.1")) {
                return true
            }
            return false
        }

    /**
     * An empty version never contains the marker, so this is false on other ROMs.
     */
    val isEMUI3_0: Boolean
        get() = getEMUIVersion().contains("EmotionUI_3.0")

    val isEMUI3_x: Boolean
        get() = isEMUI3_0 || isEMUI3_1

    // 魅族
    val isFlymeOS: Boolean
        get() = flymeOSFlag.lowercase().contains("flyme")

    val isFlymeOS4Later: Boolean
        get() {
            val version = flymeOSVersion
            var isFlymeOS4Later = false
            if (version.isNotEmpty()) {
                try {
                    val num: Int
                    // The digit position depends on the label: in "Flyme OS 4.5" the major digit
                    // sits at index 9, and in "Flyme 5.1" at index 6. Only that single character
                    // is parsed.
                    if (version.lowercase().contains("os")) {
                        num = version.substring(9, 10).toInt()
                    } else {
                        num = version.substring(6, 7).toInt()
                    }
                    isFlymeOS4Later = num >= 4
                } catch (e: NumberFormatException) {
                }

            }
            return isFlymeOS4Later
        }

    val isFlymeOS5: Boolean
        get() {
            val version = flymeOSVersion
            var isFlymeOS5 = false
            // Uses the same parsing as isFlymeOS4Later, but requires exactly 5.
            if (version.isNotEmpty()) {
                try {
                    val num: Int
                    if (version.lowercase().contains("os")) {
                        num = version.substring(9, 10).toInt()
                    } else {
                        num = version.substring(6, 7).toInt()
                    }
                    isFlymeOS5 = num == 5
                } catch (e: NumberFormatException) {
                }

            }
            return isFlymeOS5
        }

    val flymeOSVersion: String
        get() = if (isFlymeOS) {
            getSystemProperty(KEY_DISPLAY, "")
        } else ""

    // 平台标识
    private val flymeOSFlag: String
        get() = getSystemProperty(KEY_DISPLAY, "")

    private fun getSystemProperty(propName: String, defaultStr: String): String {
        try {
            // SystemProperties is not in the public SDK, so it is looked up by name and its
            // get(String, String) method is called reflectively.
            val c = Class.forName("android.os.SystemProperties")
            val getMethod = c.getMethod("get", String::class.java, String::class.java)
            // get is static, so the Class passed as receiver is ignored by invoke.
            return getMethod.invoke(c, propName, defaultStr) as String
        } catch (ex: Exception) {
            // Any failure falls through to return defaultStr.
            ex.printStackTrace()
        }
        return defaultStr
    }

    fun getOS(): String {
        // No separator is added, so release "13" gives "Android13".
        return "Android" + Build.VERSION.RELEASE
    }

    @Throws(IOException::class)
    fun getMemoryInfo(context: Context): String {
        val mActivityManager = context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val outInfo = ActivityManager.MemoryInfo()
        mActivityManager.getMemoryInfo(outInfo)

        // availMem is in bytes and integer division gives whole KB; for example 2147483648 bytes
        // becomes "avail:2097152KB;".
        var memStr = "avail:" + outInfo.availMem / 1024 + "KB;"
        val memInfoStr = "/proc/meminfo"
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(memInfoStr), 8192)
            // Appends only the first, raw line of /proc/meminfo; a read failure is logged and the
            // avail part is still returned.
            memStr += reader.readLine()
        } catch (e: Exception) {
            Logger.w(e.toString())
        } finally {
            // close can throw IOException outside the catch, which is what the @Throws declaration
            // covers.
            reader?.close()
        }

        return memStr
    }

    fun getAvailMemoryInfo(context: Context): String {
        val mActivityManager = context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val outInfo = ActivityManager.MemoryInfo()
        mActivityManager.getMemoryInfo(outInfo)
        // Integer division truncates; for example 3300000000 bytes gives "avail:3147MB;".
        return "avail:" + outInfo.availMem / (1024 * 1024) + "MB;"
    }

    /**
     * 获取channel值
     */
    fun getChannelName(): String? {
        // Any exception, for instance when the app has no meta-data bundle, is printed and null is
        // returned.
        try {
            val mPackageManager = VistaHelper.getApplication()
                .packageManager
            val mApplicationInfo = mPackageManager.getApplicationInfo(
                VistaHelper.getApplication().packageName,
                PackageManager.GET_META_DATA
            )
            return mApplicationInfo.metaData.getString("CHANNEL_NAME")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
