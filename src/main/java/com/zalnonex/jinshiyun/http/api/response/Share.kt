/*
 * Serializable record of one device shared with a user, with a share status code.
 */
package com.zalnonex.jinshiyun.http.api.response

data class Share(
    val createDate: String,
    val deviceId: String,
    val nickName: String,
    val userId: Int,
    //分享状态
    val shareStatus: Int
):java.io.Serializable
