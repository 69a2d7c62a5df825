/*
 * Serializable share QR code data: the device, expiry time, code message and sharer's nickname.
 */
package com.zalnonex.jinshiyun.http.api.response

data class ShareQrCodeRep(
    val deviceId: String,
    val expirationTime: String,
    val qrCodeMsg: String,
    val shareUserNickName: String
):java.io.Serializable
