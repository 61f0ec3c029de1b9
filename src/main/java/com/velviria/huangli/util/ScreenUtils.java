/*
 * Reads sizes from the given context's resources. The bar heights are looked up by name among the
 * platform's own dimensions.
 */
package com.velviria.huangli.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen and system-bar sizes in pixels. */
public class ScreenUtils {

    /** {width, height} */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimension. In that case 0 px is
     * returned instead of an exception being thrown.
     */
    private static int systemDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
