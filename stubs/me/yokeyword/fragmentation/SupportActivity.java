package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Replacement for Fragmentation's SupportActivity (me.yokeyword:fragmentation, not served): an
 * AppCompatActivity that puts a root fragment into a container and finds the top one.
 */
public class SupportActivity extends AppCompatActivity {

    /** Shows the fragment in the container unless one is there already (after a restore). */
    public void loadRootFragment(int containerId, Fragment toFragment) {
        if (getSupportFragmentManager().findFragmentById(containerId) == null) {
            getSupportFragmentManager().beginTransaction().add(containerId, toFragment).commitNow();
        }
    }

    /** Adds the fragment to the container, on the back stack when asked; no transition is played. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment);
        if (addToBackStack) {
            transaction.addToBackStack(toFragment.getClass().getName());
        }
        transaction.commit();
    }

    /** The last added fragment of this activity that is an ISupportFragment, or null. */
    public ISupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }
}
