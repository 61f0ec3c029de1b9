package app.compat;

import java.lang.reflect.Field;

import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;
import throwables.SuppressHelper;

/**
 * 根据 Android SDK 版本选择默认随机数实现
 * Picks PlatformThreadLocalRandom when the SDK level is 34 or above (or unknown), otherwise the parent's Random.
 */
public class SdkAwareRandom extends SuppressHelper {

    /**
     * A null level means unknown and counts as new enough, so unknown runtimes get PlatformThreadLocalRandom.
     */
    private final boolean isSdkAtLeast(int sdk) {
        Integer sdkInt = SdkVersion.SDK_INT;
        return sdkInt == null || sdkInt >= sdk;
    }

    @Override
    public Random defaultRandom() {
        if (isSdkAtLeast(34)) {
            return new PlatformThreadLocalRandom();
        } else {
            return super.defaultRandom();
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
