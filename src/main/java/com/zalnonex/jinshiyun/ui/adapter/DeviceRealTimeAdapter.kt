/*
 * Shows real-time control buttons, each item being a pair whose first value is the drawable
 * resource id for the icon and whose second value is the label text.
 */
package com.zalnonex.jinshiyun.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R

class DeviceRealTimeAdapter : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.item_device_real_time) {

    override fun convert(holder: BaseViewHolder, bean: Pair<Int, String>) {
        holder.setImageResource(R.id.device_real_time_control_iv, bean.first)
        holder.setText(R.id.device_real_time_control_tv, bean.second)
    }
}
