package com.zalnonex.jinshiyun.http.api.request

import java.io.Serializable

/**
 *
 * @property phone String
 */
data class SendCodeReq(
    val phone: String,
    val localTime: String,
    val sign: String
)  : Serializable
