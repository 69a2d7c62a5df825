/*
 * Logs success of the update check and passes the response data, which may be null, to the
 * caller's block.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.api.response.UpdateInfo
import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.orhanobut.logger.Logger

internal class CheckUpdateSuccessHandler(private val block: (UpdateInfo?) -> Unit) : (BaseResponse<UpdateInfo>) -> Unit {
    override fun invoke(response: BaseResponse<UpdateInfo>) {
        Logger.d("查看是否需要更新成功")
        block(response.data)
    }
}
