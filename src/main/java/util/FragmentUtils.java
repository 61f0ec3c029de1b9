package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Finds a fragment of a given class among a manager's fragments and their children. */
public class FragmentUtils {

    public static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = findFragment(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
