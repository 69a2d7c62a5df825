/*
 * Exception carrying a numeric code and a message, set either from an ERROR entry or given
 * directly, with an optional wrapped cause.
 */
package com.zalnonex.jinshiyun.http.error

/**
 * 数据请求异常
 *
 */
open class ApiException : Exception {
    var errCode: Int = 0
    var errMsg: String = ""

    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        errCode = error.code
        errMsg = error.errMsg
    }

    constructor(code: Int, msg: String, e: Throwable? = null) : super(e) {
        errCode = code
        errMsg = msg;
    }
}
