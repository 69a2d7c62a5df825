/*
 * Binds one picture or video cell in a three-column album grid. It loads a center-cropped image
 * with rounded corners through Glide and shows a selection marker only in edit mode. Videos also
 * get a play icon and a formatted duration. The cell's horizontal anchoring comes from its column,
 * which is derived from layoutPosition, so it relies on the grid having three spans, as
 * AlbumAdapter sets.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.model.AlbumBean

class AlbumPicVideoAdapter :
    BaseQuickAdapter<AlbumBean.PicVideoBean, BaseViewHolder>(R.layout.item_album_pic_video, null) {
    var isEdit = false
    override fun convert(holder: BaseViewHolder, item: AlbumBean.PicVideoBean) {
        val imageView = holder.getView<ImageView>(R.id.iv_album_pic_video)
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        // Column 0 pins to the left edge, column 1 is centered between both edges, and column 2
        // pins to the right. For example, position 7 gives 7 % 3 = 1, the middle column.
        when (holder.layoutPosition % 3) {
            0 -> {
                layoutParams.run {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            1 -> {
                layoutParams.run {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            else -> {
                layoutParams.run {
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }
        // Assigning the params back makes the view request a new layout with the changed
        // constraints.
        imageView.layoutParams = layoutParams
        Glide.with(imageView.context)
            .load(if (item.type == 0) item.path else item.thumbPath)
            .transform(CenterCrop(), RoundedCorners(15))
            .into(imageView)
        holder.setGone(R.id.iv_album_pic_video_edit, !isEdit)
            .getView<ImageView>(R.id.iv_album_pic_video_edit).isSelected = item.isSelect
        // The time label and play icon appear only for type 1, and every other type hides both.
        holder.setGone(R.id.tv_album_pic_video_time, item.type != 1)
            .setGone(R.id.iv_album_pic_video_play, item.type != 1)
        if (item.type == 1) holder.setText(R.id.tv_album_pic_video_time,getVideoTime( item.duration ) )

    }

    /**
     * Splits a duration in whole seconds into hours, minutes and seconds, and leaves out the hours
     * when they are zero. For example, 3725 gives "01:02:05" and 125 gives "02:05".
     */
    private fun getVideoTime(duration:Int):String{
        val h = duration / 3600
        val m = duration % 3600 / 60
        val s = duration % 60
        return if ( h == 0 ){
            String.format("%02d:%02d", m, s)
        } else String.format("%02d:%02d:%02d",h, m, s)
    }
}
