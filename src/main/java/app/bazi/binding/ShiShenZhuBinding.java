/*
 * Holds typed references to a LinearLayout root and five TextViews found beneath it, and is
 * created only through the static bind method. In the shown files, ShiShenXiangJieBinding calls
 * bind on the view it finds under vBaziShiShenJieShuoView. bind looks the views up in a fixed
 * order and stops with a NullPointerException naming the first id it cannot find.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class ShiShenZhuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Its id, baZiPersonAnalyzeJianKangWuXing, is also used by DiShiBinding. Each binding resolves
     * it only beneath its own root.
     */
    @NonNull
    public final TextView wuXingText;

    @NonNull
    public final TextView nianZhuText;

    @NonNull
    public final TextView riZhuText;

    @NonNull
    public final TextView shiZhuText;

    @NonNull
    public final TextView yueZhuText;

    /**
     * Called only from bind, after all five lookups returned non-null views.
     */
    private ShiShenZhuBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView wuXingText,
            @NonNull TextView nianZhuText,
            @NonNull TextView riZhuText,
            @NonNull TextView shiZhuText,
            @NonNull TextView yueZhuText) {
        this.rootView = rootView;
        this.wuXingText = wuXingText;
        this.nianZhuText = nianZhuText;
        this.riZhuText = riZhuText;
        this.shiZhuText = shiZhuText;
        this.yueZhuText = yueZhuText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShiShenZhuBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name
        int id;
        // Lookups run in the order wuXing, nianZhu, riZhu, shiZhu, yueZhu. If riZhu and yueZhu
        // were both missing, the break at riZhu leaves id =
        // R.id.baZiPersonAnalyzeProfessionShiShenRiZhu, and yueZhu is never searched.
        missingId: {
            id = R.id.baZiPersonAnalyzeJianKangWuXing;
            TextView wuXingText = ViewBindings.findChildViewById(rootView, id);
            if (wuXingText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionShiShenNianZhu;
            TextView nianZhuText = ViewBindings.findChildViewById(rootView, id);
            if (nianZhuText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionShiShenRiZhu;
            TextView riZhuText = ViewBindings.findChildViewById(rootView, id);
            if (riZhuText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionShiShenShiZhu;
            TextView shiZhuText = ViewBindings.findChildViewById(rootView, id);
            if (shiZhuText == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeProfessionShiShenYueZhu;
            TextView yueZhuText = ViewBindings.findChildViewById(rootView, id);
            if (yueZhuText == null) {
                break missingId;
            }

            // The root cast raises ClassCastException if the given view is not a LinearLayout,
            // which is separate from the missing-view error.
            return new ShiShenZhuBinding((LinearLayout) rootView, wuXingText, nianZhuText, riZhuText,
                    shiZhuText, yueZhuText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
