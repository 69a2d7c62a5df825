/*
 * Serializable dialog payload with a message, a type code and two button labels, all nullable.
 */
package com.zalnonex.jinshiyun.http.api.response

data class NewDialog(
    val msg: String?,
    val type: Int?,
    val buttonDown: String?,
    val buttonUp: String?
) :java.io.Serializable
