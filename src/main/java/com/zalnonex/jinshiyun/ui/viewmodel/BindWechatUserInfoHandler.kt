/*
 * Shared user-info callback that accepts the value and does nothing with it.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.api.response.UserInfoRep

internal object BindWechatUserInfoHandler : (UserInfoRep) -> Unit {
    override fun invoke(userInfo: UserInfoRep) {}
}
