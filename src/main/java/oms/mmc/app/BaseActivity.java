/*
 * Plain Activity base that routes tracking through an ActivityTracker. onCreate binds the tracker
 * and starts Umeng push, and onResume and onPause always log page start and end under the local
 * class name. Three onEvent overloads log an action alone, with a label, or with a key-value map.
 * The tracker also supplies the application and config objects returned by getMMCApplication and
 * getVersionHelper.
 */
package oms.mmc.app;

import android.app.Activity;
import android.os.Bundle;

import app.provider.UmengHelper;
import app.tracking.ActivityTracker;
import app.tracking.TrackingListener;

import java.util.HashMap;

import config.ConfigProvider;

public class BaseActivity extends Activity implements TrackingListener {
    ActivityTracker mActivityHelper = new ActivityTracker();

    @Override
    public void onEvent(Object action) {
        mActivityHelper.onEvent(action);
    }

    public void onEvent(Object action, String label) {
        mActivityHelper.logEvent(action, label);
    }

    public void onEvent(Object action, HashMap<String, String> valueMap) {
        mActivityHelper.logEventWithParams(action, valueMap);
    }

    public Activity getActivity() {
        return this;
    }

    public MMCApplication getMMCApplication() {
        return mActivityHelper.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivityHelper.setActivity(this);
        UmengHelper.initPushIfAvailable(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // There is no useFragment switch here, so every pause ends a page record.
        mActivityHelper.logPageEnd(getLocalClassName());
        mActivityHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityHelper.logPageStart(getLocalClassName());
        mActivityHelper.onResume();
    }

    public ConfigProvider getVersionHelper() {
        return this.mActivityHelper.getStatistics();
    }
}
