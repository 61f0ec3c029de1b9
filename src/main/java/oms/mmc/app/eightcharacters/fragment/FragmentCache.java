/*
 * Builds fragments by pager position on first request and keeps them in a static SparseArray
 * shared by all callers. clearCache drops the whole map, so the next getFragment call starts a new
 * one and builds fresh instances.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.util.SparseArray;

import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;

public class FragmentCache {

    private static android.util.SparseArray<BaZiBaseFragment> cache;

    public static BaZiBaseFragment getFragment(int position) {
        if (cache == null) {
            cache = new SparseArray<BaZiBaseFragment>();
        }
        BaZiBaseFragment fragment = cache.get(position);
        if (fragment == null) {
            // Position 0 gets the false variant and position 1 the true variant; any other
            // position leaves fragment null and caches that null.
            switch (position) {
                case 0:
                    fragment = LiuNianYunChengFragment.newInstance(false);
                    break;
                case 1:
                    fragment = LiuNianYunChengFragment.newInstance(true);
                    break;
            }
            cache.put(position, fragment);
        }
        return fragment;
    }

    public static void clearCache() {
        if (cache != null && cache.size() >= 0) {
            cache.clear();
            cache = null;
        }
    }
}
