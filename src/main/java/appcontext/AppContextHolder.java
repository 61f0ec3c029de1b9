/*
 * Keeps one process-wide Context in a static field: init stores the application context of
 * whatever Context it receives, and getAppContext returns null until init has run.
 */
package appcontext;

import android.content.Context;

public class AppContextHolder {

    private static Context appContext;

    private static class SingletonHolder {
        private static AppContextHolder INSTANCE = new AppContextHolder();
    }

    public static AppContextHolder getInstance() {
        return AppContextHolder.SingletonHolder.INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
