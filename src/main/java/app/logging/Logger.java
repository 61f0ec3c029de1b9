/*
 * Four-level logging contract; only error also takes a Throwable.
 */
package app.logging;

public interface Logger {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void error(String tag, String msg, Throwable e);

    void warn(String tag, String msg);
}
