package oms.mmc.util;

/**
 * Storage locations shared by the start-up code.
 */
public class StorageConstants {

    /** Root of the crash-log folders (one per Umeng app key); set by StorageHelper.init. */
    public static String LOG_ROOT_DIR;
}
