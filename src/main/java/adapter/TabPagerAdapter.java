/*
 * Serves one ViewPager2 page per TabItem, with the page count following the list size.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import tab.TabItem;

/** The pages of a ViewPager2 tab host, one per TabItem. */
public class TabPagerAdapter extends FragmentStateAdapter {

    private final List<TabItem> items;

    public TabPagerAdapter(FragmentActivity activity, List<TabItem> items) {
        super(activity);
        this.items = items;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment instance the TabItem already holds; this adapter constructs none
        // itself.
        return items.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
