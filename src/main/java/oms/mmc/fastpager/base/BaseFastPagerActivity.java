/*
 * A tabbed activity with a fixed startup order. onCreate runs initConfig, then setContentView with
 * the layout it chose, then registers the back callback. After that, initView fills tabItems
 * through setupTabs and adapts them into the ViewPager2, and initData runs last. tabItems is the
 * single list that both the adapter and getTabItems read.
 */
package oms.mmc.fastpager.base;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.tabs.config.ActivityConfig;
import oms.mmc.fastpager.R;
import tab.TabItem;

/**
 * An activity of tabbed pages: initConfig names its layout (which holds a ViewPager2 with id
 * vFastPagerViewPager), setupTabs fills the pages, then initView and initData run. Back presses go
 * to handleBackPressed, which finishes by default.
 */
public abstract class BaseFastPagerActivity extends AppCompatActivity {

    private final List<TabItem> tabItems = new ArrayList<>();
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityConfig config = new ActivityConfig();
        // initConfig runs before setContentView so a subclass can choose the layout and whether
        // the action bar shows.
        initConfig(config);
        setContentView(config.getLayoutId());
        if (!config.getShowActionBar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The callback is enabled and bound to this activity's lifecycle, so every back press
        // reaches handleBackPressed; an override changes back behaviour.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
        initView();
        initData();
    }

    protected void initConfig(ActivityConfig config) {
    }

    /** Adds the pages to tabItems, in tab order. */
    protected void setupTabs(List<TabItem> tabItems) {
    }

    protected void initView() {
        // The layout must contain vFastPagerViewPager; without it the viewPager is null and
        // setAdapter fails.
        viewPager = findViewById(R.id.vFastPagerViewPager);
        // Tabs are filled before the adapter is set, so getItemCount is already right on the first
        // layout pass.
        setupTabs(tabItems);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The page at position is the fragment held by the TabItem at the same index.
                return tabItems.get(position).getFragment();
            }

            @Override
            public int getItemCount() {
                return tabItems.size();
            }
        });
    }

    protected void initData() {
    }

    public void handleBackPressed() {
        finish();
    }

    /**
     * This returns the live list that the adapter reads, not a copy.
     */
    public List<TabItem> getTabItems() {
        return tabItems;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }
}
