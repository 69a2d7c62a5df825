package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.response.BaseResponse

// The response is not used.
internal object IgnoreThisUpdateCallback : (BaseResponse<*>) -> Unit by {}
