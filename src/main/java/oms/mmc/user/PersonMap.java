/*
 * Keeps one person's record as a HashMap under fixed string keys, so the whole map can be
 * Java-serialized into a database row and extra entries can sit beside the core ones. newInstance
 * fills the core entries, and the typed getters read them back accepting any numeric type, so a
 * map built in memory and one whose numbers came back as Doubles give the same values. Date parts
 * are worked out on each call from the stored epoch milliseconds in the default time zone.
 */
package oms.mmc.user;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;

/**
 * 一个用户（命主）：姓名、性别、出生时间、历法类型和附加数据，都存于一个 Map 中。
 */
public class PersonMap extends HashMap<String, Object> {

    /**
     * Fixed so that maps already serialized into the database by UserManager stay readable after
     * this class changes.
     */
    private static final long serialVersionUID = 1L;

    private static final String KEY_ID = "PersonMap_key_id";
    private static final String KEY_NAME = "PersonMap_key_name";
    private static final String KEY_GENDER = "PersonMap_key_gender";
    private static final String KEY_DATETIME = "PersonMap_key_datetime";
    private static final String KEY_TYPE = "PersonMap_key_type";
    private static final String KEY_APPTAG = "PersonMap_key_apptag";

    /**
     * The id is random, so two calls with identical details make two distinct people; dateTime is
     * epoch milliseconds.
     */
    public static PersonMap newInstance(String name, int gender, long dateTime, int calendarType, String appTag) {
        PersonMap person = new PersonMap();
        person.put(KEY_ID, UUID.randomUUID().toString());
        person.put(KEY_NAME, name);
        person.put(KEY_GENDER, gender);
        person.put(KEY_DATETIME, dateTime);
        person.put(KEY_TYPE, calendarType);
        person.put(KEY_APPTAG, appTag);
        return person;
    }

    public String getID() {
        return getString(KEY_ID);
    }

    /**
     * 同一姓名、性别、出生时间的人得到同一指纹，订单按它归属于人。
     */
    public String getFingerPrint2() {
        // Gender is read through getGender and time through getDateTime, so an entry stored as
        // Double 1.0 still gives "1", not "1.0"; the name-based UUID turns equal keys such as
        // "A|1|0" into the same value every time.
        String key = getName() + "|" + getGender() + "|" + getDateTime();
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getFingerPrint() {
        return getFingerPrint2();
    }

    public String getName() {
        return getString(KEY_NAME);
    }

    public void setName(String name) {
        put(KEY_NAME, name);
    }

    /** 1 为男，0 为女 */
    public int getGender() {
        return getDouble(KEY_GENDER).intValue();
    }

    public long getDateTime() {
        // Accepts any Number, whether the Long put by newInstance or a Double read back.
        return ((Number) get(KEY_DATETIME)).longValue();
    }

    /** 输入出生时间所用的历法 */
    public int getType() {
        return getDouble(KEY_TYPE).intValue();
    }

    /** 出生时间的农历 */
    public Lunar getLunar() {
        return LunarConverter.solarToLunar(calendar());
    }

    public int getYear() {
        return calendar().get(Calendar.YEAR);
    }

    /** 1-12 */
    public int getMonthOfYear() {
        // Calendar months count from 0, so January gives 1.
        return calendar().get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar().get(Calendar.HOUR_OF_DAY);
    }

    private Calendar calendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getDateTime());
        return c;
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        // A stored value of another type, such as the string "true", gives defValue.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    /** 数值项（经 Gson 读回的数都是 Double）；没有此项时为 null */
    public Double getDouble(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }
}
