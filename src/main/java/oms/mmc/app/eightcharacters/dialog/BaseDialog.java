/*
 * Dialog base that uses the app's dialog style by default and offers a helper to stretch the
 * window over the whole display.
 */
package oms.mmc.app.eightcharacters.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import oms.mmc.app.eightcharacters.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.Eightcharacters_Bazi_Dialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    // 全屏无标公 全屏自适应解决方案
    public void fitWindowToScreen() {
        Context context = getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int displayHeight = dm.heightPixels;
        int displayWidth = dm.widthPixels;

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.height = displayHeight;
        attrs.width = displayWidth;
        attrs.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(attrs);
    }
}
