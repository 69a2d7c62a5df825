/*
 * Lets helper classes reach the hosting activity and report page titles.
 */
package com.zalnonex.jinshiyun.base

import android.content.Context

interface WebViewControl {
    fun getActivity(): Context
    fun notifyTitleChanged(title: String)
}
