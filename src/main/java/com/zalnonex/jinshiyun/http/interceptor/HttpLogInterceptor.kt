package com.zalnonex.jinshiyun.http.interceptor

import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Logs one line per request through LogUtils: method, URL, response code and time taken. Bodies
 * are not read, so the response stream is left untouched. A failing call is logged and rethrown.
 */
class HttpLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // nanoTime is monotonic, so a change to the wall clock cannot distort the duration.
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // The exception is rethrown unchanged, so callers handle the failure as if there were
            // no interceptor.
            LogUtils.d(TAG, "${request.method} ${request.url} failed: ${e.message}")
            throw e
        }
        // The value is truncated, e.g. 1 999 999 ns gives 1 ms.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        LogUtils.d(TAG, "${request.method} ${request.url} -> ${response.code} (${tookMs}ms)")
        return response
    }

    companion object {
        private const val TAG = "HttpLog"
    }
}
