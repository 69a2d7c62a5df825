/*
 * Binds one DeviceActionBean into a cell of a device's action grid: label from a string resource,
 * an icon, and a highlighted or greyed look driven by the nullable show flag. The time label
 * always gets txt, but whether it is visible depends on both the item type and the holder's layout
 * position.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.color
import com.zalnonex.jinshiyun.ext.isVisible
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.model.DeviceActionBean

class HomeDeviceActionAdapter : BaseQuickAdapter<DeviceActionBean, BaseViewHolder>(R.layout.item_device_action) {
    override fun convert(holder: BaseViewHolder, item: DeviceActionBean) {
        holder.setText(R.id.tv_action_name, context.string(item.strRes))
        holder.setTextColor(
            R.id.tv_action_name,
            if (item.show == true) context.color(R.color.color_666666) else context.color(R.color.color_C0C0C0)
        )
        holder.setImageResource(R.id.iv_action_icon, item.img)

        // A null show counts as not selected, matching the grey text colour above, which is used
        // whenever show is not exactly true.
        holder.getView<ImageView>(R.id.iv_action_icon).isSelected = item.show ?: false

        holder.getView<TextView>(R.id.tv_action_time).text = item.txt
        // The time label only shows on the third item when its action type is not 2
        holder.getView<TextView>(R.id.tv_action_time).isVisible(
            !(item.type == 2 || holder.layoutPosition != 2)
        )
    }
}
