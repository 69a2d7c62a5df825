/*
 * Serializable request body naming a device id; the user id is optional and defaults to null.
 */
package com.zalnonex.jinshiyun.http.api.request

import java.io.Serializable

data class ShareDeviceReq(
    val deviceId: String,
    val userId: Int? = null
) : Serializable
