/*
 * Reads, writes and removes values in the file named after the package plus "_preferences", the
 * name Android gives the default shared preferences, reached through the application context held
 * by AppContextHolder. Each call looks the preferences up again, so AppContextHolder must hold a
 * context before the first call.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The app's default preferences, reached through the application context of AppContextHolder.
 */
public class PrefsUtils {

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getInstance().getAppContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next read at
        // once.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
