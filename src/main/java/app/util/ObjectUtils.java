package app.util;

public final class ObjectUtils {

    /**
     * 判断Object是否为null，如果Object为null则返回true，否则返回false
     *
     * @param target 任何对象
     * @return Object为null则返回true, 否则返回false
     */
    public static final boolean isNull(Object target) {
        return target == null;
    }

    /**
     * 判断Object是否不为null，如果Object不为null则返回true，否则返回false
     *
     * @param target 任何对象
     * @return Object不为null则返回true, 否则返回false
     */
    public static final boolean isNotNull(Object target) {
        // Defined through isNull, so the two checks always stay exact opposites.
        return !isNull(target);
    }
}
