/*
 * Wraps an Activity's content view in an inflated base layout that holds a top bar, a bottom bar
 * and two ad views, and keeps visibility flags for them. Call order matters: onCreate stores the
 * activity, optional setters such as setFloatTop adjust the flags, and then init inflates the
 * layout and applies the flags. The lifecycle methods forward to the ad views after that.
 */
package app.tracking;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import oms.mmc.R;
import oms.mmc.util.TimeUtils;
import oms.mmc.widget.MMCAdSizeView;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

public class BaseActivityLayout {
    View baseView;
    Activity activity;
    ViewGroup container;

    View contentView;
    MMCTopBarView topBarView;
    MMCAdView adView;
    MMCAdSizeView adSizeView;
    MMCBottomBarView bottomBarView;

    boolean topBarVisible = true;
    boolean adVisible = true;
    boolean adSizeVisible = true;
    //是否显示TopBar
    boolean topBarShown = true;
    boolean bottomBarVisible = false;
    boolean extraVisible = false;
    boolean floatTop = false;

    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public BaseActivityLayout() {

    }

    /**
     * The cast is unchecked, so it yields whatever type the caller assigns to; it returns null
     * before init has inflated baseView.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        if (baseView != null) {
            return (T) baseView.findViewById(id);
        }
        return null;
    }

    public MMCAdView getAdView() {
        return adView;
    }


    public View getBaseView() {
        return baseView;
    }

    public MMCBottomBarView getBottomBarView() {
        return bottomBarView;
    }

    public MMCTopBarView getTopBarView() {
        return topBarView;
    }

    /**
     * Needs onCreate to have run first, since the inflater is built from activity. setFloatTop
     * only takes effect if it is called before this, because the layout resource is chosen here.
     */
    public void init(View view) {
        int layoutId = R.layout.oms_mmc_base_layout;
        if (floatTop) {
            layoutId = R.layout.oms_mmc_base_layout_float_top;
        }

        baseView = LayoutInflater.from(activity).inflate(layoutId, null);

        contentView = view;
        topBarView = findView(R.id.oms_mmc_bottom_mmtopbarview);
        container = findView(R.id.oms_mmc_base_container_layout);
        bottomBarView = findView(R.id.oms_mmc_bottom_mmbottombarview);
        adView = findView(R.id.oms_mmc_bottom_mm_adview);
        adSizeView = findView(R.id.oms_mmc_ads_size);

        // The content view's background is moved onto the root layout and cleared on the content
        // view, so it spans the bars as well. Jelly Bean and later use setBackground; older
        // releases use setBackgroundDrawable.
        Drawable bd = contentView.getBackground();
        if (bd != null) {
            if (TimeUtils.isJellyBeanOrLater()) {
                findView(R.id.oms_mmc_base_layout).setBackground(bd);
                contentView.setBackground(null);
            } else {
                findView(R.id.oms_mmc_base_layout).setBackgroundDrawable(bd);
                contentView.setBackgroundDrawable(null);
            }
        }
        container.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Applies flags set before init; setters called earlier only stored them, because the
        // views were still null then.
        setViewVisible(adView, adVisible);
        setViewVisible(adSizeView, adSizeVisible);
        setViewVisible(topBarView, topBarShown);
        setViewVisible(findView(R.id.oms_mmc_top_shadowview), topBarShown);
        setViewVisible(bottomBarView, bottomBarVisible);
    }

    public boolean isExtraVisible() {
        return extraVisible;
    }

    public boolean isAdSizeVisible() {
        return adSizeVisible;
    }

    public boolean isAdVisible() {
        return adVisible;
    }

    public boolean isBottomBarVisible() {
        return bottomBarVisible;
    }

    public boolean isTopBarVisible() {
        return topBarShown;
    }

    /**
     * Only stores the activity; savedInstanceState is not used.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    /**
     * Each ad view is forwarded only if init has found it; onPause and onDestroy use the same null
     * checks.
     */
    public void onResume() {
        if (adView != null) {
            adView.onResume();
        }

        if (adSizeView != null) {
            adSizeView.onResume();
        }
    }

    public void onPause() {
        if (adView != null) {
            adView.onPause();
        }

        if (adSizeView != null) {
            adSizeView.onPause();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.onDestroy();
        }

        if (adSizeView != null) {
            adSizeView.onDestroy();
        }
    }

    public void setAdVisible(boolean adVisible) {
        this.adVisible = adVisible;
        setViewVisible(adView, adVisible);
    }

    public void setAdSizeVisible(boolean adSizeVisible) {
        this.adSizeVisible = adSizeVisible;
        setViewVisible(adSizeView, adSizeVisible);
    }

    public void setBottomBarVisible(boolean bottomBarVisible) {
        this.bottomBarVisible = bottomBarVisible;
        setViewVisible(bottomBarView, bottomBarVisible);
    }

    public void setFloatTop(boolean floatTop) {
        this.floatTop = floatTop;
    }

    /**
     * The shadow view under the top bar follows the same visibility, and isTopBarVisible reads the
     * flag set here.
     */
    public void setTopBarVisible(boolean topBarVisible) {
        this.topBarShown = topBarVisible;
        setViewVisible(topBarView, topBarVisible);
        setViewVisible(findView(R.id.oms_mmc_top_shadowview), topBarVisible);
    }

    /**
     * The value is only stored; no view in this class follows it.
     */
    public void setExtraVisible(boolean extraVisible) {
        this.extraVisible = extraVisible;
    }

    /**
     * Returns false when init has not run or the layout has no top bar, so callers can tell
     * whether the title was applied.
     */
    public boolean setTopTitleRes(int title) {
        if (topBarView != null) {
            topBarView.getTopTextView().setText(title);
            return true;
        } else {
            return false;
        }
    }

    public boolean setTopTitle(CharSequence title) {
        if (topBarView != null) {
            topBarView.getTopTextView().setText(title);
            return true;
        } else {
            return false;
        }
    }
}
