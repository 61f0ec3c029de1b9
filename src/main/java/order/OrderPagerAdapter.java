/*
 * Pager adapter that serves fragments and tab titles from two parallel lists, filled by
 * addFragment and addTitle or setTitles. The page count comes from the fragment list alone, so
 * every fragment position needs a title at the same index. setPrimaryItem records which fragment
 * the pager currently shows.
 */
package order;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;
    private Fragment currentFragment;

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup view, int position, Object object) {
        // Stored before the superclass call so currentFragment follows the page the pager made
        // primary.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(view, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void addTitle(String title) {
        titles.add(title);
    }

    public void setTitles(String[] titles) {
        // Arrays.asList returns a fixed-size list backed by the array, so a later addTitle throws
        // UnsupportedOperationException.
        this.titles = Arrays.asList(titles);
    }
}
