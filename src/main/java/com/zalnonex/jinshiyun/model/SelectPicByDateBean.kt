package com.zalnonex.jinshiyun.model

/**
 * @description 按时间选择照片
 */
data class SelectPicByDateBean(val name: String, val devId: String, var isSelect: Boolean)
