package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small helpers for text, files and the app's storage.
 */
public class TimeUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The storage root made by StorageHelper.init is usable. */
    public static boolean isStorageAvailable() {
        return StorageHelper.isReady();
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** An id of this installation made from the time of its first use, kept in preferences. */
    public static synchronized String getTimeId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mmc_device", Context.MODE_PRIVATE);
        String id = prefs.getString("time_id", null);
        if (id == null) {
            id = System.currentTimeMillis() + DeviceUtils.getUniqueId(context).substring(0, 8);
            prefs.edit().putString("time_id", id).apply();
        }
        return id;
    }

    /** The device's id for the web pages. */
    public static String getUdid(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
