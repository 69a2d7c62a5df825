/*
 * Shows the same header-and-device layout as the main group list, here for choosing devices to
 * move. Headers count their devices and expand or collapse the group, and device rows carry a
 * selection toggle. Selection lives on each GroupBean's isSelect flag, and getChooseDevice
 * collects the selected device rows. There is no dragging or navigation here.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.glide.setUrlThumbnail
import com.zalnonex.jinshiyun.http.api.response.GroupBean
import com.zalnonex.jinshiyun.utils.LogUtils

class GroupMoveAdapter : BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.item_move_group) {
    override fun convert(holder: BaseViewHolder, item: GroupBean) {
        when (item.type) {
            1 -> {
                val filterList = data.filter {
                    it.groupId == item.groupId
                }
                LogUtils.d("GroupMainAdapter", "convert: filterList:${filterList.size}")

                if (filterList.isNotEmpty()) {
                    // Subtracting one removes the header from its own group count, so a header
                    // plus two devices gives groupNum 2.
                    item.groupNum = filterList.size - 1
                } else {
                    item.groupNum = filterList.size
                }

                val ivShow = holder.getView<ImageView>(R.id.ivShow)
                val flShow = holder.getView<FrameLayout>(R.id.flShow)
                holder.setText(R.id.tvTitle, item.groupTitle)
                    .setText(
                        R.id.tvNum, if (item.groupNum == 0) {
                            string(context, R.string.device_group_device_zero)
                        } else {
                            String.format(strings(R.string.device_group_device_num), item.groupNum)
                        }
                    )
                    .setGone(R.id.llTitle, false)
                    .setGone(R.id.llContent, true)
                if (item.groupNum == 0) {
                    ivShow.isSelected = false
                } else {
                    ivShow.isSelected = item.show
                }

                flShow.setOnClickListener {
                    LogUtils.d("GroupMainAdapter", "setOnClickListener flShow点击")
                    // Expanding copies the new show flag to every row sharing the groupId, then
                    // rebinds all rows so device rows appear or disappear; taps on empty groups
                    // are ignored.
                    if (item.groupNum != 0) {
                        item.show = !item.show
                        data.filter {
                            it.groupId == item.groupId
                        }.forEach {
                            it.show = item.show
                        }
                        ivShow.isSelected = !ivShow.isSelected
                        notifyDataSetChanged()
                    }
                }
            }
            2 -> {
                // Device rows stay hidden while their group is collapsed, because the last
                // visibility call follows item.show.
                holder.setText(R.id.tvName, item.deviceName)
                    .setGone(R.id.llContent, false)
                    .setGone(R.id.llContent, !item.show)
                    .setGone(R.id.llTitle, true)
                setUrlThumbnail(holder.getView(R.id.ivDevice), item.deviceId, 8f)

                val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
                ivSelect.isSelected = item.isSelect
                // Toggling changes only this row, so just its position is rebound to refresh the
                // check mark.
                ivSelect.setOnClickListener {
                    item.isSelect = !item.isSelect
                    notifyItemChanged(holder.layoutPosition)
                }
            }
        }


    }

    /**
     * Header rows are excluded first, so only device rows with isSelect set are returned, in list
     * order.
     */
    fun getChooseDevice(): List<GroupBean> =
        data.filter { it.type == 2 }
            .filter { it.isSelect }
}
