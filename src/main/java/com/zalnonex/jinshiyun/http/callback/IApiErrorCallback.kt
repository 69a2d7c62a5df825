/*
 * Callback contract that splits business failures into general errors and login failures.
 */
package com.zalnonex.jinshiyun.http.callback

/**
 *
 * 业务错误处理
 *
 */
interface IApiErrorCallback {
    fun onError(code: Int?, error: String?)

    fun onLoginFail(code: Int?, error: String?)
}
