/*
 * Lists share permissions, each built from an icon resource id (first) and a display name
 * (second).
 */
package com.zalnonex.jinshiyun.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R

import kotlin.Pair

class ShareDevicePermissionsAdapter :
    BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.item_share_device) {

    override fun convert(holder: BaseViewHolder, item: Pair<Int, String>) {
        holder.setImageResource(R.id.iv_device_share_permission_icon, item.first)
        // Every row is forced into the selected state regardless of the item.
        holder.itemView.isSelected = true
        holder.setText(R.id.tv_device_share_permission_name, item.second)
    }
}
