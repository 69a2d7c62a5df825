/*
 * Binds devices for group editing with a name, a rounded thumbnail and a check mark driven by each
 * DeviceInfo's isCheck flag, which this adapter only reads.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.glide.setUrlThumbnail
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo

class GroupEditAdapter : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_edit_group) {
    override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
        holder.setText(R.id.tvName, item.deviceName)
        setUrlThumbnail(holder.getView(R.id.ivDevice), item.deviceId, 8f)
        holder.getView<ImageView>(R.id.ivCheck).isSelected = item.isCheck
    }

    /**
     * Filters the current data, so the result keeps list order and is empty when nothing is
     * checked.
     */
    fun getCheckDevice(): List<DeviceInfo> = data.filter { it.isCheck }
}
