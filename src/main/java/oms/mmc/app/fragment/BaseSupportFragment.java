/*
 * Logs page start and end under the fragment's simple class name on resume, pause, hide and show,
 * forwards single-argument events, and gives a null-safe view lookup. Its onKeyDown default of
 * false lets BaseSupportActivity fall back to its own handling when this is the top registered
 * fragment.
 */
package oms.mmc.app.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

import app.tracking.ActivityTracker;
import app.tracking.TrackingListener;

/**
 * SupportFragment subclass with the same tracking and key defaults as BaseFragment.
 */
public class BaseSupportFragment extends SupportFragment implements TrackingListener {
    ActivityTracker c = new ActivityTracker();

    public <T extends View> T findViewById(int id) {
        // Returns null when the view does not exist yet or has been destroyed.
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(id);
    }

    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c.setActivity(getActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(Object eventIdd) {
        c.onEvent(eventIdd);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes are logged separately because show and hide do not pause or resume the
        // fragment.
        if (hidden) {
            c.logPageEnd(getFragmentName());
        } else {
            c.logPageStart(getFragmentName());
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        c.logPageEnd(getFragmentName());
    }

    @Override
    public void onResume() {
        super.onResume();
        c.logPageStart(getFragmentName());
    }
}
