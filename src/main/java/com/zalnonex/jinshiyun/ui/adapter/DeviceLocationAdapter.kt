/*
 * Shows device locations in pages. Each outer item is a whole list of locations, displayed in a
 * two-column grid by a new DeviceLocationSubAdapter created on every bind. Taps and long presses
 * in the inner grid are passed on, with the chosen location, to the callbacks stored by the two
 * add methods.
 */
package com.zalnonex.jinshiyun.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.model.DeviceLocationBean

class DeviceLocationAdapter :
    BaseQuickAdapter<List<DeviceLocationBean>, BaseViewHolder>(R.layout.item_control_loaction, null) {
    var onLocationItemListener: ((DeviceLocationBean) -> Unit)? = null
    var onLocationItemLongListener: ((DeviceLocationBean) -> Unit)? = null
    fun addOnLocationItemListener(onItemChildClickListener: (DeviceLocationBean) -> Unit) {
        this.onLocationItemListener = onItemChildClickListener
    }

    fun addOnLocationItemLongListener(onItemChildLongClickListener: (DeviceLocationBean) -> Unit) {
        this.onLocationItemLongListener = onItemChildLongClickListener
    }

    override fun convert(holder: BaseViewHolder, item: List<DeviceLocationBean>) {
        val itemAdapter = DeviceLocationSubAdapter()
        holder.getView<RecyclerView>(R.id.item_rv_location).run {
            adapter = itemAdapter
            layoutManager = GridLayoutManager(context, 2)
        }.also { itemAdapter.setList(item) }
        itemAdapter.setOnItemClickListener { _, _, i ->
            onLocationItemListener?.invoke(item[i])
        }
        itemAdapter.setOnItemLongClickListener { _, _, i ->
            if (!item[i].addItem) onLocationItemLongListener?.invoke(item[i])
            true
        }
    }
}
