package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Ids of this device for the app's servers.
 */
public class DeviceUtils {

    /** An id made once for this installation and kept in preferences. */
    public static synchronized String getUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mmc_device", Context.MODE_PRIVATE);
        String id = prefs.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }

    /** The Android id, or the installation's unique id where there is none. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? getUniqueId(context) : androidId;
    }

    public static String getDeviceSn(Context context) {
        return getDeviceId(context);
    }

    /** The phone's IMEI where the system still hands it to apps, else "". */
    public static String getImei(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephony == null ? null : telephony.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
