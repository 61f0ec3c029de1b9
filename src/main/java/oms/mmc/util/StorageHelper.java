package oms.mmc.util;

import android.content.Context;

import java.io.File;

/**
 * Sets up the app's storage at start: prepare() forgets any earlier root, init() makes the log
 * root under the app's files directory and publishes it as StorageConstants.LOG_ROOT_DIR.
 */
public class StorageHelper {

    private static File rootDir;

    public static void prepare() {
        rootDir = null;
        StorageConstants.LOG_ROOT_DIR = null;
    }

    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "mmc/log");
        if (dir.isDirectory() || dir.mkdirs()) {
            rootDir = dir;
            StorageConstants.LOG_ROOT_DIR = dir.getAbsolutePath();
        }
    }

    /** True once init has made the storage root. */
    public static boolean isReady() {
        return rootDir != null && rootDir.isDirectory();
    }
}
