/*
 * Defines the two list view types a DeviceBean can take.
 */
@file:JvmName("DeviceBeanKt")

package com.zalnonex.jinshiyun.model

const val TYPE_CONCISE = 1//简洁模式

const val TYPE_BIG = 2//大图模式
