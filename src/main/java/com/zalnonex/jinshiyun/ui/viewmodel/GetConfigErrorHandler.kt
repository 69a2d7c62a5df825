/*
 * Logs a failed config fetch and reports it to the block as false with the error code.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import android.util.Log
import com.zalnonex.jinshiyun.http.callback.ApiErrorImpl

class GetConfigErrorHandler(private val block: (Boolean, Int) -> Unit) : ApiErrorImpl() {
    override fun onError(code: Int?, error: String?) {
        Log.d("getConfigError", "getConfigError:$error===code:$code")
        // A null code is passed as 0, so the block always gets a non-null Int.
        code?.also {
            block(false, code)
        } ?: block(false, 0)

    }
}
