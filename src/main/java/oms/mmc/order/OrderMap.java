/*
 * A HashMap holding one order's fields under string keys. newInstance fills the fingerprint and
 * app tag, and typed helpers read and write the other fields.
 */
package oms.mmc.order;

import java.util.HashMap;

/**
 * 一个订单：所属用户的指纹、应用标记和购买内容。
 */
public class OrderMap extends HashMap<String, Object> {

    /**
     * A fixed serialVersionUID keeps serialized orders readable while the class stays unchanged.
     */
    private static final long serialVersionUID = 1L;

    static final String KEY_FINGERPRINT = "OrderMap_key_fingerprint";
    private static final String KEY_APPTAG = "OrderMap_key_apptag";

    public static OrderMap newInstance(String fingerPrint, String appTag) {
        OrderMap order = new OrderMap();
        order.put(KEY_FINGERPRINT, fingerPrint);
        order.put(KEY_APPTAG, appTag);
        return order;
    }

    public String getFingerPrint() {
        return getString(KEY_FINGERPRINT);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getString(String key) {
        Object value = get(key);
        // Any stored value comes back as its toString, and a missing key gives null.
        return value == null ? null : value.toString();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        // A missing or non-Boolean value gives defValue.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public void putIntArray(String key, int[] value) {
        put(key, value);
    }

    public int[] getIntArray(String key) {
        // A missing key gives null; a value of another type throws ClassCastException.
        return (int[]) get(key);
    }
}
