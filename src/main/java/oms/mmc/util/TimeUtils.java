package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for text, files and the app's storage.
 */
public class TimeUtils {

    /** The time as yyyy-MM-dd HH:mm:ss in the device's zone. */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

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

    public static String getDeviceSn(Context context) {
        return DeviceUtils.getDeviceSn(context);
    }

    /** The device's id for the web pages. */
    public static String getUdid(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /** Copies the whole stream into the other; neither is closed. */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
