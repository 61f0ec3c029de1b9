/*
 * Binds fragment_hehun_result: a ConstraintLayout root with an app bar, a coordinator layout, a
 * tab layout, a top bar, a pay text view, a ViewPager2 and an included user-info block.
 * inflateAttached inflates the layout, optionally adds it to a parent and calls bind. bind checks
 * each child by ID in order and wraps the included block with HeHunArchiveItemBinding.bind. The
 * first missing ID aborts with NullPointerException, so no partly filled binding is returned.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.binding.HeHunArchiveItemBinding;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.fastlist.view.TopBarView;

public final class HeHunResultBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final CoordinatorLayout contentLayout;

    /**
     * The included user-info layout is exposed through its own binding object rather than as a
     * plain View.
     */
    public final HeHunArchiveItemBinding userInfo;

    public final TabLayout tabLayout;

    public final TopBarView topBar;

    public final TextView payText;

    public final ViewPager2 viewPager;

    private HeHunResultBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppBarLayout appBar, @androidx.annotation.NonNull CoordinatorLayout contentLayout, @androidx.annotation.NonNull HeHunArchiveItemBinding userInfo, @androidx.annotation.NonNull TabLayout tabLayout, @androidx.annotation.NonNull TopBarView topBar, @androidx.annotation.NonNull TextView payText, @androidx.annotation.NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.userInfo = userInfo;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.payText = payText;
        this.viewPager = viewPager;
    }

    @androidx.annotation.NonNull
    public static HeHunResultBinding bind(@androidx.annotation.NonNull View viewRoot) {
        // viewId tracks the lookup in progress so the error path after the labeled block can name
        // the missing view.
        int viewId;
        missingId: {
            viewId = R.id.HeHunResult_appBar;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (appBar == null) {
                break missingId;
            }

            viewId = R.id.HeHunResult_contentLayout;
            CoordinatorLayout contentLayout = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (contentLayout == null) {
                break missingId;
            }

            viewId = R.id.HeHunResult_llUserInfo;
            // The include is fetched as an untyped View since only its presence is checked here,
            // and HeHunArchiveItemBinding.bind then binds it.
            View llUserInfo = androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (llUserInfo == null) {
                break missingId;
            }
            // This nested bind runs before tabLayout and the later views are checked, so any
            // exception it throws is raised first.
            HeHunArchiveItemBinding userInfo = HeHunArchiveItemBinding.bind(llUserInfo);

            viewId = R.id.HeHunResult_tabLayout;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (tabLayout == null) {
                break missingId;
            }

            viewId = R.id.HeHunResult_topBar;
            TopBarView topBar = (TopBarView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (topBar == null) {
                break missingId;
            }

            // The view under the tvPay ID must be a TextView or a subclass in the XML for this
            // cast to succeed.
            viewId = R.id.HeHunResult_tvPay;
            TextView payText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (payText == null) {
                break missingId;
            }

            viewId = R.id.HeHunResult_viewPager;
            ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind must be given this layout's root.
            return new HeHunResultBinding((ConstraintLayout) viewRoot, appBar, contentLayout, userInfo, tabLayout, topBar, payText, viewPager);
        }
        String missingId = viewRoot.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static HeHunResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HeHunResultBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean useParent) {
        // attachToRoot is false, so root only provides layout params. addView below attaches the
        // view when useParent is true, which requires a non-null root.
        View viewRoot = inflater.inflate(oms.mmc.app.eightcharacters.R.layout.fragment_hehun_result, root, false);
        if (useParent) {
            root.addView(viewRoot);
        }

        return HeHunResultBinding.bind(viewRoot);
    }
}
