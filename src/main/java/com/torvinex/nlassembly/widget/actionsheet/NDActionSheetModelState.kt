/*
 * Declares three named states, Normal, Ban and Load, without data or behavior.
 */
package com.torvinex.nlassembly.widget.actionsheet

enum class NDActionSheetModelState {
    Normal,Ban,Load
}
