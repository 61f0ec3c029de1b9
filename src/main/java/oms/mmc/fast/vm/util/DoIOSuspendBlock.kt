/*
 * Runs a block and resumes the given continuation with a Response that holds either the block's
 * value or the Throwable it threw.
 */
package oms.mmc.fast.vm.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import oms.mmc.fast.vm.model.Response

/**
 * 执行 block，把结果或异常包装成 [Response] 交给 continuation
 */
internal suspend fun CoroutineScope.doIOSuspendBlock(continuation: Continuation<Response<Any?>>, block: suspend CoroutineScope.() -> Any?){
    try {
        continuation.resume(Response(block(), null))
    } catch (e: Throwable) {
        e.printStackTrace()
        // The error is printed and handed on rather than rethrown, so the caller finds it inside
        // Response.
        continuation.resume(Response(null, e))
    }

}
