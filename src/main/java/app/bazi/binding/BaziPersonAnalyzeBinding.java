/*
 * Binds the views of the bazi_person_analyze layout to typed fields. inflate creates the layout
 * and passes its root to bind. bind looks up seven descendants by id in a fixed order and builds
 * the object only when every one is found; otherwise it throws, naming the first id that failed.
 * Callers keep the returned object and reach the views through its public final fields, while
 * getRoot returns the root ConstraintLayout.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.slidingmenu.CustomViewPager;
import oms.mmc.fastlist.view.TopBarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that handles any binding can still reach the root view through
 * getRoot.
 */
public final class BaziPersonAnalyzeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind fills it by casting the view it was
     * given, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomViewPager viewPager;

    @NonNull
    public final FrameLayout showTipLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TopBarView topBarView;

    private BaziPersonAnalyzeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
                                     @NonNull LinearLayout userInfoLayout, @NonNull TabLayout tabLayout,
                                     @NonNull CustomViewPager viewPager, @NonNull FrameLayout showTipLayout,
                                     @NonNull CoordinatorLayout coordinatorLayout,
                                     @NonNull TopBarView topBarView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.userInfoLayout = userInfoLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.showTipLayout = showTipLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.topBarView = topBarView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaziPersonAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaziPersonAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing the parent with attach forced to false lets the inflater build layout params
        // from that parent without adding the view. The view is added just below only when asked,
        // so a caller passing true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.bazi_person_analyze, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaziPersonAnalyzeBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before searching, so breaking out of this block leaves id naming
        // the view that was not found. Example: if appLayout is found but baZiLayoutUserInfo is
        // not, the block stops there, the later ids are never searched, and the exception names
        // baZiLayoutUserInfo.
        missingId: {
            id = R.id.appLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.baZiLayoutUserInfo;
            LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeTabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeViewPager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.baZiShowTip;
            FrameLayout showTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (showTipLayout == null) {
                break missingId;
            }

            id = R.id.vCoorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.vTopBarView;
            TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, so a root of the wrong type
            // fails here with ClassCastException rather than with the missing-view message.
            return new BaziPersonAnalyzeBinding((ConstraintLayout) rootView, appBarLayout,
                    userInfoLayout, tabLayout, viewPager, showTipLayout, coordinatorLayout,
                    topBarView);
        }
        // Reached only through a break; the numeric id is turned into its resource name so the
        // message says which view the layout lacks.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
