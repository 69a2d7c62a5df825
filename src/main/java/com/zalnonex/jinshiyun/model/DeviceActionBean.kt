package com.zalnonex.jinshiyun.model

/**
 * @description 额外功能类bean
 */
data class DeviceActionBean(val actionName: Int, val actionIcon: Int, val actionTime: String? = null, val actionType: Int? = null, val enable: Boolean? = false)
