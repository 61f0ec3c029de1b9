/*
 * Routes analytics calls for one Activity to UmengHelper static methods: event reports, page
 * timing and resume/pause hooks. setActivity must run first, because every event report and
 * lifecycle hook passes the stored activity along.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import config.ConfigProvider;
import app.provider.UmengHelper;
import oms.mmc.app.MMCApplication;

public class ActivityTracker implements TrackingListener {
    private Activity activity;

    /**
     * Returns null when the application context is not an MMCApplication, so getStatistics expects
     * that Application class.
     */
    public MMCApplication getApplication() {
        Context context = activity.getApplicationContext();
        if (context instanceof MMCApplication) {
            return (MMCApplication) context;
        }
        return null;
    }

    public ConfigProvider getStatistics() {
        return getApplication().getHelper();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The event object is turned into a name through UmengHelper.describe before it is reported;
     * onEvent does the same.
     */
    public void logEvent(Object event, String value) {
        UmengHelper.reportEventWithLabel(activity, UmengHelper.describe(event), value);
    }

    public void logEventWithParams(Object event, HashMap<String, String> param) {
        UmengHelper.reportEventWithMap(activity, UmengHelper.describe(event), param);
    }

    public void logPageStart(String pageName) {
        UmengHelper.onPageStart(pageName);
    }

    public void logPageEnd(String pageName) {
        UmengHelper.onPageEnd(pageName);
    }

    public void onResume() {
        UmengHelper.initAnalytics(activity);
    }

    public void onPause() {
        UmengHelper.preInit(activity);
    }

    @Override
    public void onEvent(Object event) {
        UmengHelper.reportEvent(activity, UmengHelper.describe(event));
    }
}
