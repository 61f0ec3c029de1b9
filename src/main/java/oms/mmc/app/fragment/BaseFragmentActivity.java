/*
 * Base activity that forwards analytics events to an ActivityTracker and wraps fragment
 * replacement in helper methods. It routes key-down events to the most recently registered
 * BaseFragment before falling back to default handling. Fragments register and unregister
 * themselves on a lazily created stack, and only the top entry is asked. Page start and end are
 * logged here only when useFragment returns false, which by default it does not, so fragments log
 * their own pages.
 */
package oms.mmc.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Stack;

import config.ConfigProvider;
import oms.mmc.app.MMCApplication;
import app.provider.UmengHelper;
import app.tracking.ActivityTracker;
import app.tracking.TrackingListener;

public class BaseFragmentActivity extends FragmentActivity implements TrackingListener {
    ActivityTracker mActivityHelper=new ActivityTracker();
    private Stack<BaseFragment> mFragmentStack;

    public ConfigProvider getVersionHelper() {
        return mActivityHelper.getStatistics();
    }

    @Override
    public void onEvent(Object eventId) {
        mActivityHelper.onEvent(eventId);
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        // Passes the fixed transit value 4097 and a null back-stack name. addToBackStack(null)
        // still records the transaction, so back restores the prior fragment.
        replaceFragment(containerId, fragment, 4097, null);
    }

    public void onEvent(Object eventIdd, String label) {
        mActivityHelper.logEvent(eventIdd, label);
    }

    public void replaceFragment(int containerId, Fragment fragment, int transit, String addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.setTransition(transit);
        transaction.addToBackStack(addToBackStack);
        // commit() schedules the transaction rather than running it at once, and throws
        // IllegalStateException if called after the activity has saved its state.
        transaction.commit();
    }

    public void onEvent(Object eventId, HashMap<String, String> map) {
        mActivityHelper.logEventWithParams(eventId, map);
    }

    public boolean useFragment() {
        return true;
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
    protected void onDestroy() {
        super.onDestroy();
    }

    protected boolean onFragmentKeyEvent(int keyCode, KeyEvent event) {
        // Only the top fragment is asked. If it returns false, lower fragments are not tried and
        // the activity handles the key.
        if (mFragmentStack != null && mFragmentStack.size() != 0) {
            BaseFragment fragment = mFragmentStack.peek();
            if (fragment == null) {
                return false;
            }
            return fragment.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!onFragmentKeyEvent(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!useFragment()){
            mActivityHelper.logPageEnd(getLocalClassName());
        }
        mActivityHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!useFragment()){
            mActivityHelper.logPageStart(getLocalClassName());
        }
        mActivityHelper.onResume();
    }

    public void registerKeyEvent(BaseFragment fragment) {
        if (mFragmentStack == null) {
            mFragmentStack = new Stack<BaseFragment>();
        }
        mFragmentStack.push(fragment);
    }

    /**
     * Unlike replaceFragment, this sets no transition and adds nothing to the back stack, so back
     * does not restore the replaced fragment.
     */
    public void replaceFragmentNo(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commit();
    }

    public void unregisterKeyEvent(BaseFragment fragment) {

        if (mFragmentStack != null) {
            // Stack.remove drops only the first equal entry, so a fragment registered twice stays
            // once. Unregistering an absent fragment changes nothing.
            mFragmentStack.remove(fragment);
        }
    }
}
