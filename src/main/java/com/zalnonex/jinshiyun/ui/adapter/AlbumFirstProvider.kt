/*
 * Draws the top level of a two-level expandable album menu. Each row has a title and an arrow that
 * is selected while the node is expanded, an optional hint icon, and optionally the subtitle of
 * its chosen child. Tapping the row expands or collapses its children in the owning node adapter.
 * Child-view taps are only logged.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.model.DeviceControlAlbumBean
import com.zalnonex.jinshiyun.model.DeviceControlAlbumSecondBean
import com.orhanobut.logger.Logger

class AlbumFirstProvider : BaseNodeProvider() {

    companion object {
        /**
         * These view types are shared with AlbumSecondProvider and DeviceControlAlbumAdapter,
         * which maps node classes onto them.
         */
        const val ITEM_FIRST_LEVEL = 1
        const val ITEM_SECOND_LEVEL = 2
    }

    override val itemViewType: Int = ITEM_FIRST_LEVEL
    override val layoutId: Int = R.layout.item_alarm_first

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val first = item as DeviceControlAlbumBean
        helper.setText(R.id.tv_alarm_first, first.title)
            .getView<ImageView>(R.id.iv_alarm_first).isSelected = first.isExpanded
        // When showSelectValue is true, the text is the subTitle of the first child marked
        // isSelect. It is empty when there are no children or none is selected. A false or null
        // flag also clears the text.
        if (first.showSelectValue == true) {
            helper.setText(
                R.id.tv_child_value,
                first.mChildNode?.firstOrNull { (it as DeviceControlAlbumSecondBean).isSelect }
                    ?.let { (it as DeviceControlAlbumSecondBean).subTitle } ?: "")
        }else helper.setText(R.id.tv_child_value, "")
        // The hint is hidden only when showHint is exactly false, so a null value leaves it
        // visible.
        helper.setGone(R.id.iv_alarm_hint, first.showHint == false)
        // The hint icon's id is registered with the owning adapter on every bind, so that taps on
        // it are reported as child clicks.
        getAdapter()?.addChildClickViewIds(R.id.iv_alarm_hint)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // Expanding inserts the child nodes directly after this row, and AlbumSecondProvider
        // depends on that layout to work out a child's index.
        getAdapter()?.expandOrCollapse(helper.adapterPosition)
        Logger.d("first onClick$position")
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        Logger.d("first onChildClick$position")
    }
}
