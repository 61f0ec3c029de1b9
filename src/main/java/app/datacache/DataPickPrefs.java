/*
 * Wraps the private "dataPick" SharedPreferences file in a lazily created singleton, with string
 * getters and a few setters for device and app identifiers. The preferences are opened when the
 * instance is built, so AppContextHolder must already hold the application context on the first
 * getInstance call. Getters return an empty string when a key is absent, and setters write through
 * apply().
 */
package app.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

public class DataPickPrefs {
    private final SharedPreferences prefs = AppContextHolder.getInstance().getAppContext()
            .getSharedPreferences("dataPick", Context.MODE_PRIVATE);

    private static volatile DataPickPrefs instance;

    private DataPickPrefs() {

    }

    /**
     * Uses double-checked locking; instance is volatile so other threads see a fully built object.
     */
    public static DataPickPrefs getInstance() {
        if (instance == null) {
            synchronized (DataPickPrefs.class) {
                if (instance == null) {
                    instance = new DataPickPrefs();
                }
            }
        }
        return instance;
    }

    public String getAndroidId() {
        return prefs.getString("android_id", "");
    }

    /**
     * This class has no setter for app_id, user_center_id, def_channel or product_id; it only
     * reads them.
     */
    public String getAppId() {
        return prefs.getString("app_id", "");
    }

    public String getUserCenterId() {
        return prefs.getString("user_center_id", "");
    }

    public String getAppUserId() {
        return prefs.getString("app_user_id", "");
    }

    public String getDefChannel() {
        return prefs.getString("def_channel", "");
    }

    public String getImei() {
        return prefs.getString("imei", "");
    }

    public String getReserved() {
        return prefs.getString("", "");
    }

    public String getMac() {
        return prefs.getString("mac", "");
    }

    public String getProductId() {
        return prefs.getString("product_id", "");
    }

    public void setAndroidId(String androidId) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called next already sees the new value.
        prefs.edit().putString("android_id", androidId).apply();
    }

    public void setAppUserId(String appUserId) {
        prefs.edit().putString("app_user_id", appUserId).apply();
    }

    public void setImei(String imei) {
        prefs.edit().putString("imei", imei).apply();
    }

    public void setMac(String mac) {
        prefs.edit().putString("mac", mac).apply();
    }
}
