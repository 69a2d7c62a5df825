/*
 * Selects which layout NDActionSheet builds: a vertical list or horizontal share rows.
 */
package com.torvinex.nlassembly.widget.actionsheet

enum class ActionSheetStyle {
    Style_List, Style_Share
}
