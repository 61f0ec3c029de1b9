/*
 * Implements Logger with every method empty, so anything routed to it is discarded.
 */
package app.logging

class NoOpLogger : Logger {
    override fun debug(tag: String, msg: String) {
    }

    override fun info(tag: String, msg: String) {
    }

    override fun error(tag: String, msg: String?, e: Throwable?) {
    }

    override fun warn(tag: String, msg: String) {
    }
}
