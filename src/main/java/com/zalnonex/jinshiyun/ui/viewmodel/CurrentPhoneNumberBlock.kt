/*
 * Wraps a no-argument action; invoking the wrapper runs that action.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

class CurrentPhoneNumberBlock internal constructor(
    private val block: () -> Unit
) : () -> Unit by block
