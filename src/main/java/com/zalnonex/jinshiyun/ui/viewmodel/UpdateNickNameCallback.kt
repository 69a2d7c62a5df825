/*
 * On a nickname-update response, logs success and runs the caller's block without reading the
 * response.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.orhanobut.logger.Logger

//修改昵称回调
class UpdateNickNameCallback(private val block: () -> Unit) : (BaseResponse<String>) -> Unit {
    override fun invoke(it: BaseResponse<String>) {
        Logger.d("修改昵称成功")
        block()
    }
}
