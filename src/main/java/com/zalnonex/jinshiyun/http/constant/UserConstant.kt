/*
 * Key names for stored user-info data and configuration data.
 */
package com.zalnonex.jinshiyun.http.constant

const val USER_INFO_DATA = "user_info_data"
const val CONFIG_DATA = "config_data"
