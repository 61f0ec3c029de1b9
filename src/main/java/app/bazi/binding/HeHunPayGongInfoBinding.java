/*
 * Wraps an already built view tree whose root is a ConstraintLayout, giving typed access to
 * twenty-four descendants found by id. There is no inflate method here, so the caller creates the
 * views some other way and passes their root to bind. bind searches the ids in a fixed order,
 * stops at the first one that is absent and throws with its resource name. Only when all
 * twenty-four are found does it build the binding, so every public field is non-null once an
 * instance exists. getRoot hands back the same root that was passed in.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import oms.mmc.app.eightcharacters.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeHunPayGongInfoBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the object passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared only as View, so any view class under this id is accepted and callers get only View
     * methods.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout zhuTipLayout;

    @NonNull
    public final LinearLayout zhuValueLayout;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView dateRightText;

    @NonNull
    public final TextView gongDetailText;

    @NonNull
    public final TextView gongTitleText;

    @NonNull
    public final TextView shengXiaoText;

    /**
     * Declared as AppCompatTextView rather than TextView, so the view under this id must be that
     * class or a subclass; any other class fails with ClassCastException when bind assigns the
     * lookup result.
     */
    @NonNull
    public final AppCompatTextView taoHuaText;

    @NonNull
    public final TextView wang1Text;

    @NonNull
    public final TextView wang2Text;

    @NonNull
    public final AppCompatTextView yinYuanXingText;

    /**
     * Title and value views come in separate pairs for day, hour, month and year; each has its own
     * id, and bind needs all eight.
     */
    @NonNull
    public final TextView zhuDayTitleText;

    @NonNull
    public final TextView zhuDayValueText;

    @NonNull
    public final TextView zhuHourTitleText;

    @NonNull
    public final TextView zhuHourValueText;

    @NonNull
    public final TextView zhuMonthTitleText;

    @NonNull
    public final TextView zhuMonthValueText;

    @NonNull
    public final TextView zhuYearTitleText;

    @NonNull
    public final TextView zhuYearValueText;

    /**
     * This field and the two after it are typed as plain View, so bind checks only that their ids
     * exist, not what kind of view they are.
     */
    @NonNull
    public final View gongBg;

    @NonNull
    public final View wangLineLeft;

    @NonNull
    public final View wangLineRight;

    /**
     * Parameter order must match the long call at the end of bind, since several neighbours share
     * the TextView type and a swap would still compile.
     */
    private HeHunPayGongInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
                                     @NonNull LinearLayout zhuTipLayout,
                                     @NonNull LinearLayout zhuValueLayout,
                                     @NonNull TextView ageText, @NonNull TextView dateText,
                                     @NonNull TextView dateRightText,
                                     @NonNull TextView gongDetailText,
                                     @NonNull TextView gongTitleText,
                                     @NonNull TextView shengXiaoText,
                                     @NonNull AppCompatTextView taoHuaText,
                                     @NonNull TextView wang1Text, @NonNull TextView wang2Text,
                                     @NonNull AppCompatTextView yinYuanXingText,
                                     @NonNull TextView zhuDayTitleText,
                                     @NonNull TextView zhuDayValueText,
                                     @NonNull TextView zhuHourTitleText,
                                     @NonNull TextView zhuHourValueText,
                                     @NonNull TextView zhuMonthTitleText,
                                     @NonNull TextView zhuMonthValueText,
                                     @NonNull TextView zhuYearTitleText,
                                     @NonNull TextView zhuYearValueText, @NonNull View gongBg,
                                     @NonNull View wangLineLeft, @NonNull View wangLineRight) {
        this.rootView = rootView;
        this.line = line;
        this.zhuTipLayout = zhuTipLayout;
        this.zhuValueLayout = zhuValueLayout;
        this.ageText = ageText;
        this.dateText = dateText;
        this.dateRightText = dateRightText;
        this.gongDetailText = gongDetailText;
        this.gongTitleText = gongTitleText;
        this.shengXiaoText = shengXiaoText;
        this.taoHuaText = taoHuaText;
        this.wang1Text = wang1Text;
        this.wang2Text = wang2Text;
        this.yinYuanXingText = yinYuanXingText;
        this.zhuDayTitleText = zhuDayTitleText;
        this.zhuDayValueText = zhuDayValueText;
        this.zhuHourTitleText = zhuHourTitleText;
        this.zhuHourValueText = zhuHourValueText;
        this.zhuMonthTitleText = zhuMonthTitleText;
        this.zhuMonthValueText = zhuMonthValueText;
        this.zhuYearTitleText = zhuYearTitleText;
        this.zhuYearValueText = zhuYearValueText;
        this.gongBg = gongBg;
        this.wangLineLeft = wangLineLeft;
        this.wangLineRight = wangLineRight;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, not a copy or a freshly inflated one.
        return rootView;
    }

    /**
     * The caller must pass a root that already contains every id searched below, or bind throws.
     */
    @NonNull
    public static HeHunPayGongInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so on a break id names the first missing view.
        // Example: if every view through HeHunPayGongInfo_tvShengXiao is found but
        // HeHunPayGongInfo_tvTaoHua is not, the block exits there, the last fourteen ids are never
        // searched, and the message names HeHunPayGongInfo_tvTaoHua.
        missingId: {
            id = R.id.HeHunPayGongInfo_line1;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_llZhuTip;
            LinearLayout zhuTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (zhuTipLayout == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_llZhuValue;
            LinearLayout zhuValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (zhuValueLayout == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvAge;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvDateRight;
            TextView dateRightText = ViewBindings.findChildViewById(rootView, id);
            if (dateRightText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvGongDetail;
            TextView gongDetailText = ViewBindings.findChildViewById(rootView, id);
            if (gongDetailText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvGongTitle;
            TextView gongTitleText = ViewBindings.findChildViewById(rootView, id);
            if (gongTitleText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvShengXiao;
            TextView shengXiaoText = ViewBindings.findChildViewById(rootView, id);
            if (shengXiaoText == null) {
                break missingId;
            }

            // The generic lookup casts to the declared type here, so a plain TextView under this
            // id would throw ClassCastException rather than be reported as missing.
            id = R.id.HeHunPayGongInfo_tvTaoHua;
            AppCompatTextView taoHuaText = ViewBindings.findChildViewById(rootView, id);
            if (taoHuaText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvWang1;
            TextView wang1Text = ViewBindings.findChildViewById(rootView, id);
            if (wang1Text == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvWang2;
            TextView wang2Text = ViewBindings.findChildViewById(rootView, id);
            if (wang2Text == null) {
                break missingId;
            }

            // Same type rule as the lookup of HeHunPayGongInfo_tvTaoHua: this view must be an
            // AppCompatTextView.
            id = R.id.HeHunPayGongInfo_tvYinYuanXing;
            AppCompatTextView yinYuanXingText = ViewBindings.findChildViewById(rootView, id);
            if (yinYuanXingText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvZhuDayTitle;
            TextView zhuDayTitleText = ViewBindings.findChildViewById(rootView, id);
            if (zhuDayTitleText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvZhuDayValue;
            TextView zhuDayValueText = ViewBindings.findChildViewById(rootView, id);
            if (zhuDayValueText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvZhuHourTitle;
            TextView zhuHourTitleText = ViewBindings.findChildViewById(rootView, id);
            if (zhuHourTitleText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvZhuHourValue;
            TextView zhuHourValueText = ViewBindings.findChildViewById(rootView, id);
            if (zhuHourValueText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvZhuMonthTitle;
            TextView zhuMonthTitleText = ViewBindings.findChildViewById(rootView, id);
            if (zhuMonthTitleText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvZhuMonthValue;
            TextView zhuMonthValueText = ViewBindings.findChildViewById(rootView, id);
            if (zhuMonthValueText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvZhuYearTitle;
            TextView zhuYearTitleText = ViewBindings.findChildViewById(rootView, id);
            if (zhuYearTitleText == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_tvZhuYearValue;
            TextView zhuYearValueText = ViewBindings.findChildViewById(rootView, id);
            if (zhuYearValueText == null) {
                break missingId;
            }

            // The last three lookups only need the ids to exist, because their targets are typed
            // as View.
            id = R.id.HeHunPayGongInfo_vGongBg;
            View gongBg = ViewBindings.findChildViewById(rootView, id);
            if (gongBg == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_wangLineLeft;
            View wangLineLeft = ViewBindings.findChildViewById(rootView, id);
            if (wangLineLeft == null) {
                break missingId;
            }

            id = R.id.HeHunPayGongInfo_wangLineRight;
            View wangLineRight = ViewBindings.findChildViewById(rootView, id);
            if (wangLineRight == null) {
                break missingId;
            }

            // All twenty-four lookups have succeeded when this line runs; the cast of the root
            // comes last, so a root that is not a ConstraintLayout fails here instead of with the
            // missing-view message.
            return new HeHunPayGongInfoBinding((ConstraintLayout) rootView, line, zhuTipLayout,
                    zhuValueLayout, ageText, dateText, dateRightText, gongDetailText, gongTitleText,
                    shengXiaoText, taoHuaText, wang1Text, wang2Text, yinYuanXingText, zhuDayTitleText,
                    zhuDayValueText, zhuHourTitleText, zhuHourValueText, zhuMonthTitleText,
                    zhuMonthValueText, zhuYearTitleText, zhuYearValueText, gongBg, wangLineLeft,
                    wangLineRight);
        }
        // Only a break reaches this line; turning the id into its resource name makes the message
        // identify the absent view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
