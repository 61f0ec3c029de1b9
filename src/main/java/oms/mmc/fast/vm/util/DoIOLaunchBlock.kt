/*
 * Invokes the block with the receiving scope and returns whatever it yields.
 */
package oms.mmc.fast.vm.util

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.doIOLaunchBlock(block: suspend CoroutineScope.() -> Any?): Any? = block()
