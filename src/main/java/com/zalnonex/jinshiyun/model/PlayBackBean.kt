package com.zalnonex.jinshiyun.model

import com.lib.sdk.struct.H264_DVR_FILE_DATA

/**
 * @description 回放bean
 */
class PlayBackBean(val date: String, val listData: List<H264_DVR_FILE_DATA>)
