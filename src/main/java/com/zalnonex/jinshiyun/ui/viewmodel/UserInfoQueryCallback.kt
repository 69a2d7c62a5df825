/*
 * Copies fetched user info into the stored user record, saves it, and passes the info to the
 * caller.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.api.response.UserInfoRep
import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.orhanobut.logger.Logger

//查询用户信息回调
class UserInfoQueryCallback(private val block: (data: UserInfoRep) -> Unit) : (BaseResponse<UserInfoRep>) -> Unit {
    override fun invoke(it: BaseResponse<UserInfoRep>) {
        // A response with null data is ignored: nothing is saved and the block does not run.
        it.data?.let { data ->
            Logger.d("查询用户信息成功")
            // If no user is stored yet, saving is skipped, but the block still receives the data.
            UserInfoManager.userInfo?.apply {
                userInfo = data
                UserInfoManager.saveUserInfo(this)
            }
            block.invoke(data)
        }
    }
}
