package oms.mmc.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.InputStream;
import java.util.Properties;

/**
 * App-level helpers: configuration lookups (assets/app.properties and manifest meta-data).
 */
public class AppIntentUtils {

    /** A value from assets/app.properties; null when the file or the key is absent. */
    public static String getProperty(Context context, String key) {
        try (InputStream in = context.getAssets().open("app.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** A value from the application's manifest meta-data; null when absent. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(key)) {
                return null;
            }
            return String.valueOf(info.metaData.get(key));
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the activity is gone or on its way out. */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
