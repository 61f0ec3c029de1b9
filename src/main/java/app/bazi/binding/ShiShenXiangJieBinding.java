/*
 * Binds the root of the bazi_person_analyze_profession_shishenxiangjie layout to two LinearLayouts
 * and four nested bindings, one per included container: DiShiBinding, BottomShareBinding,
 * ShiShenZhuBinding and BaZiProfessionShiShenFuFeiBinding. The inflate overloads inflate the
 * layout and delegate to bind. bind finds each container under the root in a fixed order and
 * passes it to that class's bind. It assembles the result only after every step has succeeded, and
 * a missing id is reported through a NullPointerException carrying the id's resource name.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class ShiShenXiangJieBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout fuFeiView;

    /**
     * Refers to the same NestedScrollView as rootView, so getRoot and scrollView hand out one
     * object.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * DiShiBinding and ShiShenZhuBinding look up the same baZiPersonAnalyzeJianKangWuXing id, but
     * each searches only beneath the container it is given.
     */
    @NonNull
    public final DiShiBinding diShiBinding;

    @NonNull
    public final BottomShareBinding shareBinding;

    @NonNull
    public final ShiShenZhuBinding shiShenZhuBinding;

    @NonNull
    public final BaZiProfessionShiShenFuFeiBinding fuFeiBinding;

    private ShiShenXiangJieBinding(
            @NonNull NestedScrollView rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout fuFeiView,
            @NonNull NestedScrollView scrollView,
            @NonNull DiShiBinding diShiBinding,
            @NonNull BottomShareBinding shareBinding,
            @NonNull ShiShenZhuBinding shiShenZhuBinding,
            @NonNull BaZiProfessionShiShenFuFeiBinding fuFeiBinding) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.fuFeiView = fuFeiView;
        this.scrollView = scrollView;
        this.diShiBinding = diShiBinding;
        this.shareBinding = shareBinding;
        this.shiShenZhuBinding = shiShenZhuBinding;
        this.fuFeiBinding = fuFeiBinding;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShiShenXiangJieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShiShenXiangJieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach as false lets the inflater take layout params from the parent while
        // leaving the add to the code below. With attachToParent true, the parent must not be
        // null.
        View root = inflater.inflate(R.layout.bazi_person_analyze_profession_shishenxiangjie, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShiShenXiangJieBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.baZiPersonAnalyzeProfessionShiShenContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionShiShenFuFeiView;
            LinearLayout fuFeiView = ViewBindings.findChildViewById(rootView, id);
            if (fuFeiView == null) {
                break missingId;
            }

            // Taken from the root by cast rather than searched for, since the child search skips
            // the root. This step leaves id unchanged.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.vBaziDiShiView;
            View vBaziDiShiView = ViewBindings.findChildViewById(rootView, id);
            if (vBaziDiShiView == null) {
                break missingId;
            }
            // The nested bind does its own lookups beneath vBaziDiShiView and throws with its own
            // missing id. A failure there does not reach the labelled error path in this method.
            DiShiBinding diShiBinding = DiShiBinding.bind(vBaziDiShiView);

            id = R.id.vBaziShareView;
            View vBaziShareView = ViewBindings.findChildViewById(rootView, id);
            if (vBaziShareView == null) {
                break missingId;
            }
            BottomShareBinding shareBinding = BottomShareBinding.bind(vBaziShareView);

            id = R.id.vBaziShiShenJieShuoView;
            View vBaziShiShenJieShuoView = ViewBindings.findChildViewById(rootView, id);
            if (vBaziShiShenJieShuoView == null) {
                break missingId;
            }
            ShiShenZhuBinding shiShenZhuBinding = ShiShenZhuBinding.bind(vBaziShiShenJieShuoView);

            // vFuFeiLayout is a different id from baZiPersonAnalyzeProfessionShiShenFuFeiView
            // looked up above. This view is wrapped in a binding, while the other is kept as a
            // plain LinearLayout.
            id = R.id.vFuFeiLayout;
            View vFuFeiLayout = ViewBindings.findChildViewById(rootView, id);
            if (vFuFeiLayout == null) {
                break missingId;
            }
            BaZiProfessionShiShenFuFeiBinding fuFeiBinding =
                    BaZiProfessionShiShenFuFeiBinding.bind(vFuFeiLayout);

            return new ShiShenXiangJieBinding((NestedScrollView) rootView, contentLayout, fuFeiView,
                    scrollView, diShiBinding, shareBinding, shiShenZhuBinding, fuFeiBinding);
        }
        // For example, if vBaziShiShenJieShuoView is absent, the search breaks with id =
        // R.id.vBaziShiShenJieShuoView after the DiShi and share bindings were already built.
        // Those partial results are simply dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
