/*
 * Row model for a multi-item list adapter, holding group and device fields plus mutable show and
 * selection flags.
 */
package com.zalnonex.jinshiyun.http.api.response

import com.chad.library.adapter.base.entity.MultiItemEntity

data class GroupBean(
    val type: Int,
    val isFirst: Int = 0,
    var show: Boolean = true,
    var groupTitle: String = "",
    var groupId: Long = 0,
    var groupNum: Int? = 0,
    var deviceName: String? = "",
    var deviceId: String? = "",
    var isSelect:Boolean=false,
    var id: Int? = 0
) : MultiItemEntity {

    /**
     * The row's view type comes from isFirst, not type, so it defaults to 0.
     */
    override val itemType: Int
        get() = isFirst


}
