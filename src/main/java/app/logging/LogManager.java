/*
 * Holds one process-wide Logger, a NoOpLogger at start, and an enabled flag starting false, both
 * read through the INSTANCE singleton.
 */
package app.logging;

public final class LogManager {
    private static Logger logger = new NoOpLogger();
    private static boolean enabled;

    public static final LogManager INSTANCE = new LogManager();

    private LogManager() {
        //禁用构造方法
    }

    public final Logger getLogger() {
        return logger;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
