/*
 * Shows device groups as a flat, draggable list in which a header row (type 1) is followed by
 * device rows (type 2) sharing its groupId. Header rows count their devices, expand or collapse
 * them, and open the group editor, while device rows show a thumbnail and can be reordered. Touch
 * listeners set the shared draggableModule flag on each press, so whichever row was pressed last
 * decides whether a long press starts a drag. Expanding writes the show flag onto every row of the
 * group and rebinds the whole list.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.glide.setUrlThumbnail
import com.zalnonex.jinshiyun.http.api.response.GroupBean
import com.zalnonex.jinshiyun.utils.LogUtils
import com.zalnonex.jinshiyun.utils.SysToast

class GroupMainAdapter : BaseMultiItemQuickAdapter<GroupBean, BaseViewHolder>(mutableListOf()),
    DraggableModule {

    init {
        // Both view types use the same layout; convert hides either the title section or the
        // content section depending on item.type.
        addItemType(0, R.layout.item_main_group)

        addItemType(1, R.layout.item_main_group)
    }


    override fun convert(holder: BaseViewHolder, item: GroupBean) {
        when (item.type) {
            1 -> {
                val filterList = data.filter {
                    it.groupId == item.groupId
                }
                LogUtils.d("GroupMainAdapter", "convert: filterList:${filterList.size}")

                if (filterList.isNotEmpty()) {
                    // The filter also matches the header itself, so one is subtracted: a header
                    // with three devices finds four rows and gets groupNum 3.
                    item.groupNum = filterList.size - 1
                } else {
                    item.groupNum = filterList.size
                }
                val llTitle = holder.getView<ConstraintLayout>(R.id.llTitle)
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
                // An empty group always shows the collapsed arrow, whatever its show flag says.
                if (item.groupNum == 0) {
                    ivShow.isSelected = false
                } else {
                    ivShow.isSelected = item.show
                }

                // Consuming every event stops the view from handling clicks on its own, so
                // ACTION_UP calls performClick to fire the click listener set below. Pressing the
                // title also turns drag off so the header cannot be picked up.
                llTitle.setOnTouchListener { view, motionEvent ->
                    when (motionEvent?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            LogUtils.d("GroupMainAdapter", "setOnTouchListener llTitle ACTION_DOWN")
                            //不让拖动
                            draggableModule.isDragEnabled = false
                        }
                        MotionEvent.ACTION_UP -> {
                            LogUtils.d("GroupMainAdapter", "setOnTouchListener llTitle ACTION_UP")
                            view?.performClick()

                        }
                    }
                    true
                }
                flShow.setOnTouchListener { view, motionEvent ->
                    when (motionEvent?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            LogUtils.d("GroupMainAdapter", "setOnTouchListener flShow ACTION_DOWN")
                            //不让拖动
                            draggableModule.isDragEnabled = false
                        }
                        MotionEvent.ACTION_UP -> {
                            LogUtils.d("GroupMainAdapter", "setOnTouchListener flShow ACTION_UP")
                            view?.performClick()
                        }
                    }
                    true
                }
                flShow.setOnClickListener {
                    LogUtils.d("GroupMainAdapter", "setOnClickListener flShow点击")
                    // Nothing toggles for an empty group; otherwise the new show flag is copied to
                    // the header and every device row with the same groupId, and the full rebind
                    // hides or shows those device rows.
                    if (item.groupNum != 0) {
                        item.show = !item.show
                        data.filter {
                            it.groupId == item.groupId
                        }.forEach {
                            LogUtils.d(
                                "GroupMainAdapter",
                                "setOnItemChildClickListener: title:${it.groupTitle}--name:${it.groupTitle}"
                            )
                        }
                        data.filter {
                            it.groupId == item.groupId
                        }.forEach {
                            it.show = item.show
                        }
                        LogUtils.d(
                            "GroupMainAdapter",
                            "setOnItemChildClickListener: item.show:${item.show}"
                        )
                        // The arrow is flipped directly so the pressed header changes at once,
                        // before the rebind runs.
                        ivShow.isSelected = !ivShow.isSelected
                        notifyDataSetChanged()
                    }
                }
                // Opens the group edit screen for this group, passing its id as group_id.
                llTitle.setOnClickListener {
                    LogUtils.d("GroupMainAdapter", "setOnClickListener llTitle点击")
                    ARouter.getInstance().build("/group/activity/group_edit")
                        .withLong("group_id", item.groupId)
                        .navigation()
                }
            }
            2 -> {
                holder.setText(R.id.tvName, item.deviceName)
                    .setGone(R.id.llContent, false)
                    .setGone(R.id.llContent, !item.show)
                    .setGone(R.id.llTitle, true)
                setUrlThumbnail(holder.getView(R.id.ivDevice), item.deviceId, 8f)
                // Pressing a device row turns drag back on so a long press can reorder it;
                // returning true consumes the row's touch events.
                holder.getView<LinearLayoutCompat>(R.id.llContent).setOnTouchListener { view, motionEvent ->
                    when (motionEvent?.action) {
                        MotionEvent.ACTION_DOWN -> {

                            LogUtils.d("GroupMainAdapter", "setOnTouchListener llContent ACTION_DOWN")
                            //允许拖动
                            draggableModule.isDragEnabled = true
                        }
                    }
                    true
                }
                // The drag handle only shows a toast telling the user to long-press to drag and
                // sort.
                holder.getView<ImageView>(R.id.ivDrag).setOnClickListener {
                    SysToast.showShort("长按拖动排序")
                }
            }
        }


    }

}
