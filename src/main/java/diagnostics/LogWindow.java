/*
 * Shows debug text in a full-screen overlay window added through WindowManager. One instance,
 * created lazily by the holder class, keeps the accumulated text in logBuffer. appendLog prepends
 * each entry, then either creates the window through show or refreshes the existing text view.
 * show creates the window manager, layout params and view together, and both methods test whether
 * all three are non-null to decide whether the window already exists.
 */
package diagnostics;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.liba_datapick.R;

import appcontext.AppContextHolder;

/**
 * 用于打印调试信息的悬浮窗
 */
public class LogWindow {
    /**
     * Holds the newest entry first and is never trimmed, so it keeps every entry for the life of
     * the instance.
     */
    private String logBuffer = "";//用于保存要打印到窗口上的日志

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View view;
    private TextView logText;

    private LogWindow() {
    }

    public static LogWindow getInstance() {
        return Holder.instance;
    }

    public void show() {

        // The window is already added, and adding the same view again would make WindowManager
        // throw, so this returns early.
        if (windowManager != null && layoutParams != null && view != null) {
            return;
        }

        Context context = AppContextHolder.getInstance().getAppContext();

        view = LayoutInflater.from(context).inflate(R.layout.log_window_view, null);
        logText = view.findViewById(R.id.tv_log);
        logText.setText(logBuffer);

        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context
                .WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams
                .TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable and not touchable, so the full-screen overlay lets touches and key input
        // pass through to the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        windowManager.addView(view, layoutParams);
    }

    //追加日志，窗口未显示时先显示窗口
    public void appendLog(String log) {
        // Prepends, so appending a and then b leaves the buffer as b, a newline, then a.
        logBuffer = log + "\n" + logBuffer;
        // If the window is not shown yet, it is shown first, displaying the buffer.
        if (view == null || layoutParams == null || windowManager == null) {
            show();
        } else {
            logText.setText(logBuffer);

            //重新刷新视图
            windowManager.updateViewLayout(view, layoutParams);
        }

    }

    //静态内部类单例模式
    private static class Holder {
        private static final LogWindow instance = new LogWindow();
    }

}
