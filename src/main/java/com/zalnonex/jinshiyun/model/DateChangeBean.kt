package com.zalnonex.jinshiyun.model

import java.util.Calendar

/**
 * @description 时间跟新
 */
data class DateChangeBean(val calendar: Calendar)
