/*
 * Carries a device's cloud expiration time text and a cloud-active flag.
 */
package com.zalnonex.jinshiyun.http.api.response

data class DeviceCloudCapsBean(
    val cloudExpirationTime: String,
    val cloudStatus: Boolean
) {

}
