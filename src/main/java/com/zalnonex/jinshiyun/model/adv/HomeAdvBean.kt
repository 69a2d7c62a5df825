/*
 * Immutable serializable record of five required values, none of which may be null.
 */
package com.zalnonex.jinshiyun.model.adv

import java.io.Serializable

data class HomeAdvBean (
    val turnTo: String,
    val name: String,
    val type: Int,
    val turnToUrl: String,
    val info: String
): Serializable
