package com.zalnonex.jinshiyun.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnonex.jinshiyun.http.callback.ApiErrorImpl
import com.zalnonex.jinshiyun.http.callback.IApiErrorCallback
import com.zalnonex.jinshiyun.http.error.ApiException
import com.zalnonex.jinshiyun.http.error.ExceptionHandler
import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Runs one backend request in viewModelScope and hands the reply to a success callback.
     *
     * The request runs on Dispatchers.IO; the callbacks run on the main thread. A reply with a
     * non-zero code, and any exception (mapped by ExceptionHandler), goes to [failBlock].onError
     * with its code and message; the default ApiErrorImpl toasts the message. With [showLoading]
     * true the wait dialog is shown on the current activity until the request ends.
     *
     * The request and the success callback each go by several names, because the view models were
     * written against different versions of this method; pass one of each. Positionally the order
     * is (failBlock, request, showLoading, success), and a trailing lambda is the success
     * callback:
     * - `launchFlow(failBlock = …, invokeRequest = { … }, showLoading = …, successBlock = { … })`
     * - `launchFlow(requestCall = { … }, showLoading = …) { … }`
     * - `launchFlow(api = { … }, success = { … })`
     * - `launchFlow(request = { … }, onSuccess = { … })`
     * Without a request nothing happens; with several, the first in the order requestCall,
     * invokeRequest, api, request is used (likewise successBlock, success, onSuccess).
     */
    fun <T> launchFlow(
        failBlock: IApiErrorCallback = ApiErrorImpl(),
        requestCall: (suspend () -> BaseResponse<T>)? = null,
        showLoading: Boolean? = false,
        successBlock: ((BaseResponse<T>) -> Unit)? = null,
        invokeRequest: (suspend () -> BaseResponse<T>)? = null,
        api: (suspend () -> BaseResponse<T>)? = null,
        request: (suspend () -> BaseResponse<T>)? = null,
        success: ((BaseResponse<T>) -> Unit)? = null,
        onSuccess: ((BaseResponse<T>) -> Unit)? = null
    ) {
        // With no request the method returns at once: no dialog, no callback and no error.
        val call = requestCall ?: invokeRequest ?: api ?: request ?: return
        // A null success callback is allowed; the request still runs and failures still reach
        // failBlock.
        val onResult = successBlock ?: success ?: onSuccess
        val loading = showLoading == true
        viewModelScope.launch {
            // flowOn moves only this block to IO. onStart, onCompletion, catch and collect stay on
            // viewModelScope's main dispatcher.
            flow {
                val response = call()
                if (response.isFailed()) {
                    // Throwing sends a failed reply down the same catch path as a network error,
                    // so failBlock sees its code and message.
                    throw ApiException(response.code, response.msg)
                }
                emit(response)
            }
                .flowOn(Dispatchers.IO)
                .onStart { if (loading) showLoadingDialog() }
                .onCompletion { if (loading) SysWaitDialog.dismiss() }
                .catch { e ->
                    val ex = ExceptionHandler.handleException(e)
                    // onCompletion sits upstream of catch, so the dialog is already dismissed when
                    // onError runs. An exception thrown in the success callback is not caught
                    // here.
                    failBlock.onError(ex.errCode, ex.errMsg)
                }
                .collect { onResult?.invoke(it) }
        }
    }

    /**
     * With no current activity no dialog appears; the dismiss on completion still runs.
     */
    private fun showLoadingDialog() {
        ActivityManager.currentActivity()?.let { SysWaitDialog.show(it) }
    }
}
