/*
 * User profile model, Parcelable and Serializable; only nickName can be changed, and both WeChat
 * fields may be null.
 */
package com.zalnonex.jinshiyun.http.api.response

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfoRep(
    val phone: String,
    val wxNickName: String?,
    val wxUnionId: String?,
    var nickName: String,
    val userId: Int
) : Parcelable, Serializable
