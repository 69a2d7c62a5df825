package com.zalnonex.jinshiyun.model

/**
 * @description 额外功能类bean
 */
data class DeviceActionBean(val strRes: Int, val img: Int, val txt: String? = null, val type: Int? = null, val show: Boolean? = false)
