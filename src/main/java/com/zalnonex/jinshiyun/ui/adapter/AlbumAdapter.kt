/*
 * Renders a list of dated album groups, each with its own three-column grid of pictures and videos
 * driven by a new AlbumPicVideoAdapter created on every bind. The edit flag is copied into each
 * inner adapter at bind time, so a change to isEdit shows only once rows are bound again. Taps in
 * every grid go through the one outer callback.
 */
package com.zalnonex.jinshiyun.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.model.AlbumBean

class AlbumAdapter :
    BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_album, null) {
    var isEdit = false
    /**
     * Receives the tapped media item, the inner adapter that owns it, its index in that adapter
     * and the cell's image view.
     */
    var onAlbumItemClickListener: ((AlbumBean.PicVideoBean, AlbumPicVideoAdapter, Int, ImageView) -> Unit)? =
        null

    fun addOnAlbumItemClickListener(listener: (AlbumBean.PicVideoBean, AlbumPicVideoAdapter, Int, ImageView) -> Unit) {
        onAlbumItemClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: AlbumBean) {
        val itemAdapter = AlbumPicVideoAdapter()
        itemAdapter.isEdit = isEdit
        holder.getView<RecyclerView>(R.id.item_album_rv).run {
            adapter = itemAdapter
            layoutManager = GridLayoutManager(context, 3)
        }
        holder.setText(R.id.item_album_date, item.date)
        itemAdapter.setOnItemClickListener { _, view, i ->
            val imageView: ImageView = view.findViewById(R.id.iv_album_pic_video)
            // The index i comes from the inner adapter, so it points into this group's listData
            // and not into the outer list of groups.
            onAlbumItemClickListener?.invoke(item.listData[i], itemAdapter,i, imageView)
        }
        itemAdapter.setList(item.listData)
    }

}
