/*
 * Binds the bazi_person_analyze_jiankang layout, whose root is a NestedScrollView, to thirteen
 * public fields. inflate creates the layout and passes its root to bind. bind searches below the
 * root for twelve views by id in a fixed order and stops at the first one missing, throwing with
 * its resource name. The root itself is held twice, privately for getRoot and publicly as
 * rootScrollView, and both refer to the same object.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import oms.mmc.app.eightcharacters.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaziPersonAnalyzeJianKangBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; it is the same view as the public rootScrollView, not a
     * second scroll view inside the layout.
     */
    @NonNull
    private final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView fangWeiText;

    @NonNull
    public final LinearLayout fuFeiLayout;

    @NonNull
    public final TextView huoText;

    @NonNull
    public final TextView jinText;

    @NonNull
    public final TextView keepText;

    @NonNull
    public final TextView muText;

    /**
     * Public handle on the root, not looked up by id; bind fills it by casting rootView, so it is
     * set even though no id in the lookups names it.
     */
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final TextView shuiText;

    @NonNull
    public final TextView tuText;

    @NonNull
    public final TextView wuXingText;

    @NonNull
    public final TextView yiHuaText;

    @NonNull
    public final TextView yiHuanText;

    /**
     * Parameter order must match the call in bind: scrollView and rootScrollView both receive the
     * root, while the other twelve receive views found by id.
     */
    private BaziPersonAnalyzeJianKangBinding(@NonNull NestedScrollView scrollView,
                                             @NonNull LinearLayout contentLayout,
                                             @NonNull TextView fangWeiText,
                                             @NonNull LinearLayout fuFeiLayout,
                                             @NonNull TextView huoText,
                                             @NonNull TextView jinText, @NonNull TextView keepText,
                                             @NonNull TextView muText, @NonNull NestedScrollView rootScrollView,
                                             @NonNull TextView shuiText, @NonNull TextView tuText,
                                             @NonNull TextView wuXingText, @NonNull TextView yiHuaText,
                                             @NonNull TextView yiHuanText) {
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.fangWeiText = fangWeiText;
        this.fuFeiLayout = fuFeiLayout;
        this.huoText = huoText;
        this.jinText = jinText;
        this.keepText = keepText;
        this.muText = muText;
        this.rootScrollView = rootScrollView;
        this.shuiText = shuiText;
        this.tuText = tuText;
        this.wuXingText = wuXingText;
        this.yiHuaText = yiHuaText;
        this.yiHuanText = yiHuanText;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        // Returns the private field, which bind sets to the same object as rootScrollView.
        return scrollView;
    }

    @NonNull
    public static BaziPersonAnalyzeJianKangBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaziPersonAnalyzeJianKangBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent only shapes layout params here; adding to it happens below and only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bazi_person_analyze_jiankang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaziPersonAnalyzeJianKangBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the view that is absent.
        // Example: if the first six views are found but baZiPersonAnalyzeJianKangMu is not, the
        // block exits there and the exception names that id; the remaining lookups never run.
        missingId: {
            id = R.id.baZiPersonAnalyzeJianKangContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangFangWei;
            TextView fangWeiText = ViewBindings.findChildViewById(rootView, id);
            if (fangWeiText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangFuFei;
            LinearLayout fuFeiLayout = ViewBindings.findChildViewById(rootView, id);
            if (fuFeiLayout == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangHuo;
            TextView huoText = ViewBindings.findChildViewById(rootView, id);
            if (huoText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangJin;
            TextView jinText = ViewBindings.findChildViewById(rootView, id);
            if (jinText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangKeep;
            TextView keepText = ViewBindings.findChildViewById(rootView, id);
            if (keepText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangMu;
            TextView muText = ViewBindings.findChildViewById(rootView, id);
            if (muText == null) {
                break missingId;
            }

            // Taken from the root instead of searched for. The cast sits midway through the
            // lookups, so a root that is not a NestedScrollView fails here with ClassCastException
            // once the first seven views are found, and the remaining five are never searched.
            NestedScrollView rootScrollView = (NestedScrollView) rootView;

            id = R.id.baZiPersonAnalyzeJianKangShui;
            TextView shuiText = ViewBindings.findChildViewById(rootView, id);
            if (shuiText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangTu;
            TextView tuText = ViewBindings.findChildViewById(rootView, id);
            if (tuText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangWuXing;
            TextView wuXingText = ViewBindings.findChildViewById(rootView, id);
            if (wuXingText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangYiHua;
            TextView yiHuaText = ViewBindings.findChildViewById(rootView, id);
            if (yiHuaText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeJianKangYiHuan;
            TextView yiHuanText = ViewBindings.findChildViewById(rootView, id);
            if (yiHuanText == null) {
                break missingId;
            }

            // rootView is cast again for the private field, giving the same reference already
            // stored in rootScrollView.
            return new BaziPersonAnalyzeJianKangBinding((NestedScrollView) rootView, contentLayout,
                    fangWeiText, fuFeiLayout, huoText, jinText, keepText, muText, rootScrollView,
                    shuiText, tuText, wuXingText, yiHuaText, yiHuanText);
        }
        // Reached only by a break; the resource name tells which of the twelve ids the layout
        // lacks.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
