/*
 * Serializable request body holding a device sort type, which defaults to 3, and a group id.
 */
package com.zalnonex.jinshiyun.http.api.request

import java.io.Serializable

/**
 * groupId has no default, so every caller must pass it, even as null.
 */
data class QueryDevicesReq(
    val sortType: Int = 3,
    val groupId: Long?,
) : Serializable
