/*
 * Singleton supplier that returns the current user from UserInfoManager, which may be null.
 */
package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.ui.user.UserInfoManager

object GroupDeviceFragmentUserInfoProvider : () -> User? {
    override fun invoke(): User? = UserInfoManager.getUserInfo()
}
