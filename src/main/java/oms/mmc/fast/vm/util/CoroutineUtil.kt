package oms.mmc.fast.vm.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 协程的一些封装， 根据需求定制
 */
class CoroutineUtil {

    /**
     * Called by ExceptionHandler before the stack trace is printed; when null, the exception is
     * only printed.
     */
    var errorCallback: ((Throwable) -> Unit)? = null

    companion object {

        private val instance by lazy { CoroutineUtil() }

    }

    /**
     * 这里启用了 SupervisorJob，这是一个监管job。
     *
     * 默认的 job 会因为子 Job 的异常导致自己被 Cancel,
     * 而且自己被 Cancel 后也会把所有子 Job 全部连带 Cancel。
     *
     * 用了 SupervisorJob 之后，某一个子 Job 的异常不会导致其他子 Job 被结束。
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * 主线程的协程作用域，使用上面的 [job]
     *
     * 如果需要IO线程或者其他的，可自行在 scope.launch 手动传入调度器
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * 自定义的异常处理
     * （里面处理不好很容易导致程序崩溃）
     */
    private val handler: CoroutineExceptionHandler = ExceptionHandler(this)

    fun getExceptionHandler(): CoroutineExceptionHandler {
        return handler
    }

    fun cancelJobs() {
        // A cancelled job stays cancelled, so coroutines launched afterwards through this instance
        // are cancelled immediately.
        job.cancel()
    }

    /**
     * 在主线程中启动一个协程，异常交给传入的 [handler] 处理
     */
    fun doUILaunch(
        handler: CoroutineExceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // Under a SupervisorJob each launched coroutine handles its own uncaught exception, so the
        // handler passed here is the one used.
        scope.launch(Dispatchers.Main + handler) {
            block()
        }
    }

}

/**
 * 异常回调，有异常就会调用。
 * 但是如果处理不好很容易导致程序崩溃
 */
internal class ExceptionHandler(private val util: CoroutineUtil) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Called on the thread where the coroutine failed, the main thread for doUILaunch.
        util.errorCallback?.invoke(exception)
        exception.printStackTrace()
    }

}
