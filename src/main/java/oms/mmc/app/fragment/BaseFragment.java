/*
 * Base fragment that forwards analytics events to an ActivityTracker and logs page start and end
 * under the fragment's simple class name. Page timing is logged on resume and pause and also on
 * hide and show, so fragments switched by show and hide, which are not paused, are still timed.
 * Key methods return false by default, so a host activity's key dispatch falls through unless a
 * subclass consumes the event.
 */
package oms.mmc.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import config.ConfigProvider;
import oms.mmc.app.MMCApplication;
import app.tracking.ActivityTracker;
import app.tracking.TrackingListener;

public class BaseFragment extends Fragment implements TrackingListener {
    ActivityTracker mActivityHelper = new ActivityTracker();

    public ConfigProvider getVersionHelper() {
        return mActivityHelper.getStatistics();
    }

    @Override
    public void onEvent(Object eventId) {
        mActivityHelper.onEvent(eventId);
    }

    /**
     * Returns null instead of throwing when the view has not been created yet or has been
     * destroyed.
     */
    public <T extends View> T findViewById(int id) {
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(id);
    }

    public void onEvent(Object eventId, String label) {
        mActivityHelper.logEvent(eventId, label);
    }

    public void onEvent(Object eventId, HashMap<String, String> map) {
        mActivityHelper.logEventWithParams(eventId, map);
    }

    public Activity getHostActivity() {
        return super.getActivity();
    }

    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    public MMCApplication getMMCApplication() {
        return mActivityHelper.getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker gets the host activity after super.onCreate, while the fragment is attached.
        mActivityHelper.setActivity(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mActivityHelper.logPageEnd(getFragmentName());
        } else {
            mActivityHelper.logPageStart(getFragmentName());
        }
    }

    /**
     * BaseFragmentActivity calls this on the topmost registered fragment; returning true consumes
     * the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mActivityHelper.logPageEnd(getFragmentName());
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivityHelper.logPageStart(getFragmentName());
    }
}
