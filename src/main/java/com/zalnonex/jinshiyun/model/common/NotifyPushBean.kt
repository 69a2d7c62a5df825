/*
 * Serializable record of four nullable strings, each of which must be passed explicitly.
 */
package com.zalnonex.jinshiyun.model.common

import java.io.Serializable

data class NotifyPushBean (
    val notifyType: String?,
    val deviceId: String?,
    val webUrl: String?,
    val userId:String?
):Serializable
