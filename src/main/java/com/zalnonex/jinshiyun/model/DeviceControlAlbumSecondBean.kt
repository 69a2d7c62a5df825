/*
 * Acts as a selectable leaf row under an album group, since returning null from childNode keeps it
 * a leaf.
 */
package com.zalnonex.jinshiyun.model

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * @description 相册子节点
 */

/**
 * @param subTitle 子节点标题内容
 */
class DeviceControlAlbumSecondBean(var subTitle: String, var isSelect: Boolean = false) :
    BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = null
}
