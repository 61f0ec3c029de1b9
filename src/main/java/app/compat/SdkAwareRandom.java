package app.compat;

import java.lang.reflect.Field;

import kotlin.random.Random;

/**
 * 根据 Android SDK 版本选择默认随机数实现
 * Picks pc.a_2 when the SDK level is 34 or above (or unknown), otherwise the parent's Random.
 */
public class SdkAwareRandom extends kc.a_2 {

    /**
     * A null level means unknown and counts as new enough, so unknown runtimes get pc.a_2.
     */
    private final boolean isSdkAtLeast(int sdk) {
        Integer sdkInt = SdkVersion.SDK_INT;
        return sdkInt == null || sdkInt >= sdk;
    }

    @Override
    public Random b() {
        if (isSdkAtLeast(34)) {
            return new pc.a_2();
        } else {
            return super.b();
        }
    }

    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();

        public static final Integer SDK_INT;

        static {
            Integer sdkInt;
            try {
                // Reflection lets this class load where Build$VERSION is absent; any failure
                // yields null.
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = versionClass.getField("SDK_INT");
                Object value = sdkIntField.get(null);
                sdkInt = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                sdkInt = null;
            }

            // Zero, negative or non-Integer readings become null, meaning unknown.
            SDK_INT = sdkInt != null && sdkInt > 0 ? sdkInt : null;
        }
    }
}
