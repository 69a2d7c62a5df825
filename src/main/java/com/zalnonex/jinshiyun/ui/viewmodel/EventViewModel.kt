/*
 * Sends a user event record to the backend through the current API, tagged with the stored user's
 * id, and logs the event type once the request succeeds.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.zalnonex.jinshiyun.base.BaseViewModel
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.ui.user.UserInfoManager

class EventViewModel : BaseViewModel() {

    /**
     * 提交事件
     * @param eventType 事件类型
     * @param deviceId 设备ID（默认为空）
     */
    fun commitEvent(eventType: String, deviceId: String = "") {
        // With no stored user info the request is still sent, with userId 0; deviceId is sent as
        // given, even when empty. No failure callback is given here.
        launchFlow(
            request = {
                val userId = UserInfoManager.getUserInfo()?.userInfo?.userId ?: 0
                ApiManager.currentApi.commitEvent(
                    hashMapOf(
                        "userId" to userId,
                        "eventType" to eventType,
                        "deviceId" to deviceId
                    )
                )
            },
            onSuccess = {
                LogUtils.d("EventViewModel", "上传日志成功：$eventType")
            }
        )
    }
}
