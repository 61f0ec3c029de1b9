/*
 * ViewModel base that runs coroutines on the main thread through its own CoroutineUtil. Uncaught
 * exceptions from the default handler reach onException. Clearing the ViewModel cancels the
 * coroutines it launched and drops the context reference.
 */
package oms.mmc.fast.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import oms.mmc.fast.vm.util.CoroutineUtil

/**
 * 提供一些封装接口
 */
open class BaseViewModel : ViewModel() {

    private val coroutineUtil = CoroutineUtil()

    var context: Context? = null

    init {
        // Setting the callback in init makes the default handler report to onException; a custom
        // handler passed to doUILaunch skips this route.
        coroutineUtil.errorCallback = {
            onException(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After this the shared SupervisorJob is cancelled, so later launches through it do not
        // run.
        coroutineUtil.cancelJobs()
        context = null
    }

    /**
     * 在主线程中开启一个协程
     *
     * @param handler 传入一个自定义的[CoroutineExceptionHandler]，默认是用提供的[CoroutineUtil.getExceptionHandler]
     * @param block 可以传入可挂起的代码，也就是挂起函数，用 suspend 修饰的方法
     */
    fun doUILaunch(
        handler: CoroutineExceptionHandler = coroutineUtil.getExceptionHandler(),
        block: suspend CoroutineScope.() -> Unit
    ) {
        coroutineUtil.doUILaunch(handler, block)
    }

    /**
     * 捕获到异常后的操作可以在这里写，比如显示一个dialog之类的。
     * 也可以打印一些东西。
     * 注意 [doUILaunch] 中的协程会因为异常被中止。
     * 所以什么都不做的话就这次操作根本就没啥结果。
     */
    open fun onException(exception: Throwable) {

    }

}
