/*
 * Shows short toasts from a string resource or from text; showRes and showText only forward to the
 * matching show overload, so every path ends in a Toast.LENGTH_SHORT toast.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示。
 */
public class PayToast {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }
}
