package oms.mmc.util;

import com.tencent.mmkv.MMKV;

/**
 * Values kept across starts in the default MMKV store (set up by MMCApplication.initStorage).
 */
public class StorageUtils {

    public static boolean encodeBoolean(String key, boolean value) {
        return MMKV.defaultMMKV().encode(key, value);
    }

    public static boolean decodeBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }
}
