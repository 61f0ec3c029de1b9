/*
 * Binds the scrollable root of the bazi_person_analyze_shiye_develop layout to typed fields: two
 * LinearLayouts, seven TextViews and three ImageViews, with no nested bindings. The inflate
 * overloads inflate that layout and delegate to bind, which can also be called directly on an
 * already inflated view. bind looks up twelve ids under the root in a fixed order and takes the
 * scroll view from the root itself. If an id is missing, bind throws a NullPointerException naming
 * the first one it could not find.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class ShiYeDevelopBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView chengJiuText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView faZhanText;

    @NonNull
    public final TextView fangXiangText;

    @NonNull
    public final LinearLayout fuFeiLayout;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Each of the three sanHe texts is paired with an ImageView field, looked up right after it
     * under the same id with an Iv suffix.
     */
    @NonNull
    public final TextView sanHeLeftText;

    @NonNull
    public final ImageView sanHeLeftIcon;

    @NonNull
    public final TextView sanHeRightText;

    @NonNull
    public final ImageView sanHeRightIcon;

    @NonNull
    public final TextView sanHeTwoText;

    @NonNull
    public final ImageView sanHeTwoIcon;

    @NonNull
    public final TextView yunShiText;

    private ShiYeDevelopBinding(
            @NonNull NestedScrollView rootView,
            @NonNull TextView chengJiuText,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView faZhanText,
            @NonNull TextView fangXiangText,
            @NonNull LinearLayout fuFeiLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView sanHeLeftText,
            @NonNull ImageView sanHeLeftIcon,
            @NonNull TextView sanHeRightText,
            @NonNull ImageView sanHeRightIcon,
            @NonNull TextView sanHeTwoText,
            @NonNull ImageView sanHeTwoIcon,
            @NonNull TextView yunShiText) {
        this.rootView = rootView;
        this.chengJiuText = chengJiuText;
        this.contentLayout = contentLayout;
        this.faZhanText = faZhanText;
        this.fangXiangText = fangXiangText;
        this.fuFeiLayout = fuFeiLayout;
        this.scrollView = scrollView;
        this.sanHeLeftText = sanHeLeftText;
        this.sanHeLeftIcon = sanHeLeftIcon;
        this.sanHeRightText = sanHeRightText;
        this.sanHeRightIcon = sanHeRightIcon;
        this.sanHeTwoText = sanHeTwoText;
        this.sanHeTwoIcon = sanHeTwoIcon;
        this.yunShiText = yunShiText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShiYeDevelopBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root has no parent and no layout
        // params taken from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShiYeDevelopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent still shapes the root's layout params here even though it is not
        // attached yet.
        View root = inflater.inflate(R.layout.bazi_person_analyze_shiye_develop, parent, false);
        // addView runs only when attachToParent is true, and a null parent in that case throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShiYeDevelopBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name
        int id;
        // Lookup order decides what gets reported, because the first null breaks out with id still
        // set to that lookup. For example, if only baZiPersonAnalyzeShiYeSanHeRightIv is absent,
        // the first eight lookups succeed and the message names that ninth id.
        missingId: {
            id = R.id.baZiPersonAnalyzeShiYeChengJiu;
            TextView chengJiuText = ViewBindings.findChildViewById(rootView, id);
            if (chengJiuText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeFaZhan;
            TextView faZhanText = ViewBindings.findChildViewById(rootView, id);
            if (faZhanText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeFangXiang;
            TextView fangXiangText = ViewBindings.findChildViewById(rootView, id);
            if (fangXiangText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeFuFei;
            LinearLayout fuFeiLayout = ViewBindings.findChildViewById(rootView, id);
            if (fuFeiLayout == null) {
                break missingId;
            }

            // Cast rather than looked up because the child search covers only views below the
            // root. This step does not touch id.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.baZiPersonAnalyzeShiYeSanHeLeft;
            TextView sanHeLeftText = ViewBindings.findChildViewById(rootView, id);
            if (sanHeLeftText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeSanHeLeftIv;
            // The generic return type of findChildViewById is fixed by this variable, so a view
            // under this id that is not an ImageView fails with ClassCastException rather than the
            // missing-view error.
            ImageView sanHeLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (sanHeLeftIcon == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeSanHeRight;
            TextView sanHeRightText = ViewBindings.findChildViewById(rootView, id);
            if (sanHeRightText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeSanHeRightIv;
            ImageView sanHeRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (sanHeRightIcon == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeSanHeTwo;
            TextView sanHeTwoText = ViewBindings.findChildViewById(rootView, id);
            if (sanHeTwoText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeSanHeTwoIv;
            ImageView sanHeTwoIcon = ViewBindings.findChildViewById(rootView, id);
            if (sanHeTwoIcon == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeShiYeYunShi;
            TextView yunShiText = ViewBindings.findChildViewById(rootView, id);
            if (yunShiText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, and scrollView and the cast root
            // are the same view.
            return new ShiYeDevelopBinding((NestedScrollView) rootView, chengJiuText, contentLayout,
                    faZhanText, fangXiangText, fuFeiLayout, scrollView, sanHeLeftText, sanHeLeftIcon,
                    sanHeRightText, sanHeRightIcon, sanHeTwoText, sanHeTwoIcon, yunShiText);
        }
        // Reached only through a break. getResourceName gives the full resource name of the id
        // that failed for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
