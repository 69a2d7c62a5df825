package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

//退出登录
suspend fun userLogOutRequest(): BaseResponse<String> = ApiManager.currentApi.userLogOut()
