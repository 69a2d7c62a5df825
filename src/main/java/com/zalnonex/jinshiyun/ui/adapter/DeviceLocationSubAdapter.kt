/*
 * Binds device location tiles in a list: an entry flagged as the add entry shows a fixed add icon
 * with no name, and every other entry shows its short name over a rounded picture. Taps on the
 * picture view of either kind are reported through the adapter's child click listener.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.model.DeviceLocationBean

class DeviceLocationSubAdapter :
    BaseQuickAdapter<DeviceLocationBean, BaseViewHolder>(R.layout.item_control_sub_loaction) {
    override fun convert(
        holder: BaseViewHolder,
        item: DeviceLocationBean
    ) {
        // The add entry reuses the picture view for its icon, and its name view is hidden further
        // down.
        if (item.addItem) {
            holder.setImageResource(R.id.ic_location_add, R.mipmap.ic_device_location)
        } else {
            holder.setText(R.id.tv_location_name, item.shortName)
            Glide.with(context).load(item.pictureUrl)
                .error(R.mipmap.ic_device_default)
                .placeholder(R.mipmap.ic_device_default)
                .transform(CenterCrop(), RoundedCorners(20))
                .into(holder.getView<ImageView>(R.id.ic_location_add))
        }
        holder.setGone(R.id.tv_location_name, item.addItem)
        addChildClickViewIds(R.id.ic_location_add)
    }
}
