/*
 * Serializable holder of an audio mode with mutable left and right volume values.
 */
package com.zalnonex.jinshiyun.model.config

import java.io.Serializable

data class DevVolumeConfig (
    val AudioMode: String,
    var LeftVolume: Int,
    var RightVolume: Int
) : Serializable
