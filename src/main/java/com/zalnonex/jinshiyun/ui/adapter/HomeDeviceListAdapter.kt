/*
 * Shows the home device list in two layouts chosen by item type, 1 for a concise row and 2 for a
 * big row. A full bind goes through convert, while a "refresh_device_status" payload redraws only
 * the status icon and text. Each bind of a big row builds a new HomeDeviceActionAdapter in a
 * five-column grid holding five actions. Taps in that grid are passed to the callback set by
 * addOnDeviceChildClick as (row position, action position).
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.glide.setUrlThumbnailCorner
import com.zalnonex.jinshiyun.model.DeviceActionBean
import com.zalnonex.jinshiyun.model.DeviceBean

class HomeDeviceListAdapter : BaseMultiItemQuickAdapter<DeviceBean, BaseViewHolder>(mutableListOf()) {

    /**
     * Stays null until addOnDeviceChildClick is called, and until then taps in the action grids do
     * nothing.
     */
    private var onDeviceChildClick: ((devicePosition: Int, itemPosition: Int) -> Unit)? = null

    /**
     * Only item types 1 and 2 get a layout here, and convert binds only those two types.
     */
    init {
        addItemType(1, R.layout.item_home_device_concise)
        addItemType(2, R.layout.item_home_device_big)
    }

    // 是否加载完毕
    var isLoadCompleted = true

    /**
     * Replaces any earlier callback. Rows that are already bound read this field when tapped, so
     * they use the new callback too.
     */
    fun addOnDeviceChildClick(onDeviceChildClick: ((devicePosition: Int, itemPosition: Int) -> Unit)) {
        this.onDeviceChildClick = onDeviceChildClick
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind, which the base class carries out through convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Skips a partial bind whose position is outside the current data instead of indexing
            // past the end.
            if (position >= data.size) {
                return
            }
            val bean = data[position]
            // Only this payload is handled. Any other payload leaves the row as it is, and the
            // name, picture and action grid are never rebound on this path.
            if (payloads.contains("refresh_device_status")) {
                // Same mapping as convert: a null deviceId is checked first and blanks the text
                // but leaves the old icon in place. Status 0 means off and 2 means dormant. Any
                // other value, such as 1 or 3, falls through to online.
                when {
                    bean.device.deviceId == null -> {
                        holder.setText(R.id.tvStatus, "")
                    }
                    bean.device.devStatus == 0 -> {
                        holder.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_device_off)
                        holder.setText(R.id.tvStatus, strings(R.string.main_device_off))
                    }
                    bean.device.devStatus == 2 -> {
                        holder.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_device_dormancy)
                        holder.setText(R.id.tvStatus, strings(R.string.main_device_modified))
                    }
                    else -> {
                        holder.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_device_play)
                        holder.setText(R.id.tvStatus, strings(R.string.main_device_online))
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, model: DeviceBean) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.device_name, model.device.deviceName)
                when {
                    model.device.deviceId == null -> {
                        holder.setText(R.id.tvStatus, "")
                    }
                    model.device.devStatus == 0 -> {
                        holder.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_device_off)
                        holder.setText(R.id.tvStatus, strings(R.string.main_device_off))
                    }
                    model.device.devStatus == 2 -> {
                        holder.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_device_dormancy)
                        holder.setText(R.id.tvStatus, strings(R.string.main_device_modified))
                    }
                    else -> {
                        holder.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_device_play)
                        holder.setText(R.id.tvStatus, strings(R.string.main_device_online))
                    }
                }
                // The thumbnail is keyed by deviceId, which the status check above allows to be
                // null.
                holder.getView<ImageView>(R.id.iv_pic).setUrlThumbnailCorner(model.device.deviceId)
            }
            2 -> {
                when {
                    model.device.deviceId == null -> {
                        holder.setText(R.id.tvStatus, "")
                    }
                    model.device.devStatus == 0 -> {
                        holder.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_device_off)
                        holder.setText(R.id.tvStatus, strings(R.string.main_device_off))
                    }
                    model.device.devStatus == 2 -> {
                        holder.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_device_dormancy)
                        holder.setText(R.id.tvStatus, strings(R.string.main_device_modified))
                    }
                    else -> {
                        holder.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_device_play)
                        holder.setText(R.id.tvStatus, strings(R.string.main_device_online))
                    }
                }
                holder.getView<ImageView>(R.id.item_device_pic).setUrlThumbnailCorner(model.device.deviceId)
                holder.setText(R.id.item_device_name, model.device.deviceName)
                // A new adapter and layout manager are made on every bind, so a recycled row never
                // keeps actions from the device it showed before.
                val adapter = HomeDeviceActionAdapter()
                holder.getView<RecyclerView>(R.id.item_device_rv).let {
                    it.adapter = adapter
                    it.layoutManager = GridLayoutManager(it.context, 5)
                }

                // Chooses the flow action's text and type. If status is true and showDialog is
                // true, the result is expirationDays with type 1. If status is true and showDialog
                // is false, the result is "" with type 2. If status is false, the result is
                // expirationDays with type 0. The action adapter shows this text only for type 0
                // or 1.
                val desc: String?
                val type: Int
                if (model.device.status) {
                    if (model.device.showDialog) {
                        desc = model.device.expirationDays
                        type = 1
                    } else {
                        desc = ""
                        type = 2
                    }
                } else {
                    desc = model.device.expirationDays
                    type = 0
                }
                // The order is fixed. Flow must stay third, at index 2, because the action adapter
                // shows a time label only at layout position 2. Notice is highlighted only when
                // acceptMessage is 1.
                val actions = arrayOf(
                    DeviceActionBean(R.string.main_action_btn_share, R.mipmap.ic_home_share, show = true),
                    DeviceActionBean(R.string.main_action_btn_chat, R.mipmap.ic_home_message, show = true),
                    DeviceActionBean(
                        R.string.main_action_btn_flow,
                        R.mipmap.ic_home_flow,
                        desc,
                        type,
                        true
                    ),
                    DeviceActionBean(
                        R.string.main_action_btn_notice,
                        R.drawable.ic_home_notice_select,
                        show = model.device.acceptMessage == 1
                    ),
                    DeviceActionBean(R.string.main_action_btn_setting, R.mipmap.ic_home_setting, show = true)
                )
                adapter.setList(mutableListOf(*actions))
                // adapterPosition is read at tap time rather than bind time, so it follows the row
                // if it has moved.
                adapter.setOnItemClickListener { _, _, position ->
                    this.onDeviceChildClick?.invoke(holder.adapterPosition, position)
                }
            }
        }
    }
}
