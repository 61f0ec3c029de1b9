/*
 * Hosts five child analysis fragments in a scrollable TabLayout over a CustomViewPager. initView
 * builds the top bar and user header through the base class, then initTabs, then selectInitialTab,
 * which may jump to a page named by the "module" argument. Each tab gets a custom view inflated
 * from tab_item, and styleTab marks the selected one. A user change only refreshes the header,
 * while onFail also notifies the registered user listeners.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import order.OrderPagerAdapter;
import app.bazi.binding.BaziPersonAnalyzeBinding;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.fragment.base.BaZiUserInfoFragment;
import oms.mmc.app.eightcharacters.slidingmenu.CustomViewPager;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.TabLayoutUtils;

public class PersonAnalyzeFragment extends BaZiUserInfoFragment<BaziPersonAnalyzeBinding> {
    private String[] tabTitles; // 选项卡标题
    /**
     * Set in onAttach and used as the inflater source for the tab views, so initTabs must run
     * after attach.
     */
    private Activity hostActivity; // 主Activity
    private TabLayout tabLayout; // 选项卡布局
    private OrderPagerAdapter tabAdapter; // 选项卡适配器
    private boolean loaded = false;
    private View rootView;
    private CustomViewPager viewPager; // 自定义滑动控件
    private ProgressDialog loadingDialog; // 进度提示框

    public static PersonAnalyzeFragment newInstance() {
        return new PersonAnalyzeFragment();
    }

    @Override
    protected void initView() {
        setupTopBar(viewBinding.getRoot());
        setupUserInfo(viewBinding.getRoot());
        initTabs();
        selectInitialTab();
    }

    /**
     * Maps a module key to a page index; the list order must match the addFragment order in
     * initTabs. A missing argument reads as "", which gives -1, and index 0 needs no change, so
     * both leave the pager on page 0. For example, "shiye" gives 3, the career page.
     */
    private void selectInitialTab() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        int index = Arrays.asList("xingge", "qinggan", "caiyun", "shiye", "jiankang").indexOf(args.getString("module", ""));
        if (index > 0) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Each custom tab reads tabTitles[i], so the string array needs at least as many entries as
     * the five fragments added here.
     */
    private void initTabs() {
        // 初始化选项卡数据，创建5个子Fragment
        tabTitles = getResources().getStringArray(R.array.bazi_person_analyze_fragment_title);
        rootView = viewBinding.appBarLayout;
        tabAdapter = new OrderPagerAdapter(getChildFragmentManager());
        tabAdapter.setTitles(tabTitles);
        tabAdapter.addFragment(PersonAnalyzeFirstFragment.newInstance());
        tabAdapter.addFragment(HunLianFragment.newInstance());
        tabAdapter.addFragment(CaiYunFragment.newInstance());
        tabAdapter.addFragment(CareerFragment.newInstance());
        tabAdapter.addFragment(HealthFragment.newInstance());

        // The pager and tab layout are taken from the binding only the first time; later calls
        // reuse the stored references.
        if (viewPager == null) {
            viewPager = viewBinding.viewPager;
            tabLayout = viewBinding.tabLayout;
        }
        viewPager.setAdapter(tabAdapter);
        // A limit of 5 covers all five pages, so the children are kept alive when swiping and
        // their loaded content persists.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views have to be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tab_item = inflater.inflate(R.layout.tab_item, null);
                TextView title = (TextView) tab_item.findViewById(R.id.tab_text);
                title.setText(tabTitles[i]);
                tab.setCustomView(tab_item);
                // Page 0 is current at this point, so only the first tab starts in the selected
                // style. A later setCurrentItem restyles through the listener added below.
                styleTab(tab, i == 0);
            }
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { //选中
                styleTab(tab, true);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { //再次选中

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { //未选中
                styleTab(tab, false);
            }
        });
        TabLayoutUtils.setTabMargins(tabLayout, 18, 18);
        if (loadingDialog != null && loadingDialog.isShowing()) { //dismiss ProgressDialog
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected BaziPersonAnalyzeBinding createViewBinding() {
        return BaziPersonAnalyzeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onUserInfoUpdated() {
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        // After the base failure handling, user listeners are notified so that dependent screens
        // can react.
        PersonUtils.notifyUserListeners();
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        setupUserInfo(viewBinding.getRoot());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports every touch passed to this listener as consumed.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
