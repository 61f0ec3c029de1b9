/*
 * Hosts four analysis pages in a ViewPager2 with a scrollable TabLayout, below a shared top bar
 * and user info header. initView builds the header, creates the pages and their custom tab views,
 * then jumps to a page chosen by the "module" argument. Tab selection changes go through styleTab
 * so the selected tab is styled apart from the rest. A user change refreshes only the header.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import adapter.TabPagerAdapter;
import app.bazi.binding.BaZiPersonAnalyzeAdBinding;
import tab.TabItem;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.fragment.base.BaZiUserInfoFragment;
import oms.mmc.app.eightcharacters.tools.TabLayoutUtils;

public class ProfessionTabFragment extends BaZiUserInfoFragment<BaZiPersonAnalyzeAdBinding> {
  private String[] titles;
  private TabLayout tabLayout;
  /**
   * Compared with the binding's pager in setupTabs, so adapter, mediator and custom tab views are
   * set up only when the binding holds a different pager than the one stored, such as on the first
   * call.
   */
  public ViewPager2 viewPager;
  private View tabRoot;
  private List<TabItem> tabItems;


  @Override
  protected void initView() {
    setupTopBar(viewBinding.getRoot());
    setupUserInfo(viewBinding.getRoot());
    tabRoot = viewBinding.appBar;
    // setupTabs must run first: it assigns viewPager, which selectInitialTab uses.
    setupTabs();
    selectInitialTab();
  }

  /**
   * Missing arguments or an unknown module leave the pager on index 0, the chart page. For example
   * "minggong" selects index 2, the ProfessionAnalyzeFragment page.
   */
  private void selectInitialTab() {
    Bundle args = getArguments();
    if (args == null) {
      return;
    }
    String module = args.getString("module", "");
    if ("dayun".equals(module)) {
      viewPager.setCurrentItem(1);
    } else if ("minggong".equals(module)) {
      viewPager.setCurrentItem(2);
    } else if ("shishen".equals(module)) {
      viewPager.setCurrentItem(3);
    }
  }

  @Override
  protected BaZiPersonAnalyzeAdBinding createViewBinding() {
    return BaZiPersonAnalyzeAdBinding.inflate(getLayoutInflater());
  }

  private void setupTabs() {
    // The array needs at least four entries, since indexes 0 to 3 are read here and the loop below
    // reads titles[i] for each adapter item.
    titles = getResources().getStringArray(R.array.bazi_person_analyze_profession_fragment_title);
    // 初始化 tabItems
    tabItems = new ArrayList<>();
    tabItems.add(new TabItem(BaziChartFragment.newInstance(), titles[0], 0L));
    tabItems.add(new TabItem(BaziFragment2.newInstance(), titles[1], 1L));
    tabItems.add(new TabItem(ProfessionAnalyzeFragment.newInstance(), titles[2], 2L));
    tabItems.add(new TabItem(ShiShenDetailFragment.newInstance(), titles[3], 3L));

    if (viewPager != viewBinding.viewPager) {
      viewPager = viewBinding.viewPager;

      // 设置适配器
      TabPagerAdapter adapter = new TabPagerAdapter(_mActivity, tabItems);
      viewPager.setAdapter(adapter);

      tabLayout = viewBinding.tabLayout;
      // attach() creates one tab per adapter item; configureTab sets nothing, so the visible text
      // comes only from the custom views added below.
      new TabLayoutMediator(tabLayout, viewPager,
          ProfessionTabFragment::configureTab
          ).attach();
      LayoutInflater inflater = LayoutInflater.from(_mActivity);
      // Tabs exist only after attach, so this loop must follow it; tab 0 starts styled as selected
      // to match the pager's first page.
      for (int i = 0; i < adapter.getItemCount(); i++) {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if (tab != null) {
          View customView = inflater.inflate(R.layout.tab_item, null);
          TextView tabText = customView.findViewById(R.id.tab_text);
          tabText.setText(titles[i]);
          tab.setCustomView(customView);
          styleTab(tab, i == 0);
        }
      }
    }

    // 监听选项卡选中状态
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

    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    //设置tab项间距
    TabLayoutUtils.setTabMargins(tabLayout, 18, 18);
  }

  @Override
  protected void onUserInfoUpdated() {

  }

  @Override
  public void onUserChanged() {
    // Only the header is rebuilt; the tab pages are not recreated here.
    setupUserInfo(viewBinding.getRoot());

  }

  private static void configureTab(TabLayout.Tab tab, int position) {}

}
