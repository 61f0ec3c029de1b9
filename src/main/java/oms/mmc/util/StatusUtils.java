package oms.mmc.util;

import android.app.Activity;
import android.view.WindowManager;

/** The status bar of a screen that shows it (the pay screen keeps it, whatever its host hid). */
public class StatusUtils {

    public static void init(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
