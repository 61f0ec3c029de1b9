/*
 * Hosts four fortune tabs (daily, month, yearly, ten-year) in a ViewPager2 linked to a TabLayout,
 * plus a bottom pay button. The yearly tab's fragment comes from FragmentCache, and that cache is
 * cleared in onDestroy. Each page change recomputes the pay button from the shown fragment's lock
 * state and may prompt to enable local push; child fragments such as LiuNianYunChengFragment call
 * setFabVisible too. A pay-button click is forwarded to the current page's purchase method.
 * initView must build the tabs before applying the "module" argument, because that step needs
 * viewPager.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.fragment.base.BaZiUserInfoFragment;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.TabLayoutUtils;

import adapter.TabPagerAdapter;
import app.bazi.binding.YunChengDevelopBinding;
import tab.TabItem;

public class YunChengDevelopFragment extends BaZiUserInfoFragment<YunChengDevelopBinding> {

    private String[] tabTitles;
    /**
     * List positions equal page positions, which onFabClick and updateFabVisibility rely on.
     */
    private List<TabItem> fragments;

    private ViewPager2 viewPager;
    private View appBar;
    private View contentView;

    @Override
    protected void onUserInfoUpdated() {
    }

    @Override
    protected YunChengDevelopBinding createViewBinding() {
        return YunChengDevelopBinding.inflate(getLayoutInflater());
    }

    private static void configureTab(TabLayout.Tab tab, int position) {
    }

    private void initTabs() {
        tabTitles = getResources().getStringArray(R.array.bazi_yuncheng_develop_fragment_title);

        TabLayout tabLayout = viewBinding.tabLayout;
        viewPager = viewBinding.pager;
        appBar = viewBinding.appBar;

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabIndicatorFullWidth(false);

        fragments = new ArrayList<>();
        fragments.add(new TabItem(new DailyFortuneFragment(), tabTitles[0], 0));
        fragments.add(new TabItem(new YunChengMonthFragment(), tabTitles[1], 1));
        // The yearly tab reuses the fragment cached under key 1 instead of a new instance.
        fragments.add(new TabItem(FragmentCache.getFragment(1), tabTitles[2], 2));
        fragments.add(new TabItem(new ShiNianDaYunFragment(), tabTitles[3], 3));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(_mActivity, fragments);
        viewPager.setAdapter(pagerAdapter);


        // With four pages, every page falls within the limit, so all of them stay created and the
        // instanceof checks find live fragments.
        viewPager.setOffscreenPageLimit(fragments.size());

        // attach creates the tabs; the custom-view loop below depends on them already existing.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            configureTab(tab, position);
        }).attach();

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateFabVisibility(position);
                boolean openPush = AppPreferences.isLocalPushEnabled(getActivity());
                boolean isClick = AppPreferences.shouldShowPushDialog(getActivity());
                // The prompt appears only while local push is off and the stored flag asks for it.
                // Confirm turns push on, and cancel changes nothing.
                if (!openPush && isClick) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setNegativeButton(R.string.eightcharacters_delete_dialog_cancel, (dialog, which) -> onCancelClicked(dialog, which));
                    builder.setPositiveButton(R.string.eightcharacters_delete_dialog_confirm, (dialog, which) -> onConfirmClicked(dialog, which));
                    builder.setMessage(R.string.bazi_haoping_text1);
                    builder.show();
                }
            }

            private void onConfirmClicked(DialogInterface dialog, int which) {
                AppPreferences.setLocalPushEnabled(getActivity(), true);
            }

            private static void onCancelClicked(DialogInterface dialog, int which) {
            }
        });

        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = inflater.inflate(R.layout.tab_item, null);
                TextView textView = customView.findViewById(R.id.tab_text);
                textView.setText(tabTitles[i]);
                tab.setCustomView(customView);
                // The first tab starts styled as selected; the listener below restyles tabs as the
                // selection changes.
                styleTab(tab, i == 0);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }
        });

        TabLayoutUtils.setTabMargins(tabLayout, 18, 18);


        viewBinding.bottomPayText.setOnClickListener(this::onFabClick);
    }

    /**
     * Only the yearly and month pages have a purchase action; a click on any other page does
     * nothing.
     */
    private void onFabClick(View view) {
        Fragment currentItem = fragments.get(viewPager.getCurrentItem()).getFragment();
        if (currentItem instanceof LiuNianYunChengFragment) {
            ((LiuNianYunChengFragment) currentItem).onPayClick();
        } else if (currentItem instanceof YunChengMonthFragment) {
            ((YunChengMonthFragment) currentItem).onBuyMonthClick();
        }
    }

    /**
     * Positions 0 and 3 depend on the tab order built in initTabs; if that order changes, these
     * checks must change with it.
     */
    private void updateFabVisibility(int position) {
        boolean visible = false;

        // the daily and ten-year tabs never show the pay button
        if (position == 0 || position == 3) {
            visible = false;
        } else {
            TabItem tabItem = fragments.get(position);
            Fragment showFragment = tabItem.getFragment();
            if (showFragment instanceof YunChengMonthFragment) {
                visible = ((YunChengMonthFragment) showFragment).isLocked();
            } else if (showFragment instanceof LiuNianYunChengFragment) {
                visible = ((LiuNianYunChengFragment) showFragment).isAdUnlocked();
            }
        }
        setFabVisible(visible);
    }


    private void selectInitialTab() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // A missing or unknown module opens the daily tab.
        String key_module = args.getString("module", "");
        int selectedIndex = 0;
        if ("daily".equals(key_module)) {
            selectedIndex = 0;
        } else if ("month".equals(key_module)) {
            selectedIndex = 1;
        } else if ("year".equals(key_module)) {
            selectedIndex = 2;
        } else if ("tenYear".equals(key_module)) {
            selectedIndex = 3;
        }
        viewPager.setCurrentItem(selectedIndex);
    }

    @Override
    protected void initView() {
        contentView = viewBinding.getRoot();

        setupUserInfo(viewBinding.getRoot());
        setupUserInfo(contentView);


        initTabs();

        selectInitialTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache that supplied the yearly tab's fragment.
        FragmentCache.clearCache();
    }

    @Override
    public void onUserChanged() {
        if (contentView != null) {
            setupUserInfo(contentView);
        }
    }

    /**
     * Returns early when the fragment is not attached; isAdded() here is the Fragment method, not
     * the parameter. The check uses the page currently shown rather than the caller's page, and on
     * positions 0 and 3 the button is hidden whatever flag is passed.
     */
    public void setFabVisible(boolean isAdded) {
        if (!isAdded()) {
            return;
        }
        View fabAction = viewBinding.bottomPayText;
        int position = viewBinding.pager.getCurrentItem();
        if (position == 0 || position == 3) {
            fabAction.setVisibility(View.GONE);
        } else if (isAdded) {
            fabAction.setVisibility(View.VISIBLE);
        } else {
            fabAction.setVisibility(View.GONE);
        }
    }
}
