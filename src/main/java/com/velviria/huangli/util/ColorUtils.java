/*
 * Resource lookups that go through the application context from BaZiCommonApplication rather than
 * an Activity. dp2px is the exception and uses the context it is given.
 */
package com.velviria.huangli.util;

import android.content.Context;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;

/** Resource helpers of the almanac module, on the application's context. */
public class ColorUtils {

    private static Context context() {
        return BaZiCommonApplication.getAppContext();
    }

    public static String[] getStringArray(int resId) {
        return context().getResources().getStringArray(resId);
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    /**
     * Multiplies by the display density without rounding; for example, 10 dp at density 3 gives 30
     * px.
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
