/*
 * Runs a suspending API call on the IO dispatcher with a ten-second timeout, then returns its
 * data, or throws ApiException when the response reports failure.
 */
package com.zalnonex.jinshiyun.http.repository

import com.zalnonex.jinshiyun.http.error.ApiException
import com.zalnonex.jinshiyun.http.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class BaseRepository {


    suspend fun <T : Any> requestResponse(requestCall: suspend () -> BaseResponse<T>?): T? {
        val baseResponse = withContext(Dispatchers.IO) {
            // The limit is in milliseconds. Going over it throws a timeout cancellation exception
            // instead of returning null.
            withTimeout(10 * 1000) {
                requestCall()
            }
        } ?: return null

        return when {
            baseResponse.isFailed() -> throw ApiException(baseResponse.code, baseResponse.msg)
            else -> baseResponse.data
        }
    }

}
