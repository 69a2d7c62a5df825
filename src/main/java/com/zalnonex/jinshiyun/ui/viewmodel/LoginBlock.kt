/*
 * Wraps a no-argument action; calling the wrapper runs that action.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

class LoginBlock internal constructor(
    private val block: () -> Unit
) : () -> Unit by block
