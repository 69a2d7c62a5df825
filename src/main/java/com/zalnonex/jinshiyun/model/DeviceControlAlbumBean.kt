/*
 * Acts as a collapsible parent node in a tree list, exposing the mutable mChildNode list as its
 * children.
 */
package com.zalnonex.jinshiyun.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * @description 相册父类
 */
class DeviceControlAlbumBean(val title: String, val showSelectValue: Boolean? = false, val showHint: Boolean? = false) : BaseExpandNode() {
    //子节点
    var mChildNode: MutableList<BaseNode>? = null

    override val childNode: MutableList<BaseNode>?
        get() = mChildNode

    /**
     * Each album group starts collapsed.
     */
    init {
        //可设置是否展开
        isExpanded = false
    }
}
