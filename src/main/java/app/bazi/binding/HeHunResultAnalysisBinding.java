/*
 * Binds fragment_hehun_result_analysis, whose NestedScrollView root holds three required children:
 * two LinearLayouts and a FrameLayout. inflate and inflateAttached inflate the layout and pass its
 * root to bind. bind looks each child up by ID and either returns a complete binding or throws
 * NullPointerException naming the first missing ID.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import oms.mmc.app.eightcharacters.R;

public final class HeHunResultAnalysisBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root keeps its concrete NestedScrollView type, so getRoot returns it without a cast.
     */
    private final NestedScrollView rootView;

    public final LinearLayout contentLayout;

    public final FrameLayout lockShadowLayout;

    public final LinearLayout topContentLayout;

    private HeHunResultAnalysisBinding(@androidx.annotation.NonNull NestedScrollView rootView, @androidx.annotation.NonNull LinearLayout contentLayout, @androidx.annotation.NonNull FrameLayout lockShadowLayout, @androidx.annotation.NonNull LinearLayout topContentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.lockShadowLayout = lockShadowLayout;
        this.topContentLayout = topContentLayout;
    }

    @androidx.annotation.NonNull
    public static HeHunResultAnalysisBinding bind(@androidx.annotation.NonNull View viewRoot) {
        int viewId;
        // Lookups run in the order content, lock shadow, top content. When the block is left by
        // break, viewId holds the one that failed.
        missingId: {
            viewId = R.id.HeHunResultAnalysis_llContent;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (contentLayout == null) {
                break missingId;
            }

            viewId = R.id.HeHunResultAnalysis_llLockShadow;
            FrameLayout lockShadowLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (lockShadowLayout == null) {
                break missingId;
            }

            viewId = R.id.HeHunResultAnalysis_llTopContent;
            LinearLayout topContentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, viewId);
            if (topContentLayout == null) {
                break missingId;
            }

            // The cast requires that bind receive this layout's NestedScrollView root, or it
            // throws ClassCastException.
            return new HeHunResultAnalysisBinding((NestedScrollView) viewRoot, contentLayout, lockShadowLayout, topContentLayout);
        }
        String missingId = viewRoot.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static HeHunResultAnalysisBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HeHunResultAnalysisBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean useParent) {
        // A non-null root only supplies layout params here. Attachment happens through addView
        // when useParent is true, which then requires root to be non-null.
        View viewRoot = inflater.inflate(oms.mmc.app.eightcharacters.R.layout.fragment_hehun_result_analysis, root, false);
        if (useParent) {
            root.addView(viewRoot);
        }

        return HeHunResultAnalysisBinding.bind(viewRoot);
    }
}
