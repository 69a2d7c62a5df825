/*
 * On receiving user info, closes the phone-number authorization login page first, then runs the
 * caller's block.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.api.response.UserInfoRep
import com.zalnonex.jinshiyun.utils.PhoneNumberAuthUtils

//保存用户信息回调
class SaveUserInfoCallback(private val block: () -> Unit) : (UserInfoRep) -> Unit {
    override fun invoke(it: UserInfoRep) {
        PhoneNumberAuthUtils.phoneNumberAuth.quitLoginPage() //关闭授权页
        block()
    }
}
