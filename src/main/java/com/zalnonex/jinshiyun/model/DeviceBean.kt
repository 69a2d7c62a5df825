/*
 * Wraps a device for a multi-type list whose row view type follows the mutable type field.
 */
package com.zalnonex.jinshiyun.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo

data class DeviceBean(
    var type: Int = TYPE_CONCISE,
    val device: DeviceInfo,
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
