/*
 * Builds a DraggableFloatView, adds it as an overlay window, and removes it again. show picks the
 * window type by platform level and permission, and places the window with top-start gravity at
 * the screen width and a third of the screen height. It hands the same LayoutParams to the view so
 * that its drags move the window.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Manages one process-wide floating window. All state is static, so a show call builds it only
 * while it is not shown.
 */
public class FloatViewManager {
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;

    private static boolean shown;

    private static DraggableFloatView floatView;

    /**
     * 显示一个悬浮窗。如果已经悬浮窗已经显示，则什么也不做。
     */
    @SuppressWarnings("ConstantConditions")
    public static void show(Context context, String json) {
        // While shown, later calls do nothing; after hide, the next call builds it again.
        if (!shown) {
            layoutParams = new WindowManager.LayoutParams();
            // The local variable shadows the field, but getWindowManager caches the manager in the
            // field, which hide uses later; the first Context passed wins.
            WindowManager windowManager = getWindowManager(context);
            floatView = new DraggableFloatView(context, json);
            //创建 FLoatWindow
            if (Build.VERSION.SDK_INT < 24) {
                String packageName = context.getPackageName();
                PackageManager pm = context.getPackageManager();
                int permission = pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName);
                // checkPermission returns 0, PackageManager.PERMISSION_GRANTED, when the
                // permission is granted. Without the permission the toast window type is used;
                // with it, the phone type is used.
                if (permission != 0) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }


            // From API 26 this replaces the choice above with the overlay type.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            // PixelFormat.RGBA_8888 透明色
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
//        设定悬浮界面停靠在屏幕左上角
            layoutParams.gravity = Gravity.START | Gravity.TOP;

            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // 屏幕宽度
            int screenWidth = metrics.widthPixels;
            // 屏幕高度
            int screenHeight = metrics.heightPixels;

            layoutParams.x = screenWidth;
            // 默认设置到屏幕1/3处
            layoutParams.y = screenHeight / 3;
            // 宽度为自适应
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // 高度亦为自适应
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            floatView.setParams(layoutParams);
            windowManager.addView(floatView, layoutParams);
            shown = true;
        }
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * 隐藏悬浮窗
     */
    public static void hide() {
        // floatView is read before the shown check, so hide expects show to have run at least
        // once. The view is removed only while it is attached, and shown is cleared so the next
        // show builds a new view.
        boolean mAttachToWindow = floatView.isAttachedToWindow();
        if (shown && mAttachToWindow && windowManager != null) {
            windowManager.removeView(floatView);
            shown = false;
        }
    }
}
