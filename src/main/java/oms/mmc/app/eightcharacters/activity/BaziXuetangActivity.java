/*
 * Shows a two-page ViewPager holding a XuetangFragment and a ProfessionalFragment, with two text
 * tabs above it. Tab clicks set the pager's page, and the adapter, which also listens for page
 * changes, restyles the tabs when the user swipes, so both paths end in updateTabStyle. Back
 * navigation plays a slide animation that reverses the one the person center uses to open this
 * screen.
 */
package oms.mmc.app.eightcharacters.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.fragment.XuetangFragment;
import oms.mmc.app.eightcharacters.fragment.ProfessionalFragment;
import oms.mmc.app.fragment.BaseMMCFragmentActivity;

/**
 * 八字学堂
 */
public class BaziXuetangActivity extends BaseMMCFragmentActivity {

    private TextView normalTab;

    private XuetangFragment baziFragment;
    private ProfessionalFragment professionalFragment;
    private TextView professionalTab;
    private ViewPager pager;
    /**
     * Holds the two fragments in page order; the adapter reads both pages and count from this
     * list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private XuetangPagerAdapter pagerAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestAds(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eightcharacters_bazi_xuetang_activity_layout);
        MobclickAgent.onEvent(getActivity(), "八字学堂");

        // findViews must run first because setupPager uses the pager and both tab views.
        findViews();
        setupPager();
    }

    @Override
    protected void setupTopTitle(TextView topTitle) {
        super.setupTopTitle(topTitle);
        topTitle.setText(R.string.eightcharacters_bazi_xuetang);
    }

    private void setupPager() {
        baziFragment = new XuetangFragment();
        professionalFragment = new ProfessionalFragment();
        fragments.add(baziFragment);
        fragments.add(professionalFragment);

        pagerAdapter = new XuetangPagerAdapter(getSupportFragmentManager());
        // The adapter is also the page listener, so swipes restyle the tabs.
        pager.setOnPageChangeListener(pagerAdapter);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        // Setting page 0 on a pager already at page 0 changes no page, so the first tab is styled
        // here directly.
        updateTabStyle(0);

        normalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direct style call also covers a tap on the tab already showing, where the
                // pager reports no page change.
                pager.setCurrentItem(0);
                updateTabStyle(0);
            }
        });

        professionalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
                updateTabStyle(1);
            }
        });
    }

    private void findViews() {
        pager = (ViewPager) findViewById(R.id.bazi_xuetang_viewpager_bazi_xuetang);
        normalTab = (TextView) findViewById(R.id.normal_textView_bazi_xuetang);
        professionalTab = (TextView) findViewById(R.id.professional_zixun_textView_bazi_xuetang);
    }

    /**
     * The tab at position gets the pressed background and the oms_mmc_white color, and the other
     * tab gets the normal background and the title color; positions other than 0 and 1 change
     * nothing.
     */
    public void updateTabStyle(int position) {
        int selectedTextColor = getResources().getColor(R.color.eightcharacters_color_title_main);
        int unselectedTextColor = getResources().getColor(R.color.oms_mmc_white);
        if (position == 0) {
            normalTab.setBackgroundResource(R.drawable.eightcharacters_btn_bazi_xuetang_1_pressed);
            normalTab.setTextColor(unselectedTextColor);
            professionalTab.setBackgroundResource(R.drawable.eightcharacters_btn_bazi_xuetang_2_normal);
            professionalTab.setTextColor(selectedTextColor);
        } else if (position == 1) {
            normalTab.setBackgroundResource(R.drawable.eightcharacters_btn_bazi_xuetang_1_normal);
            normalTab.setTextColor(selectedTextColor);
            professionalTab.setBackgroundResource(R.drawable.eightcharacters_btn_bazi_xuetang_2_pressed);
            professionalTab.setTextColor(unselectedTextColor);
        }
    }


    /**
     * Pager adapter that serves the fragments already built in setupPager and restyles the tabs
     * when a page is selected.
     */
    private class XuetangPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        public XuetangPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                updateTabStyle(0);
            } else if (position == 1) {
                updateTabStyle(1);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in setupPager rather than building a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
