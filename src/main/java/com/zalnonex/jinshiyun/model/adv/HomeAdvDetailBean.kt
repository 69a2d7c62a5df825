/*
 * Serializable record where every field defaults to an empty string or zero.
 */
package com.zalnonex.jinshiyun.model.adv

import java.io.Serializable

data class HomeAdvDetailBean(
    val remark: String = "",
    val w: Float = 0f,
    val h: Float = 0f,
    val url: String = "",
    val title: String = "",
) : Serializable
