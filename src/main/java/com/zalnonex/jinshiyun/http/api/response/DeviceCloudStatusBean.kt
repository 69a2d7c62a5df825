/*
 * Wraps nullable cloud caps, so callers must handle a missing caps object.
 */
package com.zalnonex.jinshiyun.http.api.response

data class DeviceCloudStatusBean(
    val caps: DeviceCloudCapsBean?
) {

}
