package com.zalnonex.jinshiyun.model

/**
 * @description tab改变bean
 */
data class TabTextChangeBean(val groupId: Long, val newTabText: String)
