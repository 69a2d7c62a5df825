/*
 * Counts down from total to 1, one value per second, in a coroutine launched in the given scope,
 * passing each value to onTick and wrapping the run with onStart and onFinish.
 */
package com.zalnonex.jinshiyun.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.launchIn

/**
 * 扩展flow 用于倒计时
 */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job {
    return flow {
        // With total 3 this emits 3, 2, 1 over about three seconds; a total of zero or less emits
        // nothing, yet onStart and onFinish still run.
        for (i in total downTo 1) {
            emit(i)
            delay(1000)
        }
    }
        .flowOn(Dispatchers.Main)
        .onStart {
            onStart?.invoke()
        }
        .onCompletion {
            // onCompletion also fires when the returned Job is cancelled or fails, so onFinish
            // runs on an early stop too.
            onFinish?.invoke()
        }
        .onEach {
            onTick.invoke(it)
        }
        .launchIn(scope)
}
