package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.api.response.UserInfoRep
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.http.response.BaseResponse

//查询用户信息
suspend fun fetchUserByToken(): BaseResponse<UserInfoRep> = ApiManager.currentApi.getUserByToken()
