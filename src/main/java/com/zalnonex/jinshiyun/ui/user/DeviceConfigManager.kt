package com.zalnonex.jinshiyun.ui.user

import com.blankj.utilcode.util.GsonUtils
import com.zalnonex.jinshiyun.model.DeviceConfig
import com.zalnonex.jinshiyun.utils.MMKVUtil

/**
 * Per-device view settings kept on the phone (pan-tilt speed and picture reversal), stored as JSON
 * in MMKV under "device_config_<devId>", plus the push-message flag of the device whose settings
 * are open.
 */
object DeviceConfigManager {

    /**
     * Device "d1" is stored under "device_config_d1".
     */
    private const val KEY_DEVICE_CONFIG = "device_config_"

    /**
     * The device's acceptMessage as the server sent it when its settings were opened (0 or 1); it
     * lives in memory only. Kotlin callers assign it as a property and through
     * setDevAcceptMessage(Int?), which stores 0 for null.
     */
    var devAcceptMessage: Int = 0

    fun setDevAcceptMessage(value: Int?) {
        devAcceptMessage = value ?: 0
    }

    /**
     * The saved settings, or the defaults of DeviceConfig when none were saved for this device.
     */
    fun getDeviceConfig(devId: String): DeviceConfig {
        val json = MMKVUtil.getString(KEY_DEVICE_CONFIG + devId)
        // Nothing saved, or JSON that Gson maps to null, both give the defaults, so callers always
        // get a non-null config.
        if (json.isEmpty()) return DeviceConfig()
        return GsonUtils.fromJson(json, DeviceConfig::class.java) ?: DeviceConfig()
    }

    fun saveDeviceConfig(devId: String, config: DeviceConfig) {
        MMKVUtil.putString(KEY_DEVICE_CONFIG + devId, GsonUtils.toJson(config))
    }
}
