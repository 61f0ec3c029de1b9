/*
 * Keeps two log strings, logStr and logStrCache, in a lazily created singleton over its own
 * private "dataPickCache" SharedPreferences file, each with get, set and clear. AppContextHolder's
 * context must be ready on the first getInstance call.
 */
package app.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

public class LogPrefs {
    private SharedPreferences prefs = AppContextHolder.getInstance().getAppContext().getSharedPreferences("dataPickCache", Context.MODE_PRIVATE);

    private static volatile LogPrefs instance;

    private LogPrefs() {

    }

    public static LogPrefs getInstance() {
        if (instance == null) {
            synchronized (LogPrefs.class) {
                if (instance == null) {
                    instance = new LogPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing stores an empty string instead of removing the key, so the getter returns the same
     * as for a key never written.
     */
    public void clearLogCache() {
        prefs.edit().putString("logStrCache", "").apply();
    }

    public void clearLog() {
        prefs.edit().putString("logStr", "").apply();
    }

    public String getLogCache() {
        return prefs.getString("logStrCache", "");
    }

    public String getLog() {
        return prefs.getString("logStr", "");
    }

    public void setLogCache(String logCache) {
        prefs.edit().putString("logStrCache", logCache).apply();
    }

    public void setLog(String log) {
        prefs.edit().putString("logStr", log).apply();
    }
}
