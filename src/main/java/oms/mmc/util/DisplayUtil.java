package oms.mmc.util;

import android.content.Context;

public class DisplayUtil {

    /** dp to whole pixels, rounded. */
    public static int dipToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
