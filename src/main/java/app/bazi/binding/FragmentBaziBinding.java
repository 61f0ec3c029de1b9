/*
 * Inflates fragment_bazi and looks up its views by id once, keeping them in public fields for the
 * page code to fill. Only inflate creates an instance: the layout is inflated without a parent and
 * its root is cast to NestedScrollView. The constructor then runs findViewById for every field in
 * turn. No lookup is checked, so a missing or renamed view leaves its field null, and the fault
 * shows only when that field is first used.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import oms.mmc.app.eightcharacters.R;

/** 大运流年页（fragment_bazi）：四柱岁年、大运/流年/流月的网格与详情框。 */
public final class FragmentBaziBinding implements ViewBinding {
    /**
     * The view that getRoot returns; every other field is looked up somewhere below it.
     */
    private final NestedScrollView rootView;
    /**
     * Looked up by id like the rest. findViewById also checks the view it is called on, so this is
     * the root itself if the root carries this id.
     */
    public final NestedScrollView nestedScroll;
    public final TextView yueLabel;
    public final TextView liuYueTitle;
    public final TextView liuYueText;
    public final TextView liuNianAgeLabel;
    public final TextView liuNianYear;
    public final TextView dayunAgeLabel;
    public final TextView dayunYear;
    /**
     * These four texts are numbered 1 to 4, not 0 to 3, so loops over them must be offset by one.
     */
    public final TextView suiNianText1;
    public final TextView suiNianText2;
    public final TextView suiNianText3;
    public final TextView suiNianText4;
    public final TextView liuYueAgeText;
    public final TextView liuYueStemGod;
    public final TextView liuNianStemGod;
    public final TextView liuNianStemNaYin;
    public final TextView dayunStemElement;
    public final TextView liuYueStemElement;
    /**
     * The stem ten-god labels run year, month, day and hour, then liu-nian and liu-yue; the branch
     * ten-god fields further down follow the same order.
     */
    public final TextView yearStemTenGod;
    public final TextView monthStemTenGod;
    public final TextView dayStemTenGod;
    public final TextView hourStemTenGod;
    public final TextView liuNianStemTenGod;
    public final TextView liuYueStemTenGod;
    public final TextView xiYongShen;
    public final TextView wangXiangXiuQiuSi;
    public final TextView taiYuan;
    public final TextView riKong;
    public final TextView dayStemElement;
    public final TextView yearHiddenStems;
    public final TextView dayunHiddenStems;
    public final TextView dayunNaYin;
    public final TextView yearStemNaYin;
    public final TextView yearBranchNaYin;
    public final TextView yearStemText;
    public final TextView contentHolder;
    public final TextView dayunYearText;
    public final TextView dayunAgeText;
    public final TextView monthStemNaYin;
    public final TextView monthBranchNaYin;
    public final TextView liuYueElementText;
    public final TextView liuNianElementText;
    public final TextView dayunElementText;
    public final TextView liuYueBranchGod;
    public final TextView liuNianBranchGod;
    public final TextView liuNianBranchNaYin;
    public final TextView dayunBranchElement;
    public final TextView liuYueBranchElement;
    public final TextView yearBranchTenGod;
    public final TextView monthBranchTenGod;
    public final TextView dayBranchTenGod;
    public final TextView hourBranchTenGod;
    public final TextView liuNianBranchTenGod;
    public final TextView liuYueBranchTenGod;
    /**
     * Each of these six lists needs its own adapter and layout manager set by the page before it
     * can show rows.
     */
    public final RecyclerView dayunRecycler;
    public final RecyclerView liuNianRecycler;
    public final RecyclerView liuNianTitleRecycler;
    public final RecyclerView liuNianGanZhiRecycler;
    public final RecyclerView yueNongLiRecycler;
    public final RecyclerView liuYueGanZhiRecycler;
    public final TextView dayunStemTenGod;
    public final TextView liuYueNaYinText;
    public final TextView dayunFortuneText;
    public final TextView liuNianFortuneText;

    /**
     * The lookups reach views at any depth below the root, not only direct children, and they rely
     * on the layout already being fully inflated.
     */
    private FragmentBaziBinding(NestedScrollView rootView) {
        this.rootView = rootView;
        // Each lookup stands alone, so their order does not matter, and none of the results is
        // checked for null.
        nestedScroll = rootView.findViewById(R.id.nestedScroll);
        yueLabel = rootView.findViewById(R.id.yueLabel);
        liuYueTitle = rootView.findViewById(R.id.liuYueTitle);
        liuYueText = rootView.findViewById(R.id.liuYueText);
        liuNianAgeLabel = rootView.findViewById(R.id.liuNianAgeLabel);
        liuNianYear = rootView.findViewById(R.id.liuNianYear);
        dayunAgeLabel = rootView.findViewById(R.id.dayunAgeLabel);
        dayunYear = rootView.findViewById(R.id.dayunYear);
        suiNianText1 = rootView.findViewById(R.id.suiNianText1);
        suiNianText2 = rootView.findViewById(R.id.suiNianText2);
        suiNianText3 = rootView.findViewById(R.id.suiNianText3);
        suiNianText4 = rootView.findViewById(R.id.suiNianText4);
        liuYueAgeText = rootView.findViewById(R.id.liuYueAgeText);
        liuYueStemGod = rootView.findViewById(R.id.liuYueStemGod);
        liuNianStemGod = rootView.findViewById(R.id.liuNianStemGod);
        liuNianStemNaYin = rootView.findViewById(R.id.liuNianStemNaYin);
        dayunStemElement = rootView.findViewById(R.id.dayunStemElement);
        liuYueStemElement = rootView.findViewById(R.id.liuYueStemElement);
        yearStemTenGod = rootView.findViewById(R.id.yearStemTenGod);
        monthStemTenGod = rootView.findViewById(R.id.monthStemTenGod);
        dayStemTenGod = rootView.findViewById(R.id.dayStemTenGod);
        hourStemTenGod = rootView.findViewById(R.id.hourStemTenGod);
        liuNianStemTenGod = rootView.findViewById(R.id.liuNianStemTenGod);
        liuYueStemTenGod = rootView.findViewById(R.id.liuYueStemTenGod);
        xiYongShen = rootView.findViewById(R.id.xiYongShen);
        wangXiangXiuQiuSi = rootView.findViewById(R.id.wangXiangXiuQiuSi);
        taiYuan = rootView.findViewById(R.id.taiYuan);
        riKong = rootView.findViewById(R.id.riKong);
        dayStemElement = rootView.findViewById(R.id.dayStemElement);
        yearHiddenStems = rootView.findViewById(R.id.yearHiddenStems);
        dayunHiddenStems = rootView.findViewById(R.id.dayunHiddenStems);
        dayunNaYin = rootView.findViewById(R.id.dayunNaYin);
        yearStemNaYin = rootView.findViewById(R.id.yearStemNaYin);
        yearBranchNaYin = rootView.findViewById(R.id.yearBranchNaYin);
        yearStemText = rootView.findViewById(R.id.yearStemText);
        contentHolder = rootView.findViewById(R.id.contentHolder);
        dayunYearText = rootView.findViewById(R.id.dayunYearText);
        dayunAgeText = rootView.findViewById(R.id.dayunAgeText);
        monthStemNaYin = rootView.findViewById(R.id.monthStemNaYin);
        monthBranchNaYin = rootView.findViewById(R.id.monthBranchNaYin);
        liuYueElementText = rootView.findViewById(R.id.liuYueElementText);
        liuNianElementText = rootView.findViewById(R.id.liuNianElementText);
        dayunElementText = rootView.findViewById(R.id.dayunElementText);
        liuYueBranchGod = rootView.findViewById(R.id.liuYueBranchGod);
        liuNianBranchGod = rootView.findViewById(R.id.liuNianBranchGod);
        liuNianBranchNaYin = rootView.findViewById(R.id.liuNianBranchNaYin);
        dayunBranchElement = rootView.findViewById(R.id.dayunBranchElement);
        liuYueBranchElement = rootView.findViewById(R.id.liuYueBranchElement);
        yearBranchTenGod = rootView.findViewById(R.id.yearBranchTenGod);
        monthBranchTenGod = rootView.findViewById(R.id.monthBranchTenGod);
        dayBranchTenGod = rootView.findViewById(R.id.dayBranchTenGod);
        hourBranchTenGod = rootView.findViewById(R.id.hourBranchTenGod);
        liuNianBranchTenGod = rootView.findViewById(R.id.liuNianBranchTenGod);
        liuYueBranchTenGod = rootView.findViewById(R.id.liuYueBranchTenGod);
        dayunRecycler = rootView.findViewById(R.id.dayunRecycler);
        liuNianRecycler = rootView.findViewById(R.id.liuNianRecycler);
        liuNianTitleRecycler = rootView.findViewById(R.id.liuNianTitleRecycler);
        liuNianGanZhiRecycler = rootView.findViewById(R.id.liuNianGanZhiRecycler);
        yueNongLiRecycler = rootView.findViewById(R.id.yueNongLiRecycler);
        liuYueGanZhiRecycler = rootView.findViewById(R.id.liuYueGanZhiRecycler);
        dayunStemTenGod = rootView.findViewById(R.id.dayunStemTenGod);
        liuYueNaYinText = rootView.findViewById(R.id.liuYueNaYinText);
        dayunFortuneText = rootView.findViewById(R.id.dayunFortuneText);
        liuNianFortuneText = rootView.findViewById(R.id.liuNianFortuneText);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentBaziBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller must attach the root itself. The
        // cast throws ClassCastException if the layout's root element is not a NestedScrollView.
        return new FragmentBaziBinding((NestedScrollView) inflater.inflate(R.layout.fragment_bazi, null, false));
    }
}
