/*
 * Tag look, filled or outlined, each with an integer code.
 */
package com.torvinex.nlassembly.widget.selectTag

enum class TextType(val value: Int) {
    Full(0),
    Stroke(1)
}
