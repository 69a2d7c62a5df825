/*
 * Wraps each server reply: the data payload, a status code and message, and session fields. A
 * nonzero code means failure.
 */
package com.zalnonex.jinshiyun.http.response

import java.io.Serializable

/**
 * 描述: 服务器返回基础数据结构
 */

data class BaseResponse<T>(
    val data: T,
    val code: Int = 0,
    val msg: String = "",
    val flag:Boolean,
    val token:String,
    val groupList:MutableList<GroupListBean?>,
    val showCouponDialog:Boolean,
    val deviceId:String?

) : Serializable {



    fun isFailed() = code != 0

}
