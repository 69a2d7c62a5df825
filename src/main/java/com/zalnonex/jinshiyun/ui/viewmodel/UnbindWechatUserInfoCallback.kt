/*
 * Accepts user info after a WeChat unbind and takes no action.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.api.response.UserInfoRep

//微信解绑
object UnbindWechatUserInfoCallback : (UserInfoRep) -> Unit {
    override fun invoke(it: UserInfoRep) {
    }
}
