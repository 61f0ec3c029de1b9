/*
 * Abstract fragment whose subclasses supply only the content view. A BaseActivityLayout wraps that
 * view with top bar, bottom bar and ad areas, and the fragment returns the wrapper as its view.
 * onCreateView runs a fixed order: build the content, init the controller, configure the bars
 * through overridable hooks, then call onViewReady. Lifecycle callbacks reach the controller after
 * the base tracking calls.
 */
package oms.mmc.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;
import app.tracking.BaseActivityLayout;

public abstract class BaseMMCFragment extends BaseFragment {
    BaseActivityLayout controller = new BaseActivityLayout();

    private void setupTitleBars() {
        MMCTopBarView topbar = controller.getTopBarView();
        MMCBottomBarView bottombar = controller.getBottomBarView();
        setupTopBarView(topbar);
        setupBottomBarView(bottombar);
        setupTopTitle(topbar.getTopTextView());
        setupTopLeftBottom(topbar.getLeftButton());
        setupTopRightBottom(topbar.getRightButton());
    }

    protected void onViewReady() {
    }

    public void requestAds(boolean show) {
        controller.setAdVisible(show);
    }

    public void requestAdsSize(boolean b) {
        controller.setAdSizeVisible(b);
    }

    public void requestTopView(boolean show) {
        controller.setTopBarVisible(show);
    }

    protected void setupBottomBarView(MMCBottomBarView bv) {
    }

    protected void setupTopBarView(MMCTopBarView tv) {
    }

    protected void setupTopLeftBottom(Button bt) {
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to the activity only when popBackStackImmediate() returns false.
                if (!getFragmentManager().popBackStackImmediate()) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    protected void setupTopRightBottom(Button bt) {
    }

    protected void setupTopTitle(TextView tv) {
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public <T extends View> T findViewById(int id) {
        return controller.findView(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate first hands the activity to the tracker, and the controller then gets the
        // same activity.
        controller.onCreate(getActivity(), savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. init receives the content view before setupTitleBars reads the bars
        // from the controller, and onViewReady runs last so subclasses see bars that are already
        // set up.
        View view = createContentView(inflater, container, savedInstanceState);
        controller.init(view);
        setupTitleBars();
        onViewReady();
        // Returns the wrapping base view, not the view from createContentView.
        return controller.getBaseView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }
}
