/*
 * Static logging front end that writes to logcat with a fixed prefix, the caller's tag and an
 * optional stack trace. All output goes through print, which returns at once unless the public
 * enabled flag is set, so logging is off by default. callerTag picks a stack frame to build the
 * logcat tag, and logDebug also uses a frame as its message tag.
 */
package diagnostics;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志管理器
 */
public class Logger {
    private static String prefix = "数据中心";
    public static boolean enabled = false;

    public static void logInfo(Object tag, String msg) {
        logInfoThrowable(tag, msg, null);
    }

    public static void logInfoThrowable(Object tag, String msg, Throwable t) {
        print(Log.DEBUG, tag, msg, t);
    }

    public static void logDebug(String msg) {
        if (!enabled) {
            return;
        }
        // The disabled check comes first, so no stack walk happens when logging is off.
        Object tag = callerTag(4);
        logInfoThrowable(tag, msg, null);
    }

    private static String callerTag() {
        return callerTag(7);
    }

    private static String callerTag(int depth) {
        StringBuilder callerName = new StringBuilder();
        try {
            // The depth counts a fixed number of frames above getStackTrace. Adding or removing a
            // wrapper between the caller and this method shifts which frame is picked.
            StackTraceElement traceElement = Thread.currentThread().getStackTrace()[depth];
            String fullInfo = traceElement.toString();
            String fileName = traceElement.getFileName();
            callerName.append(fileName, 0, fileName.lastIndexOf(".") + 1);
            callerName.append(traceElement.getMethodName());
            callerName.append(fullInfo.substring(fullInfo.lastIndexOf("(")));
        } catch (Exception ignored) {
        }


        return callerName.toString();
    }

    public static void logError(Object tag, String msg) {
        logErrorThrowable(tag, msg, null);
    }

    public static void logErrorThrowable(Object tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }

    private static void print(int priority, Object tag, String msg, Throwable throwable) {
        String msgTag = String.valueOf(tag);
        if (!enabled) {
            return;
        }

        String className = Logger.callerTag();
        StringBuilder builder = new StringBuilder();
        builder.append("[").append(prefix).append("]");

        // A tag that already contains '[' is appended as is and any other tag is wrapped, so tag
        // Net gives [prefix][Net]msg. A null tag becomes the text null through String.valueOf.
        if (!TextUtils.isEmpty(msgTag)) {
            if (msgTag.contains("[")) {
                builder.append(msgTag);
            } else {
                builder.append("[").append(msgTag).append("]");
            }
        }
        builder.append(msg).append("\n");
        if (throwable != null) {
            builder.append(Log.getStackTraceString(throwable));
        }

        Log.println(priority, className, builder.toString());
    }

}
