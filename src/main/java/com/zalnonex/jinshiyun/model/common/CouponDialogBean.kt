/*
 * Plain record pairing a web URL with a device id; it is not Serializable.
 */
package com.zalnonex.jinshiyun.model.common

data class CouponDialogBean (
    val webUrl: String,
    val deviceId: String
)
