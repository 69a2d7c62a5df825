package com.zalnonex.jinshiyun.http.api.request

import java.io.Serializable

/**
 *
 * @property phone String
 * @property smsCode String
 */
data class LoginReq(
    val phone: String,
    val smsCode: String,
) :Serializable
