/*
 * Binds the scrollable root of the bazi_person_analyze_profession_minggong layout to typed fields:
 * two LinearLayouts, three TextViews and two nested bindings built from included containers.
 * Callers either inflate the layout through one of the two inflate overloads, which both end in
 * bind, or call bind on a view they already have. bind resolves each view in a fixed order and
 * hands the two container views to their own binding classes. If an id cannot be found, bind
 * throws a NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class ProfessionMingGongBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout fuFeiLayout;

    @NonNull
    public final TextView miMiText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView xingYaoText;

    /**
     * This is the same object as rootView. bind takes it by casting the root rather than by
     * searching, because the child search only looks below the root and never matches the root
     * itself.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Built by passing the view found under vBaziFuFeiLayout to that class's own bind. It is
     * separate from the fuFeiLayout field, which comes from a different id.
     */
    @NonNull
    public final BaZiProfessionMingGongBinding fuFeiBinding;

    @NonNull
    public final BottomShareBinding shareBinding;

    private ProfessionMingGongBinding(
            @NonNull NestedScrollView rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout fuFeiLayout,
            @NonNull TextView miMiText,
            @NonNull TextView tipText,
            @NonNull TextView xingYaoText,
            @NonNull NestedScrollView scrollView,
            @NonNull BaZiProfessionMingGongBinding fuFeiBinding,
            @NonNull BottomShareBinding shareBinding) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.fuFeiLayout = fuFeiLayout;
        this.miMiText = miMiText;
        this.tipText = tipText;
        this.xingYaoText = xingYaoText;
        this.scrollView = scrollView;
        this.fuFeiBinding = fuFeiBinding;
        this.shareBinding = shareBinding;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfessionMingGongBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout params from a container until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfessionMingGongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can still derive layout
        // params from it. Attaching is then done by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.bazi_person_analyze_profession_minggong, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfessionMingGongBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.baZiPersonAnalyzeProfessionMingGongContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionMingGongFuFei;
            LinearLayout fuFeiLayout = ViewBindings.findChildViewById(rootView, id);
            if (fuFeiLayout == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionMingGongMiMi;
            TextView miMiText = ViewBindings.findChildViewById(rootView, id);
            if (miMiText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionMingGongTip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionMingGongXingYao;
            TextView xingYaoText = ViewBindings.findChildViewById(rootView, id);
            if (xingYaoText == null) {
                break missingId;
            }

            // This is not a lookup, so id is left unchanged. A root that is not a NestedScrollView
            // fails this cast with ClassCastException instead of the missing-view error.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.vBaziFuFeiLayout;
            View vBaziFuFeiLayout = ViewBindings.findChildViewById(rootView, id);
            if (vBaziFuFeiLayout == null) {
                break missingId;
            }
            // Any exception thrown inside the nested bind propagates straight out of this method
            // and does not go through the labelled block's error path.
            BaZiProfessionMingGongBinding fuFeiBinding = BaZiProfessionMingGongBinding.bind(vBaziFuFeiLayout);

            id = R.id.vBaziShareView;
            View vBaziShareView = ViewBindings.findChildViewById(rootView, id);
            if (vBaziShareView == null) {
                break missingId;
            }
            BottomShareBinding shareBinding = BottomShareBinding.bind(vBaziShareView);

            return new ProfessionMingGongBinding((NestedScrollView) rootView, contentLayout,
                    fuFeiLayout, miMiText, tipText, xingYaoText, scrollView,
                    fuFeiBinding, shareBinding);
        }
        // Reached only by a break, with id set to the lookup that returned null. For example, a
        // layout lacking vBaziShareView leaves id = R.id.vBaziShareView, and the message names
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
