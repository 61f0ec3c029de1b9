/*
 * Forwards tagged log calls to the logger held by LogManager.INSTANCE. A call is dropped when
 * logging is disabled or no logger is set. verbose goes to the debug level. Both error variants
 * and exception go to the logger's error method, and exception uses the throwable's message as its
 * text.
 */
package app.logging

object Logger2 {

    fun verbose(tag: String, msg: String) {
        if (!LogManager.INSTANCE.isEnabled) return
        LogManager.INSTANCE.getLogger()?.debug(tag, msg)
    }

    fun exception(tag: String, error: Throwable) {
        if (!LogManager.INSTANCE.isEnabled) return
        LogManager.INSTANCE.getLogger()?.error(tag, error.message, error)
    }

    fun errorWithCause(tag: String, msg: String, error: Throwable) {
        if (!LogManager.INSTANCE.isEnabled) return
        LogManager.INSTANCE.getLogger()?.error(tag, msg, error)
    }

    fun info(tag: String, msg: String) {
        if (!LogManager.INSTANCE.isEnabled) return
        LogManager.INSTANCE.getLogger()?.info(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        if (!LogManager.INSTANCE.isEnabled) return
        LogManager.INSTANCE.getLogger()?.debug(tag, msg)
    }

    fun error(tag: String, msg: String) {
        if (!LogManager.INSTANCE.isEnabled) return
        LogManager.INSTANCE.getLogger()?.error(tag, msg, null)
    }
}
