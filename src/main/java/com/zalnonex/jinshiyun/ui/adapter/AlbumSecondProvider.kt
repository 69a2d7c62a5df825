/*
 * Draws and handles the second level of the album menu. Each child row shows a subtitle and a
 * selected marker, and the children under a parent act as a single-choice group. A tap on a row
 * that is not already selected reports the parent position and the child index through nodeClick.
 * It then marks only the tapped child as selected and redraws the whole list.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.model.DeviceControlAlbumSecondBean

class AlbumSecondProvider : BaseNodeProvider() {
    override val itemViewType: Int = AlbumFirstProvider.ITEM_SECOND_LEVEL
    override val layoutId: Int = R.layout.item_alarm_second
    var nodeClick: ((Int, Int) -> Unit)? = null

    fun addOnChildAlbumClickListener(nodeClick: (Int, Int) -> Unit) {
        this.nodeClick = nodeClick
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val second = item as DeviceControlAlbumSecondBean
        helper.setText(R.id.tv_alarm_second, second.subTitle)
            .getView<ImageView>(R.id.iv_alarm_second).isSelected = second.isSelect
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val parentPosition =
            getAdapter()?.findParentNode(data)
        if (!(data as DeviceControlAlbumSecondBean).isSelect) {
            // The child index is the distance below the parent row. With the parent at 4 and the
            // tapped row at 6, the index is 6 - 4 - 1 = 1, the second child. This holds only while
            // the children sit directly after an expanded parent.
            nodeClick?.invoke(parentPosition!!, position-parentPosition-1)
        }
        // The callback runs before the flags change, so the listener still sees the old selection.
        getAdapter()?.let {
            val first =
                it.getItem(parentPosition!!) ?: return@let
            first.childNode?.forEachIndexed { index, node ->
                node as DeviceControlAlbumSecondBean
                node.isSelect = position-parentPosition-1 == index
            }
        }
        // A full refresh also redraws the parent row, whose displayed subtitle depends on the
        // children's flags.
        getAdapter()?.notifyDataSetChanged()
    }
}
