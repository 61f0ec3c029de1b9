/*
 * Wraps each content view of an activity in the layout of a BaseActivityLayout delegate, styles
 * that layout's top bar, and forwards the lifecycle calls and the ad and top bar toggles to the
 * delegate. Every setContentView variant funnels into the two-argument one. That method inits the
 * delegate with the view, installs the delegate's base view and runs setupView, so subclasses
 * customise the bars through the protected setup hooks.
 */
package com.velviria.huangli.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking.BaseActivityLayout;

import oms.mmc.app.BaseActionBarActivity;
import oms.mmc.util.DisplayUtil;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

/**
 * 在BaseActionBarActivity的基础上加入公用的设置
 *
 */
public class AlcBaseActionBarActivity extends BaseActionBarActivity {


    /**
     * Created with the activity, so it exists before onCreate; each lifecycle override calls it
     * only after the matching super call.
     */
    BaseActivityLayout delegate = new BaseActivityLayout();


    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent, so layout params on the XML root are dropped and the
        // MATCH_PARENT params of the next overload apply instead.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setTitle(int titleID) {
        // Falls back to the platform title only when the delegate reports that it did not take the
        // title.
        if (!delegate.setTopTitleRes(titleID)) super.setTitle(titleID);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!delegate.setTopTitle(title)) super.setTitle(title);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        delegate.init(view);
        // The delegate's base view, not the caller's view, becomes the window content; setupView
        // must follow because it reads the bars from that layout.
        super.setContentView(delegate.getBaseView(), params);
        setupView();
    }

    private void setupView() {
        MMCTopBarView topBarView = delegate.getTopBarView();
        MMCBottomBarView bottomBarView = delegate.getBottomBarView();

        setupTopBarView(topBarView);
        setupBottomBarView(bottomBarView);

        setupTopTitle(topBarView.getTopTextView());

        setupTopLeftBottom(topBarView.getLeftButton());

        setupTopRightBottom(topBarView.getRightButton());

    }

    protected void setupTopBarView(MMCTopBarView barView) {

    }

    protected void setupBottomBarView(MMCBottomBarView barView) {

    }

    protected void setupTopTitle(TextView textView) {
        textView.setTextSize(19);
    }

    protected void setupTopLeftBottom(Button button) {
        // Assumes the button sits in a LinearLayout; any other parent's params make this cast
        // throw.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.leftMargin = DisplayUtil.dipToPx(getApplicationContext(), 5.0F);
        button.setLayoutParams(params);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setupTopRightBottom(Button button) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    /**
     * 设置是/否请求广告
     *
     * @param show 是否请求
     */
    public void requestAds(boolean show) {
        delegate.setAdVisible(show);
    }

    /**
     * 设置是/否显示广告占位
     *
     * @param ads 是否显示
     */
    public void requestAdsSize(boolean ads) {
        delegate.setAdSizeVisible(ads);
    }

    /**
     * 设置是否显示头部的top Bar
     *
     * @param show 是否显示
     */
    public void requestTopView(boolean show) {
        delegate.setTopBarVisible(show);
    }


}
