/*
 * Activity base built on the fragmentation library's SupportActivity. It starts fragments either
 * as the root or as a replacement of the current top fragment, forwards analytics events to an
 * ActivityTracker, and sends key-down events to the last registered BaseSupportFragment first. Its
 * key-stack and page-logging rules match BaseFragmentActivity: page start and end are logged here
 * only when useFragment returns false, while the tracker's onPause and onResume always run.
 */
package oms.mmc.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.Stack;

import me.yokeyword.fragmentation.SupportActivity;
import app.provider.UmengHelper;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;
import app.tracking.ActivityTracker;
import app.tracking.TrackingListener;

public class BaseSupportActivity extends SupportActivity implements TrackingListener {

    ActivityTracker activityHelper = new ActivityTracker();
    private Stack<BaseSupportFragment> fragmentStack;

    /**
     * When getTopFragment() gives null, loadRootFragment is called with the container. Otherwise the
     * fragment goes through replaceFragment only if the current one is a SupportFragment. In any
     * other case the fragment is dropped without notice.
     */
    public void startFragmentWithOptions(int containerId, ISupportFragment fragment, boolean addToBack) {
        ISupportFragment mCurFragment = getTopFragment();
        if (mCurFragment == null) {
            // containerId is used only in this root case; the replacement branch ignores it.
            loadRootFragment(containerId, fragment, addToBack, false);
        } else {
            if (mCurFragment instanceof SupportFragment) {
                ((SupportFragment) mCurFragment).replaceFragment(fragment, addToBack);
            }
        }
    }

    public void startFragment(int containerId, ISupportFragment fragment) {
        // Starts the fragment without adding it to the back stack.
        startFragmentWithOptions(containerId, fragment, false);
    }

    public boolean useFragment() {
        return true;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker receives this activity before the static initPushIfAvailable helper is
        // called.
        activityHelper.setActivity(this);
        UmengHelper.initPushIfAvailable(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(Object eventId) {
        activityHelper.onEvent(eventId);
    }

    protected boolean onFragmentKeyEvent(int keyCode, KeyEvent event) {
        // Only the top registered fragment is asked. A false return from it, or a null entry,
        // falls back to the activity's own handling.
        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            BaseSupportFragment fragment = fragmentStack.peek();
            if (fragment == null) {
                return false;
            }
            return fragment.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * As in BaseFragmentActivity: the stack is created on the first registration.
     */
    public void registerKeyEvent(BaseSupportFragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new Stack<>();
        }
        fragmentStack.push(fragment);
    }

    public void unregisterKeyEvent(BaseSupportFragment fragment) {
        if (fragmentStack != null) {
            // Removes only the first equal entry; an absent fragment leaves the stack unchanged.
            fragmentStack.remove(fragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true return from the fragment consumes the key and skips super.onKeyDown.
        if (!onFragmentKeyEvent(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!useFragment()) {
            activityHelper.logPageEnd(getLocalClassName());
        }
        activityHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!useFragment()) {
            activityHelper.logPageStart(getLocalClassName());
        }
        activityHelper.onResume();
    }

}
