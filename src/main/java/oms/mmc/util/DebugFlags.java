/*
 * Holds process-wide static settings: the debug switches, the crash-log directory and the
 * signature result are set by callers and read back later, and nothing is persisted. The log
 * helpers write to logcat under the tag MMC unless given a tag. Debug and warning output depends
 * on the debug field, while the error helpers always log.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

/**
 * Process-wide debug switches, the crash-log settings and the result of the signature check, with
 * log helpers that write to logcat only while debug is on (errors always).
 */
public class DebugFlags {

    private static final String TAG = "MMC";

    /**
     * Only this lowercase field gates the log helpers and isEnabled.
     */
    public static boolean debug = false;
    public static boolean DEBUG = false;

    private static boolean crashLogEnabled;
    private static String crashLogDir;
    private static boolean signatureValid;

    public static boolean isEnabled() {
        return debug;
    }

    public static void setSignatureValid(boolean valid) {
        signatureValid = valid;
    }

    public static void setCrashLogEnabled(boolean enabled) {
        crashLogEnabled = enabled;
    }

    public static void setCrashLogDir(String dir) {
        crashLogDir = dir;
    }

    public static String getCrashLogDir() {
        return crashLogDir;
    }

    /** One line naming the package, version and device, put before each crash report. */
    public static String getAppInfo(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For example, version 1.2 with code 12 gives "1.2(12)"; if the lookup throws, the
            // line keeps an empty version.
            version = info.versionName + "(" + info.versionCode + ")";
        } catch (Exception e) {
            // unknown version stays empty
        }
        return context.getPackageName() + " " + version + " " + android.os.Build.MODEL + " " + android.os.Build.VERSION.SDK_INT;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        log(TAG, msg);
    }

    public static void logWarn(String msg) {
        if (debug) Log.w(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg, Throwable e) {
        if (debug) Log.d(TAG, String.valueOf(msg), e);
    }

    public static void logError(String msg, Throwable e) {
        // Errors ignore the debug switch, so they reach logcat in release runs too.
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
