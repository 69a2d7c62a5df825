/*
 * Binds a sheet of selectable titles, each in its own color or in black when none is given. The
 * divider is hidden under the last row only, and the constructor copies the given list into a
 * mutable one.
 */
package com.zalnonex.jinshiyun.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.model.common.CommonSelectBean

class CommonSelectAdapter(list: List<CommonSelectBean>) :
    BaseQuickAdapter<CommonSelectBean, BaseViewHolder>(R.layout.item_common_sheet, list.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: CommonSelectBean) {
        holder.setText(R.id.item_title, item.title)
            .setTextColor(R.id.item_title, item.color ?: colors(R.color.black))
            .setGone(R.id.tvLine, holder.layoutPosition == data.size - 1)
    }
}
