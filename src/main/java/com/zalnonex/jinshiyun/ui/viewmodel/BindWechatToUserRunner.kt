/*
 * Wraps a no-argument block as a function object that runs it when invoked.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

internal class BindWechatToUserRunner(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
