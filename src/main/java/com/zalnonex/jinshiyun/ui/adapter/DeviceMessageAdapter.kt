/*
 * Lists alarm messages as a timeline, one row per AlarmInfo, showing a rounded snapshot or a
 * default image, the start time, and a label chosen from the event type. Divider lines are shown
 * or hidden from the row's adapter position, so the first and last rows drop their outer divider.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.dimenPx
import com.lib.sdk.bean.alarm.AlarmInfo

class DeviceMessageAdapter :
    BaseQuickAdapter<AlarmInfo, BaseViewHolder>(R.layout.item_message_face_detection) {

    override fun convert(holder: BaseViewHolder, item: AlarmInfo) {
        // With three rows, position 0 hides divider 2, position 2 hides divider 1, and position 1
        // keeps both; a lone row hides both.
        if (data.size > 1) {
            //第一条数据的位置
            holder.setGone(R.id.v_message_face_detection_divider_2, holder.adapterPosition == 0)
            //最后一条数据的位置
            holder.setGone(
                R.id.v_message_face_detection_divider_1,
                holder.adapterPosition == data.lastIndex
            )
        } else {
            holder.setGone(R.id.v_message_face_detection_divider_1, true)
            holder.setGone(R.id.v_message_face_detection_divider_2, true)
        }

        // Rows without a picture show the default image along with their own time and text.
        if (item.isHavePic) {
            Glide
                .with(context)
                .load(item.pic ?: "")
                .placeholder(R.mipmap.ic_device_default2)
                .error(R.mipmap.ic_device_default_err)
                .transform(
                    RoundedCorners(dimenPx(context, R.dimen.dp_10))
                )
                .into(holder.getView<ImageView>(R.id.iv_message_face_detection))
        } else {
            // Clearing any pending load keeps a recycled view from later receiving a picture that
            // was requested for an earlier row.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_message_face_detection))
            holder.setImageResource(R.id.iv_message_face_detection, R.mipmap.ic_device_default2)
        }
        holder.setText(R.id.tv_message_face_detection_time, item.startTime)
        // Only the event "VideoMotion" gets the picture-change label; every other event is
        // labelled as a person appearing.
        holder.setText(R.id.tv_message_face_detection, if (item.event == "VideoMotion") "画面变动" else "有人出现")
    }


}
