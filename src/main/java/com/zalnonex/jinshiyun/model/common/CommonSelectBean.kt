/*
 * Serializable record that needs only a title; id and color default to null.
 */
package com.zalnonex.jinshiyun.model.common

import java.io.Serializable

data class CommonSelectBean(
    val title: String,
    val id: Long? = null,
    val color: Int? = null,
) : Serializable
