/*
 * One group entry with an id and a name, both with defaults.
 */
package com.zalnonex.jinshiyun.http.response

import java.io.Serializable

data class GroupListBean(
    val id:Long=0L,
    val groupName:String=""
):Serializable
