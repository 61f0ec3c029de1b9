/*
 * Adds a framed layout to BaseActionBarActivity. Every setContentView call is funnelled into the
 * three-argument overload. There a BaseActivityLayout wraps the page view with its top bar, bottom
 * bar and ad parts, the wrapper becomes the real content, and the setup hooks run. The layout
 * object gets the same create, resume, pause and destroy calls as the activity, each after the
 * superclass. Subclasses customise the bars by overriding the protected setup methods, which are
 * called only from setContentView.
 */
package oms.mmc.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.tracking.BaseActivityLayout;

import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

public class BaseMMCActionBarActivity extends BaseActionBarActivity {

    BaseActivityLayout controller = new BaseActivityLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        controller.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        controller.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        controller.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        controller.onResume();
    }

    @Override
    public void setContentView(int resID) {
        // Inflating with a null parent drops the XML root's layout params; the next overload
        // supplies MATCH_PARENT in both directions instead.
        final View v = getLayoutInflater().inflate(resID, null);
        setContentView(v);
    }

    @Override
    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        // The controller gets the page view before its base view is installed, and the setup hooks
        // run after that, so each later setContentView call repeats all three steps.
        controller.init(v);
        super.setContentView(controller.getBaseView(), params);
        setupView();
    }

    private void setupView() {/* setup top and bottom bar */
        MMCTopBarView topBarView = controller.getTopBarView();
        MMCBottomBarView bottomBarView = controller.getBottomBarView();
        // The bar-level hooks run before the title, left-button and right-button hooks.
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

    protected void setupBottomBarView(MMCBottomBarView bottomBarView) {

    }

    protected void setupTopBarView(MMCTopBarView topBarView) {

    }

    protected void setupTopTitle(TextView tvTopTitle) {
    }

    protected void setupTopRightBottom(Button btRighttBottom) {
    }

    /**
     * The default left button closes the activity; an override that does not call super loses
     * this.
     */
    protected void setupTopLeftBottom(Button btLeftBottom) {
        btLeftBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // The controller reports whether it took the title; only when it did not is the normal
        // Activity title set.
        if (!controller.setTopTitle(title)) {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (!controller.setTopTitleRes(titleId)) {
            super.setTitle(titleId);
        }
    }

    public void requestAds(boolean isShowAds) {
        controller.setAdVisible(isShowAds);
    }

    public void requestAdsSize(boolean isShow) {
        controller.setAdSizeVisible(isShow);
    }
}
