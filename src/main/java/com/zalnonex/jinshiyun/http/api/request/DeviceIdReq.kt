package com.zalnonex.jinshiyun.http.api.request

import java.io.Serializable

/**
 *
 * @property deviceId String
 */
data class DeviceIdReq(
    val deviceId: String
) : Serializable
