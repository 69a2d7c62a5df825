/*
 * Single-method callback that passes a title string to its receiver.
 */
package com.zalnonex.jinshiyun.weiget

interface OnTitleListener {
    fun onTitle(title: String)
}
