/*
 * Puts the two album providers into one expandable node list and picks each row's view type from
 * its node class. Nodes of any other class get -1, which neither registered provider handles. The
 * child-click hookup finds the provider by type, so it depends on the registrations made in init.
 */
package com.zalnonex.jinshiyun.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zalnonex.jinshiyun.model.DeviceControlAlbumBean
import com.zalnonex.jinshiyun.model.DeviceControlAlbumSecondBean

class DeviceControlAlbumAdapter : BaseNodeAdapter(arrayListOf()) {
    init {
        addNodeProvider(AlbumFirstProvider())
        addNodeProvider(AlbumSecondProvider())
    }
    fun addOnChildClickListener(onChildClickListener:(Int, Int) -> Unit){
        (getItemProvider(2)?.let { it as AlbumSecondProvider })?.addOnChildAlbumClickListener(onChildClickListener)
    }
    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        when (data[position]) {
            is DeviceControlAlbumBean -> AlbumFirstProvider.ITEM_FIRST_LEVEL
            is DeviceControlAlbumSecondBean -> AlbumFirstProvider.ITEM_SECOND_LEVEL
            else -> -1
        }
}
