/*
 * Serializable request body pairing a device id with a user id; both are required.
 */
package com.zalnonex.jinshiyun.http.api.request

import java.io.Serializable

data class UnBindDeviceReq(
    val deviceId: String,
    val userId: Int

) : Serializable
