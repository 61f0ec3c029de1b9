package app.logging

/**
 * Every call is dropped while logging is disabled or no logger is set.
 */
object Logger2 {

    fun verbose(tag: String, msg: String) {
        if (!LogManager.isEnabled) return
        LogManager.getLogger()?.debug(tag, msg)
    }

    fun exception(tag: String, error: Throwable) {
        if (!LogManager.isEnabled) return
        // The throwable's message becomes the log text and may be null.
        LogManager.getLogger()?.error(tag, error.message, error)
    }

    fun errorWithCause(tag: String, msg: String, error: Throwable) {
        if (!LogManager.isEnabled) return
        LogManager.getLogger()?.error(tag, msg, error)
    }

    fun info(tag: String, msg: String) {
        if (!LogManager.isEnabled) return
        LogManager.getLogger()?.info(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        if (!LogManager.isEnabled) return
        LogManager.getLogger()?.warn(tag, msg)
    }

    fun error(tag: String, msg: String) {
        if (!LogManager.isEnabled) return
        LogManager.getLogger()?.error(tag, msg, null)
    }
}
