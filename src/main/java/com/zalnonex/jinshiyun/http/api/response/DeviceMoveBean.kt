/*
 * Pairs a device id with a group id and sort, which defaults to 0.
 */
package com.zalnonex.jinshiyun.http.api.response

data class DeviceMoveBean(
    val id: Int?,
    val groupId: Long?,
    var sort: Int? = 0
)
