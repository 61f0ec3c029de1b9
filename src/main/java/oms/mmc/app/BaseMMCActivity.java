/*
 * Gives BaseActivity the same framed layout as BaseMMCActionBarActivity. A BaseActivityLayout
 * wraps whatever view is passed to setContentView, follows the activity lifecycle after the
 * superclass, and holds the top bar, bottom bar, ad view and an extra area. The request and is
 * methods pass straight through to set or read those parts on the controller. The protected setup
 * hooks let subclasses adjust the bars and buttons each time content is set.
 */
package oms.mmc.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.tracking.BaseActivityLayout;

import oms.mmc.R;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

public class BaseMMCActivity extends BaseActivity {

	// 处理顶部，底部，广告
	BaseActivityLayout mBaseMMCController = new BaseActivityLayout();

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

	/**
	 * 设置ContentView
	 */
	@Override
	public void setContentView(int layoutResID) {
		// A null parent means the XML root's layout params are not applied; the one-argument
		// overload supplies MATCH_PARENT instead.
		View v = getLayoutInflater().inflate(layoutResID, null);
		setContentView(v);
	}

	/**
	 * 设置ContentView
	 */
	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/***
	 * 真正设置ContentView
	 */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// Order matters: the controller must hold the page view before its base view is installed,
		// and setupView follows, so every setContentView call reruns all the hooks.
		mBaseMMCController.init(view);
		super.setContentView(mBaseMMCController.getBaseView(), params);

		setupView();
	}

	private void setupView() {
		/* setup top and bottom bar */
		MMCTopBarView topBarView = mBaseMMCController.getTopBarView();
		MMCBottomBarView bottomBarView = mBaseMMCController.getBottomBarView();
		// The bar hooks run first, then the title, left-button and right-button hooks, in that
		// order.
		setupTopBarView(topBarView);
		setupBottomBarView(bottomBarView);

		// get the elements
		TextView tvTopTitle = topBarView.getTopTextView();
		Button btLeftBottom = topBarView.getLeftButton();
		Button btRighttBottom = topBarView.getRightButton();
		setupTopTitle(tvTopTitle);
		setupTopLeftBottom(btLeftBottom);
		setupTopRightBottom(btRighttBottom);
	}

	// 为子类预设的方法接口
	protected void setupBottomBarView(MMCBottomBarView bottomBarView) {

	}

	protected void setupTopBarView(MMCTopBarView topBarView) {

	}

	protected void setupTopTitle(TextView tvTopTitle) {
	}

	protected void setupTopRightBottom(Button btRighttBottom) {
	}

	protected void setupTopLeftBottom(Button btLeftBottom) {
		// The default left-button action closes the activity; a subclass that overrides this loses
		// it unless it calls super.
		btLeftBottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setTitle(CharSequence title) {
		// Falls back to the platform title only when the controller did not accept the title.
		if (!mBaseMMCController.setTopTitle(title)) {
			super.setTitle(title);
		}
	}

	@Override
	public void setTitle(int titleId) {
		if (!mBaseMMCController.setTopTitleRes(titleId)) {
			super.setTitle(titleId);
		}
	}

	/**
	 * 设置广告条的显示状态
	 */
	public void requestAds(boolean isShow) {
		mBaseMMCController.setAdVisible(isShow);
	}

	public void requestAdsSize(boolean isShow) {
		mBaseMMCController.setAdSizeVisible(isShow);
	}

	public void requestTopView(boolean isShow) {
		mBaseMMCController.setTopBarVisible(isShow);
	}

	public void requestBottomView(boolean isShow) {
		mBaseMMCController.setBottomBarVisible(isShow);
	}

	/**
	 * setFirstActivity and isFirstActivity only set and read the controller's extra-area flag;
	 * they do no activity-stack check.
	 */
	public void setFirstActivity(boolean isShow) {
		mBaseMMCController.setExtraVisible(isShow);
	}

	public boolean isFirstActivity() {
		return mBaseMMCController.isExtraVisible();
	}

	public boolean isShowingAdsView() {
		return mBaseMMCController.isAdVisible();
	}

	public MMCAdView getAdView() {
		return mBaseMMCController.getAdView();
	}

	/**
	 * Returns the same value as isShowingAdsView, since both read isAdVisible.
	 */
	public boolean isShowAdsView() {
		return mBaseMMCController.isAdVisible();
	}

	public boolean isShowAdsSizeView() {
		return mBaseMMCController.isAdSizeVisible();
	}

	public boolean isShowTopView() {
		return mBaseMMCController.isTopBarVisible();
	}

	public boolean isShowBottomView() {
		return mBaseMMCController.isBottomBarVisible();
	}

	public MMCTopBarView getTopBarView() {
		return mBaseMMCController.getTopBarView();
	}

	public MMCBottomBarView getBottomBarView() {
		return mBaseMMCController.getBottomBarView();
	}

	public void requestFloatTopView(boolean isTop) {
		mBaseMMCController.setFloatTop(isTop);
	}

	public ViewGroup getBottomLayout() {
		// Looks the layout up by id in the current views, so it returns null before setContentView
		// or when the layout lacks that id.
		ViewGroup vg = (ViewGroup) findViewById(R.id.oms_mmc_bottom_layout);
		return vg;
	}

}
