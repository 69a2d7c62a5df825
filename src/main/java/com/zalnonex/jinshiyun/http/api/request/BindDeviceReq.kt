package com.zalnonex.jinshiyun.http.api.request

import java.io.Serializable

/**
 *
 * @property deviceId String?
 * @property code String?
 * @property deviceName String?
 * @property iccid String?
 */
data class BindDeviceReq(
    val deviceId: String? = null,
    val code: String? = null,
    val qrCodeStr: String? = null,
    val deviceName: String? = null,
    val iccid: String? = null,
    val groupId: Long? = null,
) : Serializable
