package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Replacement for Fragmentation's SupportActivity (me.yokeyword:fragmentation, not served): an
 * AppCompatActivity that puts a root fragment into a container.
 */
public class SupportActivity extends AppCompatActivity {

    /** Shows the fragment in the container unless one is there already (after a restore). */
    public void loadRootFragment(int containerId, Fragment toFragment) {
        if (getSupportFragmentManager().findFragmentById(containerId) == null) {
            getSupportFragmentManager().beginTransaction().add(containerId, toFragment).commitNow();
        }
    }
}
