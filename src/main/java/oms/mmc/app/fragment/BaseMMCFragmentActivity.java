/*
 * Activity base that wraps whatever content view is set in a BaseActivityLayout with top bar,
 * bottom bar and ad areas, and exposes the layout's visibility flags through request and is
 * methods. Every setContentView overload ends in the three-argument one. That overload inits the
 * controller with the content, installs the wrapper as the real content view and then runs the bar
 * setup hooks. Titles go to the top bar when the controller accepts them and to the platform title
 * otherwise. Lifecycle calls reach the controller after the inherited tracking.
 */
package oms.mmc.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import oms.mmc.R;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;
import app.tracking.BaseActivityLayout;

public class BaseMMCFragmentActivity extends BaseFragmentActivity {
    BaseActivityLayout mBaseMMCController = new BaseActivityLayout();

    public void replaceFragment(Fragment fragment) {
        // Uses the same fixed transit 4097 and null back-stack name as the parent's two-argument
        // form, with the oms_mmc_base_layout id as the container.
        replaceFragment(fragment, 4097, null);
    }

    public void replaceFragment(Fragment fragment, int transit, String addToBackStack) {
        replaceFragment(R.id.oms_mmc_base_layout, fragment, transit, addToBackStack);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root element's layout params; the next overload
        // replaces them with MATCH_PARENT on both axes.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // init must see the content view before the wrapper is fetched, and setupView runs after
        // super.setContentView. Every overload call repeats all three steps, so the button
        // listeners are set again each time.
        mBaseMMCController.init(view);
        super.setContentView(mBaseMMCController.getBaseView(), params);
        setupView();
    }

    private void setupView() {
        MMCTopBarView tv = mBaseMMCController.getTopBarView();
        MMCBottomBarView bv = mBaseMMCController.getBottomBarView();
        this.setupTopBarView(tv);
        this.setupBottomBarView(bv);
        this.setupTopTitle(tv.getTopTextView());
        this.setupTopLeftBottom(tv.getLeftButton());
        this.setupTopRightBottom(tv.getRightButton());
    }

    @Override
    public void setTitle(int titleId) {
        // A false return from the controller means the top bar did not take the title, so the
        // platform title is set instead.
        if (!mBaseMMCController.setTopTitleRes(titleId)) {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!mBaseMMCController.setTopTitle(title)) {
            super.setTitle(title);
        }
    }

    protected void setupBottomBarView(MMCBottomBarView bv) {
    }

    protected void setupTopBarView(MMCTopBarView tv) {
    }

    protected void setupTopLeftBottom(Button bt) {
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed() runs only when popBackStackImmediate() returns false.
                if (!getSupportFragmentManager().popBackStackImmediate()) {
                    BaseMMCFragmentActivity.this.onBackPressed();
                }
            }
        });
    }

    protected void setupTopRightBottom(Button bt) {
    }

    protected void setupTopTitle(TextView tv) {
    }

    public MMCAdView getAdView() {
        return mBaseMMCController.getAdView();
    }

    public MMCBottomBarView getBottomBarView() {
        return mBaseMMCController.getBottomBarView();
    }

    public ViewGroup getBottomLayout() {
        // Looked up by id on the activity, so it is null when the current layout has no such view.
        return (ViewGroup) findViewById(R.id.oms_mmc_bottom_layout);
    }

    public MMCTopBarView getTopBarView() {
        return mBaseMMCController.getTopBarView();
    }

    /**
     * Reports the controller's extra-visible flag, as set by setFirstActivity.
     */
    public boolean isFirstActivity() {
        return mBaseMMCController.isExtraVisible();
    }

    public boolean isShowAdsSizeView() {
        return mBaseMMCController.isAdSizeVisible();
    }

    public boolean isShowAdsView() {
        return mBaseMMCController.isAdVisible();
    }

    public boolean isShowBottomView() {
        return mBaseMMCController.isBottomBarVisible();
    }

    public boolean isShowTopView() {
        return mBaseMMCController.isTopBarVisible();
    }

    /**
     * Makes the same call as isShowAdsView.
     */
    public boolean isShowingAdsView() {
        return mBaseMMCController.isAdVisible();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseMMCController.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBaseMMCController.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBaseMMCController.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBaseMMCController.onResume();
    }

    public void requestAds(boolean show) {
        mBaseMMCController.setAdVisible(show);
    }

    public void requestAdsSize(boolean b) {
        mBaseMMCController.setAdSizeVisible(b);
    }

    public void requestBottomView(boolean show) {
        mBaseMMCController.setBottomBarVisible(show);
    }

    public void requestFloatTopView(boolean float_top) {
        mBaseMMCController.setFloatTop(float_top);
    }

    public void requestTopView(boolean show) {
        mBaseMMCController.setTopBarVisible(show);
    }

    public void setFirstActivity(boolean b) {
        mBaseMMCController.setExtraVisible(b);
    }
}
