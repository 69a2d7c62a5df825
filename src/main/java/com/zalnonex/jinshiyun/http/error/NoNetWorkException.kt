/*
 * IOException subtype for a missing network; ExceptionHandler maps it to NETWORD_ERROR and shows a
 * toast.
 */
package com.zalnonex.jinshiyun.http.error

import java.io.IOException

class NoNetWorkException : IOException {
    var errCode: Int = 0
    var errMsg: String = ""


    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        errCode = error.code
        errMsg = error.errMsg
    }
}
