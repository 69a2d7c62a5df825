/*
 * Passes the logout response's message, which may be null, to the caller's block.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.response.BaseResponse

class UserLogOutCallback(private val block: (String?) -> Unit) : (BaseResponse<String>) -> Unit {
    override fun invoke(it: BaseResponse<String>) {
        block.invoke(it.msg)
    }
}
