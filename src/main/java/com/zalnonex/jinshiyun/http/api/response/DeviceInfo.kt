/*
 * Models one device record as Serializable, so it can pass through Java serialization; most fields
 * are nullable, but deadline, showDialog, status, groupId and sort are required, and five fields
 * are mutable vars.
 */
package com.zalnonex.jinshiyun.http.api.response

import java.io.Serializable

data class DeviceInfo(
    var acceptMessage: Int?,
    val addTime: String?,
    val deviceId: String?,
    val deviceName: String?,
    val deviceType: String?,
    val dialogMsg: String?,
    val expirationDays: String?,
    val forceUpdate: Boolean?,
    val iccid: String?,
    val id: Int?,
    val newDialog: NewDialog?,
    val deadline: Int,
    val ownType: Int?,
    val shareStatus: Int?,
    val showDialog: Boolean,
    val status: Boolean,
    val userId: Int?,
    var devStatus: Int? = null,
    var groupId: Long,
    var sort: Int,
    var isCheck: Boolean = false
) : Serializable
