/*
 * Installs a process-wide uncaught-exception handler that, outside debug builds, reports the crash
 * through MobclickAgent and then kills the process. The first init call creates the single
 * instance, which saves the previous default handler and replaces it. init also stores the Context
 * used for reporting.
 */
package app.tracking;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.util.DebugFlags;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * 程序的Context对象
     */
    private Context context;

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
        // The current handler is captured before it is replaced, so it can still be called later.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    private static CrashHandler getInstance() {
        // The lock keeps two threads from both creating an instance and installing two handlers.
        synchronized (CrashHandler.class) {
            if (instance == null) {
                instance = new CrashHandler();
            }
        }
        return instance;
    }

    /**
     * 自定义异常处理.收集错误信息
     *
     * @param ex 异常
     * @return true:表示已经处理该异常，不再把该异常抛给系统处理；否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // Every path returns true, so uncaughtException always moves on to the debug check.
        if (ex == null) {
            return true;
        }
        if (!DebugFlags.DEBUG) {
            MobclickAgent.reportError(context, ex);
            DebugFlags.logError("程序异常退出", ex);
            ex.printStackTrace();
        }
        return true;
    }


    /********************
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        CrashHandler.getInstance().setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * 当UncaughtException发生时会回调这个函数
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && defaultHandler != null) {
            // 如果自定义错误处理函数没处理异常，则系统默认的异常处理器来处理.
            defaultHandler.uncaughtException(thread, ex);
            return;
        }
        // Debug builds pass the crash to the saved handler. Release builds end the analytics
        // session with onKillProcess and then kill their own process.
        if (DebugFlags.DEBUG) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            MobclickAgent.onKillProcess(context);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
