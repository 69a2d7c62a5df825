/*
 * Serializable request body selecting a preset by id; the point name is optional and defaults to
 * null.
 */
package com.zalnonex.jinshiyun.http.api.request

import java.io.Serializable

data class UpdatePresetReq(
    val id: Int, val pointName: String? = null
) : Serializable
