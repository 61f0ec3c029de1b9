/*
 * AppCompat base activity that hands lifecycle and event calls to an ActivityTracker so that page
 * views get logged. onCreate binds the tracker to this activity and starts Umeng push. onResume
 * and onPause open and close a page record named by the local class name, unless useFragment
 * returns true; in that case only the tracker's own resume and pause calls run.
 */
package oms.mmc.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.provider.UmengHelper;
import app.tracking.ActivityTracker;
import app.tracking.TrackingListener;

public class BaseActionBarActivity extends AppCompatActivity implements TrackingListener {
    ActivityTracker mActivityHelper = new ActivityTracker();

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivityHelper.setActivity(this);
        UmengHelper.initPushIfAvailable(this);
    }

    @Override
    public void onEvent(Object action) {
        mActivityHelper.onEvent(action);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end is logged after super.onPause and before the tracker's onPause, mirroring
        // the start-then-resume order in onResume.
        if (!useFragment()) {
            mActivityHelper.logPageEnd(getLocalClassName());
        }
        mActivityHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!useFragment()) {
            mActivityHelper.logPageStart(getLocalClassName());
        }
        mActivityHelper.onResume();
    }

    /**
     * 是否使用了Fragment，做统计分析。如果外层有FragmentActivity，并且使用了它的页面Fragment则返回true
     */
    public boolean useFragment() {
        return false;
    }
}
