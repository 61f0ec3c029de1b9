package oms.mmc.fast.base.util

/**
 * Runs a group of tasks that each finish on their own (a task ends by calling cancel(), e.g. when
 * its asynchronous load has answered) and tells the listener once all of them have ended.
 */
class MultiAsyncTask(private val mode: InvokeMode, private val listener: Listener) {

    enum class InvokeMode { ASYNC }

    interface Listener {
        fun onResume()
        fun onFinish()
    }

    abstract class Task {
        internal var owner: MultiAsyncTask? = null
        private var ended = false

        abstract fun execute()

        /** Ends this task; the group finishes when its last task has ended. */
        fun cancel() {
            if (ended) return
            ended = true
            owner?.onTaskEnded()
        }
    }

    private val tasks = mutableListOf<Task>()
    private var pending = 0

    fun addTask(task: Task) {
        task.owner = this
        tasks.add(task)
    }

    /** ASYNC: every task is started at once, without waiting for the others. */
    fun start() {
        pending = tasks.size
        listener.onResume()
        if (pending == 0) {
            listener.onFinish()
            return
        }
        tasks.toList().forEach { it.execute() }
    }

    private fun onTaskEnded() {
        pending--
        if (pending == 0) listener.onFinish()
    }
}
