/*
 * Runs the block in its receiver scope and returns its result unchanged.
 */
package oms.mmc.fast.vm.util

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.doAsyncBlock(block: suspend CoroutineScope.() -> Any?): Any? = block()
