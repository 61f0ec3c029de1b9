/*
 * Keeps values as text in the default shared preferences: put saves String.valueOf(value), and get
 * returns that text, so a stored 5 comes back as the String "5".
 */
package oms.mmc.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values kept in the default preferences.
 */
public class PreferenceUtil {

    /**
     * A null defValue becomes the text "null" through String.valueOf, and that text is what get
     * then returns.
     */
    public static Object get(Context context, String key, Object defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, String.valueOf(defValue));
    }

    public static void put(Context context, String key, Object value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, String.valueOf(value)).apply();
    }
}
