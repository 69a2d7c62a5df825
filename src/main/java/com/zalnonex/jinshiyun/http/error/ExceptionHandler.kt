/*
 * Converts any Throwable from a request into an ApiException that has a code and a message. The
 * checks run in a fixed order: an existing ApiException, the no-network case, HTTP status errors,
 * parse errors, socket and host failures, and finally a generic fallback. Every branch keeps the
 * incoming throwable as the cause. Only the no-network branch shows a toast.
 */
package com.zalnonex.jinshiyun.http.error

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.utils.SysToast
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 *
 * 异常解析工具类
 *
 */
object ExceptionHandler {
    fun handleException(e: Throwable): ApiException {
        val ex: ApiException
        // An incoming ApiException is copied with the same code and message, and the original
        // becomes the cause.
        if (e is ApiException) {
            ex = ApiException(e.errCode, e.errMsg, e)
            val unloginCode = ERROR.UNLOGIN.code
            val errCode = ex.errCode

        } else if (e is NoNetWorkException) {
            // This is the only branch with a side effect the user can see, so a caller that also
            // shows a toast for this result will show the message twice.
            SysToast.showShort(strings(R.string.net_work_error))
            ex = ApiException(ERROR.NETWORD_ERROR, e)
        } else if (e is HttpException) {
            // Each known HTTP status maps to its ERROR entry. For example, a status equal to
            // ERROR.NOT_FOUND.code takes NOT_FOUND's code and message.
            when (e.code()) {
                ERROR.UNAUTHORIZED.code -> {
                    ex = ApiException(ERROR.UNAUTHORIZED, e)
                }

                ERROR.FORBIDDEN.code -> {
                    ex = ApiException(ERROR.FORBIDDEN, e)
                }

                ERROR.NOT_FOUND.code -> {
                    ex = ApiException(ERROR.NOT_FOUND, e)
                }

                ERROR.REQUEST_TIMEOUT.code -> {
                    ex = ApiException(ERROR.REQUEST_TIMEOUT, e)
                }

                ERROR.GATEWAY_TIMEOUT.code -> {
                    ex = ApiException(ERROR.GATEWAY_TIMEOUT, e)
                }

                ERROR.INTERNAL_SERVER_ERROR.code -> {
                    ex = ApiException(ERROR.INTERNAL_SERVER_ERROR, e)
                }

                ERROR.BAD_GATEWAY.code -> {
                    ex = ApiException(ERROR.BAD_GATEWAY, e)
                }

                ERROR.SERVICE_UNAVAILABLE.code -> {
                    ex = ApiException(ERROR.SERVICE_UNAVAILABLE, e)
                }

                else -> {
                    // Statuses not listed above keep the raw HTTP code and Retrofit's status
                    // message.
                    ex = ApiException(e.code(), e.message(), e)
                }

            }
        } else if (e is JsonParseException || e is JSONException || e is ParseException || e is MalformedJsonException) {
            ex = ApiException(ERROR.PARSE_ERROR, e)
        } else if (e is ConnectException) {
            ex = ApiException(ERROR.NETWORD_ERROR, e)
        } else if (e is SSLException) {
            ex = ApiException(ERROR.SSL_ERROR, e)
        } else if (e is SocketException) {
            // Any other socket failure is reported as a timeout.
            ex = ApiException(ERROR.TIMEOUT_ERROR, e)
        } else if (e is SocketTimeoutException) {
            ex = ApiException(ERROR.TIMEOUT_ERROR, e)
        } else if (e is UnknownHostException) {
            ex = ApiException(ERROR.UNKNOW_HOST, e)
        } else {
            // A throwable not matched above that has a message gets code 1000 and that message;
            // for example, IllegalStateException("x") becomes code 1000 with message "x". A null
            // or empty message uses ERROR.UNKNOWN instead.
            if (!e.message.isNullOrEmpty()) {
                ex = ApiException(1000, e.message!!, e)
            } else {
                ex = ApiException(ERROR.UNKNOWN, e)
            }
        }

        return ex
    }
}
