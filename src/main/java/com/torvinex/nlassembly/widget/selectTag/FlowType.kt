/*
 * Tag selection mode, single or multiple, with integer codes.
 */
package com.torvinex.nlassembly.widget.selectTag

enum class FlowType(val value: Int) {
    Single(0),
    Multiple(1)
}
