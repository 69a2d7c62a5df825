package com.zalnonex.jinshiyun.http.api.request

import java.io.Serializable

/**
 *
 * @property phone String
 */
data class UserInfoReq(
    val phone: String
): Serializable
