/*
 * Holds typed references to a LinearLayout root and the seven TextViews inside it, so callers can
 * set text without repeated id lookups. Instances come only from the static bind method. bind
 * looks up each view under the given root in a fixed order and passes them to the private
 * constructor. In the shown files, ShiShenXiangJieBinding calls bind on the view it finds under
 * vBaziDiShiView. The object keeps no state beyond these final references.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class DiShiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView wuXingText;

    @NonNull
    public final TextView diShiJiSeText;

    @NonNull
    public final TextView diShiLaoNianText;

    @NonNull
    public final TextView diShiQingNianText;

    @NonNull
    public final TextView diShiXiongSeText;

    @NonNull
    public final TextView diShiYouNianText;

    @NonNull
    public final TextView diShiZhongNianText;

    /**
     * Only bind calls this, and only after every lookup returned a view, so no field of a built
     * instance is null.
     */
    private DiShiBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView wuXingText,
            @NonNull TextView diShiJiSeText,
            @NonNull TextView diShiLaoNianText,
            @NonNull TextView diShiQingNianText,
            @NonNull TextView diShiXiongSeText,
            @NonNull TextView diShiYouNianText,
            @NonNull TextView diShiZhongNianText) {
        this.rootView = rootView;
        this.wuXingText = wuXingText;
        this.diShiJiSeText = diShiJiSeText;
        this.diShiLaoNianText = diShiLaoNianText;
        this.diShiQingNianText = diShiQingNianText;
        this.diShiXiongSeText = diShiXiongSeText;
        this.diShiYouNianText = diShiYouNianText;
        this.diShiZhongNianText = diShiZhongNianText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiShiBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name
        int id;
        // The search stops at the first view that is missing. For example, if both diShiJiSeText
        // and diShiYouNianText were absent, the break at JiSe leaves id =
        // R.id.baZiPersonAnalyzeProfessionDiShiJiSe, and the YouNian id is never looked up or
        // reported.
        missingId: {
            id = R.id.baZiPersonAnalyzeJianKangWuXing;
            // ViewBindings.findChildViewById searches the views below the root and returns null
            // when nothing matches or when the root is not a ViewGroup.
            TextView wuXingText = ViewBindings.findChildViewById(rootView, id);
            if (wuXingText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionDiShiJiSe;
            TextView diShiJiSeText = ViewBindings.findChildViewById(rootView, id);
            if (diShiJiSeText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionDiShiLaoNian;
            TextView diShiLaoNianText = ViewBindings.findChildViewById(rootView, id);
            if (diShiLaoNianText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionDiShiQingNian;
            TextView diShiQingNianText = ViewBindings.findChildViewById(rootView, id);
            if (diShiQingNianText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionDiShiXiongSe;
            TextView diShiXiongSeText = ViewBindings.findChildViewById(rootView, id);
            if (diShiXiongSeText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionDiShiYouNian;
            TextView diShiYouNianText = ViewBindings.findChildViewById(rootView, id);
            if (diShiYouNianText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionDiShiZhongNian;
            TextView diShiZhongNianText = ViewBindings.findChildViewById(rootView, id);
            if (diShiZhongNianText == null) {
                break missingId;
            }

            // The cast expects the root to be a LinearLayout. Any other root type raises
            // ClassCastException here, which bypasses the missing-view error path.
            return new DiShiBinding((LinearLayout) rootView, wuXingText, diShiJiSeText,
                    diShiLaoNianText, diShiQingNianText, diShiXiongSeText, diShiYouNianText,
                    diShiZhongNianText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, so a missing view surfaces as a NullPointerException rather than a null return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
