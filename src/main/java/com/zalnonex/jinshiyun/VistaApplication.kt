/*
 * Starts the app process by setting up the shared singleton, logging, routing, storage paths and
 * the analytics and push SDKs in onCreate. The path strings live in companion fields marked
 * JvmField, so Java code reads them as static fields, and they stay null until initPath runs
 * inside onCreate. initPath fills DEFAULT_PATH first because the photo and video fallbacks append
 * to it, then creates each listed folder that is missing. Full push SDK setup starts on a
 * background thread only when the "isAgreePrivacy" flag in the default MMKV store is true, and
 * both public init methods repeat that check on every call.
 */
package com.zalnonex.jinshiyun

import android.os.Environment
import androidx.multidex.MultiDexApplication
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.zalnonex.jinshiyun.helper.PushHelper
import com.zalnonex.jinshiyun.utils.MMKVUtil
import com.lib.sdk.bean.StringUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.utils.FileUtils
import com.utils.PathUtils
import java.io.File

class VistaApplication : MultiDexApplication() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: VistaApplication

        @JvmField
        var DEFAULT_PATH: String? = null
        @JvmField
        var PATH_PHOTO_TEMP: String? = null
        @JvmField
        var PATH_DEVICE_TEMP: String? = null
        @JvmField
        var PATH_VIDEO_SNAP: String? = null
        @JvmField
        var PATH_VIDEO_DOWN: String? = null
        @JvmField
        var PATH_PHOTO_SNAP: String? = null
        @JvmField
        var PATH_PHOTO_LOCATION_SNAP: String? = null
        @JvmField
        var PATH_PHOTO_DOWN: String? = null
        @JvmField
        var PATH_PHOTO: String? = null
        @JvmField
        var PATH_VIDEO: String? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, so code reached from the later initializers can already
        // use the singleton.
        INSTANCE = this
        // Runs before initUmengSDK and initJPushSdk, which read the privacy flag from MMKV's
        // default instance.
        MMKVUtil.init(this)
        initLog()
        VistaHelper.init(this, false)
        // Built here but used only by the Logger adapter registered below.
        val formatStrategy: FormatStrategy = PrettyFormatStrategy.newBuilder()//控制数据打印模式
            .methodCount(1)
            .showThreadInfo(false)
            .tag("Vista-watch").build()
        ARouter.init(this)

        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {//打印log
            // Always false, so nothing sent through Logger reaches logcat, including the path
            // logged in getPathForVideo.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })

        initPath()

        initUmengSDK()

        //极光推送sdk
        initJPushSdk()
    }

    private fun initLog() {
        val config = LogUtils.getConfig()
        // With the switch off, LogUtils prints nothing; the tag and border settings only matter if
        // the switch is turned back on.
        config.setLogSwitch(false)
        config.setGlobalTag("VistaApp")
        config.setBorderSwitch(true)
    }

    fun initJPushSdk() {
        // decodeBool gives false for a key that was never written, so a fresh install skips push
        // setup until consent is stored.
        val isAgree = MMKV.defaultMMKV().decodeBool("isAgreePrivacy")
        if (!isAgree) {
            return
        }
        // Setup runs off the main thread so onCreate does not wait for it; nothing joins or checks
        // the thread.
        Thread {
            JPushInterface.setDebugMode(true)// 设置开启日志,发布时请关闭日志
            JPushInterface.init(this)
        }.start()
    }

    fun initUmengSDK() {
        UMConfigure.setLogEnabled(false)
        // preInit runs on every start, before and regardless of the consent check; only
        // PushHelper.init waits for consent.
        PushHelper.preInit(this)
        val isAgree = MMKV.defaultMMKV().decodeBool("isAgreePrivacy")
        if (!isAgree) {
            return
        }
        Thread {
            PushHelper.init(applicationContext)
        }.start()
    }

    private fun initPath() {
        /* 图片保存地址 */
        DEFAULT_PATH =
            PathUtils.getAndroidPath(this) + File.separator + "jinshiyun" + File.separator
        PATH_PHOTO_TEMP = DEFAULT_PATH + ".temp_images"
        // These folders sit directly under the Android path, not under DEFAULT_PATH.
        PATH_DEVICE_TEMP =
            PathUtils.getAndroidPath(this) + File.separator + ".temp_capture"
        PATH_VIDEO_SNAP =
            PathUtils.getAndroidPath(this) + File.separator + "snap_video"
        PATH_VIDEO_DOWN =
            PathUtils.getAndroidPath(this) + File.separator + "download_video"
        PATH_PHOTO_SNAP =
            PathUtils.getAndroidPath(this) + File.separator + "snap_photo"
        PATH_PHOTO_LOCATION_SNAP =
            PathUtils.getAndroidPath(this) + File.separator + "snap_photo_location"
        PATH_PHOTO_DOWN =
            PathUtils.getAndroidPath(this) + File.separator + "download_photo"
        // Both read DEFAULT_PATH for their last fallback, so they must run after it is set.
        PATH_PHOTO = getPathForPhoto()
        PATH_VIDEO = getPathForVideo()

        // Eight folders are created below; PATH_VIDEO_DOWN and PATH_PHOTO_DOWN are not created in
        // this method.
        val file = File(DEFAULT_PATH)
        if (!file.exists()) {
            makeRootDirectory(file.path)
        }
        val temp = File(PATH_PHOTO_TEMP)
        if (!temp.exists()) {
            makeRootDirectory(temp.path)
        }
        val tempDevice = File(PATH_DEVICE_TEMP)
        if (!tempDevice.exists()) {
            makeRootDirectory(tempDevice.path)
        }
        val photo = File(PATH_PHOTO)
        if (!photo.exists()) {
            makeRootDirectory(photo.path)
        }
        val video = File(PATH_VIDEO)
        if (!video.exists()) {
            makeRootDirectory(video.path)
        }
        val photoSnap = File(PATH_PHOTO_SNAP)
        if (!photoSnap.exists()) {
            makeRootDirectory(photoSnap.path)
        }
        val photoLocationSnap = File(PATH_PHOTO_LOCATION_SNAP)
        if (!photoLocationSnap.exists()) {
            makeRootDirectory(photoLocationSnap.path)
        }
        val videoSnap = File(PATH_VIDEO_SNAP)
        if (!videoSnap.exists()) {
            makeRootDirectory(videoSnap.path)
        }
    }

    /**
     * Splits on "/" after dropping trailing empty parts and walks growing prefixes, skipping those
     * StringUtils.isStringNULL flags; for "/a/b/" the prefixes are "", "/a" and "/a/b". At the
     * first prefix that does not exist it calls mkdir and returns that result; if every prefix
     * exists it returns true.
     */
    fun makeRootDirectory(filePath: String): Boolean {
        val dirPath = filePath.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var path: String? = null
        for (dir in dirPath) {
            path = if (path == null) {
                dir
            } else {
                "$path/$dir"
            }
            if (StringUtils.isStringNULL(path)) {
                continue
            }
            val file = File(path)
            if (!file.exists()) {
                return file.mkdir()
            }
        }
        return true
    }

    /**
     * 读取拍照/录像的存储路径
     */
    private fun getPathForPhoto(): String {
        // A path stored under "img_save_path" in "my_pref" wins and is returned without an
        // availability check; otherwise DCIM/Camera is tried, then DCIM, then DEFAULT_PATH +
        // "snapshot".
        val prefPath =
            getSharedPreferences("my_pref", MODE_PRIVATE).getString("img_save_path", null)
        var sSdCardPath: String? = null
        if (prefPath != null) {
            sSdCardPath = prefPath
        }
        if (sSdCardPath == null) {
            sSdCardPath =
                Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
            if (!FileUtils.isFileAvailable(sSdCardPath)) {
                sSdCardPath =
                    Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator
            }
            if (!FileUtils.isFileAvailable(sSdCardPath)) {
                sSdCardPath = DEFAULT_PATH + "snapshot"
            }
        }
        return sSdCardPath
    }

    private fun getPathForVideo(): String {
        // Same lookup as getPathForPhoto but with the "video_save_path" key and DEFAULT_PATH +
        // "videorecord" as the last fallback.
        val prefPath =
            getSharedPreferences("my_pref", MODE_PRIVATE).getString("video_save_path", null)
        var sSdCardPath: String? = null
        if (prefPath != null) {
            sSdCardPath = prefPath
        }
        if (sSdCardPath == null) {
            sSdCardPath =
                Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
            if (!FileUtils.isFileAvailable(sSdCardPath)) {
                sSdCardPath =
                    Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator
            }
            if (!FileUtils.isFileAvailable(sSdCardPath)) {
                sSdCardPath = DEFAULT_PATH + "videorecord"
            }
        }
        Logger.d("getPathForVideo: $sSdCardPath")
        return sSdCardPath
    }


    fun clearCache() {
        // Builds a File only for non-null paths, since File(null) would throw; a null path is
        // passed to deleteFiles as null.
        FileUtils.deleteFiles(if (PATH_PHOTO_TEMP == null) null else File(PATH_PHOTO_TEMP))
        FileUtils.deleteFiles(if (PATH_DEVICE_TEMP == null) null else File(PATH_DEVICE_TEMP))
    }

}
