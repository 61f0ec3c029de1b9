/*
 * Shows one person's eight-character chart. The birth time becomes a local chart, and a network
 * request later fills a separate set of text fields. bindBazi builds nine DayunItem periods, each
 * holding its years and each year holding twelve months, then selects the period, year and month
 * that hold the present date and builds the three grid adapters around shared lists. The click
 * handlers refill those same lists in place and call bindDayun, bindLiunian and bindLiuyue to
 * redraw the detail panels. onAttach and onCreate must set context and personMap before lazyLoad
 * runs, and lazyLoad binds views before anything writes to them.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Context;
import callback.StringCallback;
import net.elrarix.CallResult;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.pay.http.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import adapter.DayunAdapter;
import adapter.DayunQisuiAdapter;
import adapter.LiuNianAdapter;
import adapter.MonthAdapter;
import adapter.TextAdapter;
import adapter.YearAdapter;
import model.BaziAnalysisResult;
import bazi.BaziApi;
import app.bazi.binding.FragmentBaziBinding;
import app.bazi.BaziCalculator;
import app.ui.DividerItemDecoration;
import listener.DayunClickListener;
import listener.LiunianClickListener;
import listener.LiuyueClickListener;
import model.DayunItem;
import model.DayunYearItem;
import model.LiunianItem;
import model.LiuyueItem;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.entity.Bazi;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.AesDecrypter;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.BaziUtils;
import oms.mmc.app.eightcharacters.tools.ElementUtils;
import oms.mmc.app.eightcharacters.tools.HiddenStemUtils;
import oms.mmc.app.eightcharacters.tools.KongWangTable;
import oms.mmc.app.eightcharacters.tools.LunarYearUtils;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.ShiShenTable;
import oms.mmc.app.eightcharacters.tools.SolarTermLabels;
import oms.mmc.numerology.DayunCalculator;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;

import org.json.JSONObject;

/**
 * Bazi chart fragment 2
 */
public class BaziFragment2 extends BaZiBaseFragment<FragmentBaziBinding> implements View.OnClickListener {
    /**
     * Person whose chart is shown, loaded from the default person id in onCreate and again in
     * loadUserBazi; bindBazi and requestAnalysis read it without a null check.
     */
    private PersonMap personMap;
    /**
     * Set in onAttach, then replaced in onCreate by the application context; every resource
     * lookup, adapter and grid manager here uses it.
     */
    private Context context;
    private SharedPreferences preferences;
    private boolean useSolarTime;
    private RecyclerView dayunRecycler;
    private RecyclerView liuNianRecycler;
    private RecyclerView liuNianGanZhiRecycler;
    private RecyclerView liuNianTitleRecycler;
    private RecyclerView liuYueGanZhiRecycler;
    private RecyclerView yueNongLiRecycler;
    private NestedScrollView nestedScroll;
    /**
     * Lunar form of the birth date, set in bindBazi; bindDayun, bindLiunian and bindLiuyue read it
     * for the day stem and the birth year, so they only work after bindBazi has assigned it.
     */
    private Lunar lunarDate;
    /**
     * Grid managers whose span counts (9, 9, 10, 10, 12, 12) are set in bindViews; which recycler
     * receives which manager is decided at the setLayoutManager calls, not by these names.
     */
    private GridLayoutManager dayunLayoutManager;
    private GridLayoutManager liuNianLayoutManager;
    private GridLayoutManager liuNianGanZhiLayoutManager;
    private GridLayoutManager liuYueLayoutManager;
    private GridLayoutManager liuYueGanZhiLayoutManager;
    private GridLayoutManager dayunBindingLayoutManager;
    private DayunAdapter dayunAdapter;
    private DayunQisuiAdapter dayunYearAdapter;
    private YearAdapter liuNianTitleAdapter;
    private LiuNianAdapter liuNianGanZhiAdapter;
    private MonthAdapter liuYueGanZhiAdapter;
    private TextAdapter yueNongLiAdapter;
    /**
     * Nine periods built by bindBazi: position 0 is the xiaoyun period and positions 1 to 8 are
     * the dayun periods; click handlers index it directly by the positions they receive.
     */
    private List<DayunItem> dayunList;
    /**
     * Nine header items for dayunRecycler: the first carries an age range, the rest an age label
     * and a start year.
     */
    private List<DayunYearItem> dayunYearList;
    /**
     * Years shown in the title row; the period click handler clears and refills this same list and
     * then notifies liuNianTitleAdapter.
     */
    private List<Integer> liuNianYearList;
    /**
     * Working array used only while bindBazi fills liuNianYearList for the initially selected
     * period.
     */
    private int[] liuNianYears;
    /**
     * Year items of the currently shown period; bindLiunian is called with entries picked from it
     * by year index.
     */
    private List<LiunianItem> liuNianGanZhiList;
    /**
     * Month items of the currently shown year; refilled in place by all three click handlers
     * before liuYueGanZhiAdapter is notified.
     */
    private List<LiuyueItem> liuYueGanZhiList;
    /**
     * Nine age labels: index 0 is "0", index 1 is year+1, index i from 2 is year+10*(i-1)+1, each
     * followed by ageSuffix; with year = 3 they read 0, 4, 14, 24 up to 74.
     */
    private String[] dayunAgeLabels;
    /**
     * Null until lazyLoad runs; onUserChanged treats a non-null value as proof that the views are
     * bound.
     */
    private View contentView;

    /**
     * Detail text views written by bindBazi, requestAnalysis, bindDayun, bindLiunian, bindLiuyue
     * and the period click handler; the views filled by the server reply and the ones filled
     * locally are disjoint sets.
     */
    private TextView dayunStemElement;
    private TextView dayunYearText;
    private TextView dayunAgeText;
    private TextView dayunAgeLabel;
    private TextView dayunYear;
    private TextView dayunElementText;
    private TextView dayunStemTenGod;
    private TextView dayunBranchElement;
    private TextView dayunNaYin;
    private TextView dayunHiddenStems;
    private TextView dayunFortuneText;
    private TextView liuNianAgeLabel;
    private TextView liuNianYear;
    private TextView liuNianBranchTenGod;
    private TextView liuNianBranchNaYin;
    private TextView liuNianBranchGod;
    private TextView liuNianStemTenGod;
    private TextView liuNianStemGod;
    private TextView liuNianElementText;
    private TextView liuNianStemNaYin;
    private TextView liuNianFortuneText;
    private TextView yueLabel;
    private TextView liuYueTitle;
    private TextView liuYueText;
    private TextView liuYueAgeText;
    private TextView liuYueStemGod;
    private TextView liuYueElementText;
    private TextView liuYueStemTenGod;
    private TextView liuYueBranchGod;
    private TextView liuYueBranchTenGod;
    private TextView liuYueNaYinText;
    private TextView liuYueBranchElement;
    private TextView liuYueStemElement;
    private TextView wangXiangXiuQiuSi;
    private TextView taiYuan;
    private TextView riKong;
    private TextView xiYongShen;
    private TextView yearStemTenGod;
    private TextView yearStemNaYin;
    private TextView yearBranchTenGod;
    private TextView yearBranchNaYin;
    private TextView monthStemTenGod;
    private TextView monthStemNaYin;
    private TextView monthBranchTenGod;
    private TextView monthBranchNaYin;
    private TextView dayStemTenGod;
    private TextView dayStemElement;
    private TextView dayBranchTenGod;
    private TextView hourStemTenGod;
    private TextView yearHiddenStems;
    private TextView hourBranchTenGod;
    private TextView yearStemText;
    private TextView contentHolder;
    private TextView suiNianText1;
    private TextView suiNianText2;
    private TextView suiNianText3;
    private TextView suiNianText4;
    /**
     * Suffix read from resources in bindBazi and appended to every age shown, including the one
     * bindLiunian computes.
     */
    private String ageSuffix;

    /**
     * Takes no arguments; the person to show is read from the stored default person id in
     * onCreate.
     */
    public static BaziFragment2 newInstance() {
        BaziFragment2 fragment = new BaziFragment2();
        return fragment;
    }

    @Override
    protected FragmentBaziBinding createViewBinding() {
        // Inflated without a parent; the base class keeps the result in viewBinding, which
        // lazyLoad and bindViews read.
        return FragmentBaziBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void lazyLoad() {
        // contentView is set first so a later onUserChanged can rebuild; bindViews must run before
        // bindBazi because bindBazi writes into the views and recyclers it assigns.
        this.contentView = viewBinding.getRoot();
        bindViews();
        bindBazi();
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        // Before lazyLoad there are no bound views, so the reload is skipped rather than writing
        // into null fields.
        if (this.contentView != null) {
            loadUserBazi();
        }
    }

    /**
     * Copies view references out of the binding, creates the grid managers, adds a horizontal
     * divider to each of the six recyclers and fills the fixed month-name row; bindBazi later
     * supplies the other adapters.
     */
    private void bindViews() {
        nestedScroll = viewBinding.nestedScroll;
        yueLabel = viewBinding.yueLabel;
        liuYueTitle = viewBinding.liuYueTitle;
        liuYueText = viewBinding.liuYueText;
        liuNianAgeLabel = viewBinding.liuNianAgeLabel;
        liuNianYear = viewBinding.liuNianYear;
        dayunAgeLabel = viewBinding.dayunAgeLabel;
        dayunYear = viewBinding.dayunYear;
        suiNianText1 = viewBinding.suiNianText1;
        suiNianText2 = viewBinding.suiNianText2;
        suiNianText3 = viewBinding.suiNianText3;
        suiNianText4 = viewBinding.suiNianText4;
        liuYueAgeText = viewBinding.liuYueAgeText;
        liuYueStemGod = viewBinding.liuYueStemGod;
        liuNianStemGod = viewBinding.liuNianStemGod;
        liuNianStemNaYin = viewBinding.liuNianStemNaYin;
        dayunStemElement = viewBinding.dayunStemElement;
        liuYueStemElement = viewBinding.liuYueStemElement;
        yearStemTenGod = viewBinding.yearStemTenGod;
        monthStemTenGod = viewBinding.monthStemTenGod;
        dayStemTenGod = viewBinding.dayStemTenGod;
        hourStemTenGod = viewBinding.hourStemTenGod;
        liuNianStemTenGod = viewBinding.liuNianStemTenGod;
        liuYueStemTenGod = viewBinding.liuYueStemTenGod;
        xiYongShen = viewBinding.xiYongShen;
        wangXiangXiuQiuSi = viewBinding.wangXiangXiuQiuSi;
        taiYuan = viewBinding.taiYuan;
        riKong = viewBinding.riKong;
        dayStemElement = viewBinding.dayStemElement;
        yearHiddenStems = viewBinding.yearHiddenStems;
        dayunHiddenStems = viewBinding.dayunHiddenStems;
        dayunNaYin = viewBinding.dayunNaYin;
        yearStemNaYin = viewBinding.yearStemNaYin;
        yearBranchNaYin = viewBinding.yearBranchNaYin;
        yearStemText = viewBinding.yearStemText;
        contentHolder = viewBinding.contentHolder;
        dayunYearText = viewBinding.dayunYearText;
        dayunAgeText = viewBinding.dayunAgeText;
        monthStemNaYin = viewBinding.monthStemNaYin;
        monthBranchNaYin = viewBinding.monthBranchNaYin;
        liuYueElementText = viewBinding.liuYueElementText;
        liuNianElementText = viewBinding.liuNianElementText;
        dayunElementText = viewBinding.dayunElementText;
        liuYueBranchGod = viewBinding.liuYueBranchGod;
        liuNianBranchGod = viewBinding.liuNianBranchGod;
        liuNianBranchNaYin = viewBinding.liuNianBranchNaYin;
        dayunBranchElement = viewBinding.dayunBranchElement;
        liuYueBranchElement = viewBinding.liuYueBranchElement;
        yearBranchTenGod = viewBinding.yearBranchTenGod;
        monthBranchTenGod = viewBinding.monthBranchTenGod;
        dayBranchTenGod = viewBinding.dayBranchTenGod;
        hourBranchTenGod = viewBinding.hourBranchTenGod;
        liuNianBranchTenGod = viewBinding.liuNianBranchTenGod;
        liuYueBranchTenGod = viewBinding.liuYueBranchTenGod;
        dayunRecycler = viewBinding.dayunRecycler;
        liuNianRecycler = viewBinding.liuNianRecycler;
        liuNianTitleRecycler = viewBinding.liuNianTitleRecycler;
        liuNianGanZhiRecycler = viewBinding.liuNianGanZhiRecycler;
        yueNongLiRecycler = viewBinding.yueNongLiRecycler;
        liuYueGanZhiRecycler = viewBinding.liuYueGanZhiRecycler;
        dayunStemTenGod = viewBinding.dayunStemTenGod;
        liuYueNaYinText = viewBinding.liuYueNaYinText;
        dayunFortuneText = viewBinding.dayunFortuneText;
        liuNianFortuneText = viewBinding.liuNianFortuneText;
        // Spans follow the data: 9 for the nine periods, 10 for the ten years of a dayun period,
        // 12 for the twelve months of a year.
        dayunLayoutManager = new GridLayoutManager(context, 9);
        liuNianLayoutManager = new GridLayoutManager(context, 9);
        liuNianGanZhiLayoutManager = new GridLayoutManager(context, 10);
        liuYueLayoutManager = new GridLayoutManager(context, 10);
        dayunBindingLayoutManager = new GridLayoutManager(context, 12);
        liuYueGanZhiLayoutManager = new GridLayoutManager(context, 12);
        dayunRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),
                androidx.recyclerview.widget.DividerItemDecoration.HORIZONTAL, R.drawable.divider_item));
        liuNianRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),
                androidx.recyclerview.widget.DividerItemDecoration.HORIZONTAL, R.drawable.divider_item));
        liuNianGanZhiRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),
                androidx.recyclerview.widget.DividerItemDecoration.HORIZONTAL, R.drawable.divider_item));
        liuNianTitleRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),
                androidx.recyclerview.widget.DividerItemDecoration.HORIZONTAL, R.drawable.divider_item));
        yueNongLiRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),
                androidx.recyclerview.widget.DividerItemDecoration.HORIZONTAL, R.drawable.divider_item));
        liuYueGanZhiRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),
                androidx.recyclerview.widget.DividerItemDecoration.HORIZONTAL, R.drawable.divider_item));
        // The month-name row comes from a static string array and is set here once; bindBazi and
        // the click handlers never touch it.
        List<String> yueNongLiList = Arrays.asList(getActivity().getResources().getStringArray(R.array.eightcharacters_yue_nongli));
        yueNongLiAdapter = new TextAdapter(getActivity(), yueNongLiList);
        yueNongLiRecycler.setAdapter(yueNongLiAdapter);
        // Pairing used: dayunRecycler and liuNianRecycler get 9 spans, both year rows get 10
        // spans, and the month-name and month ganzhi rows get 12 spans.
        dayunRecycler.setLayoutManager(dayunLayoutManager);
        liuNianRecycler.setLayoutManager(liuNianLayoutManager);
        liuNianTitleRecycler.setLayoutManager(liuNianGanZhiLayoutManager);
        liuNianGanZhiRecycler.setLayoutManager(liuYueLayoutManager);
        yueNongLiRecycler.setLayoutManager(dayunBindingLayoutManager);
        liuYueGanZhiRecycler.setLayoutManager(liuYueGanZhiLayoutManager);
    }

    /**
     * Sends name, formatted birth time and a gender string (getGender() equal to 1 gives "male",
     * anything else "female") to BaziApi. The callback reads the "data" field of the JSON reply,
     * decrypts it with AesDecrypter, parses it with Gson into BaziAnalysisResult and copies chosen
     * list entries into text views.
     */
    private void requestAnalysis() {
        String sex = personMap.getGender() == 1 ? "male" : "female";
        String userName = personMap.getName();
        long dateMillis = personMap.getDateTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        String birthday = DateFormat.format("", calendar).toString();
        BaziApi.getJingpiPaipan(userName, birthday, sex, new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> callResult) {
                // A missing reply or empty body ends the callback silently, leaving only the
                // locally computed fields on screen.
                if (callResult == null || callResult.getData() == null) {
                    return;
                }
                String text = callResult.getData();
                try {
                    String result = AesDecrypter.decryptAes(new JSONObject(text).getString("data"), "", "");
                    // An empty decryption result stops here before Gson parsing, so the views keep
                    // their earlier text.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    BaziAnalysisResult analysisResult = GsonUtils.getGson().fromJson(result, BaziAnalysisResult.class);
                    if (analysisResult == null) {
                        return;
                    }
                    List<String> tianGanShiShenList = analysisResult.getStemGods();
                    // Stem lists are used only when they hold exactly seven entries, and only the
                    // first four are read, in reverse view order: entry 3 goes to yearStemTenGod
                    // and entry 0 to xiYongShen.
                    if (tianGanShiShenList != null && tianGanShiShenList.size() == 7) {
                        yearStemTenGod.setText(tianGanShiShenList.get(3));
                        dayStemTenGod.setText(tianGanShiShenList.get(2));
                        liuNianStemTenGod.setText(tianGanShiShenList.get(1));
                        xiYongShen.setText(tianGanShiShenList.get(0));
                    }
                    List<String> nonLiStemList = analysisResult.getStemNaYins();
                    if (nonLiStemList != null && nonLiStemList.size() == 7) {
                        yearStemNaYin.setText(nonLiStemList.get(3));
                        yearStemText.setText(nonLiStemList.get(2));
                        dayunYearText.setText(nonLiStemList.get(1));
                        monthStemNaYin.setText(nonLiStemList.get(0));
                    }
                    // The branch lists have no null or size check; a null list or one with fewer
                    // than four entries throws, the catch below stops the callback, and views
                    // already written before the throw keep their new text.
                    List<String> dizhiGodList = analysisResult.getBranchGods();
                    dayunBranchElement.setText(dizhiGodList.get(0));
                    liuNianBranchNaYin.setText(dizhiGodList.get(1));
                    liuNianBranchGod.setText(dizhiGodList.get(2));
                    liuYueBranchGod.setText(dizhiGodList.get(3));
                    List<String> dizhiShiShenList = analysisResult.getBranchTenGods();
                    dayBranchTenGod.setText(dizhiShiShenList.get(3));
                    hourBranchTenGod.setText(dizhiShiShenList.get(2));
                    liuNianBranchTenGod.setText(dizhiShiShenList.get(1));
                    liuYueBranchTenGod.setText(dizhiShiShenList.get(0));

                    // Same seven-entry rule as the stem lists, but each name passes through
                    // translateTenGod before display.
                    List<String> nianZhiShiShenList = analysisResult.getTenGodNames();
                    if (nianZhiShiShenList != null && nianZhiShiShenList.size() == 7) {
                        wangXiangXiuQiuSi.setText(translateTenGod(nianZhiShiShenList.get(0)));
                        liuYueStemTenGod.setText(translateTenGod(nianZhiShiShenList.get(1)));
                        hourStemTenGod.setText(translateTenGod(nianZhiShiShenList.get(2)));
                        monthStemTenGod.setText(translateTenGod(nianZhiShiShenList.get(3)));
                    }
                    // Each of the first four inner lists is joined without separators: an empty
                    // entry becomes a line break and any other entry is translated, so ["A", "",
                    // "B"] becomes translateTenGod("A") + "\n" + translateTenGod("B").
                    List<List<String>> hiddenStemList = analysisResult.getHiddenStems();
                    if (hiddenStemList != null && hiddenStemList.size() == 7) {
                        List<String> firstHiddenStemList = hiddenStemList.get(0);
                        if (firstHiddenStemList != null && firstHiddenStemList.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (String hiddenStem : firstHiddenStemList) {
                                if (TextUtils.isEmpty(hiddenStem)) {
                                    sb.append("\n");
                                } else {
                                    sb.append(translateTenGod(hiddenStem));
                                }
                            }
                            monthBranchNaYin.setText(sb.toString());
                        }
                        List<String> secondHiddenStemList = hiddenStemList.get(1);
                        if (secondHiddenStemList != null && secondHiddenStemList.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (String hiddenStem : secondHiddenStemList) {
                                if (TextUtils.isEmpty(hiddenStem)) {
                                    sb.append("\n");
                                } else {
                                    sb.append(translateTenGod(hiddenStem));
                                }
                            }
                            dayunAgeText.setText(sb.toString());
                        }
                        List<String> thirdHiddenStemList = hiddenStemList.get(2);
                        if (thirdHiddenStemList != null && thirdHiddenStemList.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (String hiddenStem : thirdHiddenStemList) {
                                if (TextUtils.isEmpty(hiddenStem)) {
                                    sb.append("\n");
                                } else {
                                    sb.append(translateTenGod(hiddenStem));
                                }
                            }
                            contentHolder.setText(sb.toString());
                        }
                        List<String> fourthHiddenStemList = hiddenStemList.get(3);
                        if (fourthHiddenStemList != null && fourthHiddenStemList.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (String hiddenStem : fourthHiddenStemList) {
                                if (TextUtils.isEmpty(hiddenStem)) {
                                    sb.append("\n");
                                } else {
                                    sb.append(translateTenGod(hiddenStem));
                                }
                            }
                            yearBranchNaYin.setText(sb.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads the default person and rebuilds the whole chart, which creates new lists, adapters
     * and listeners and sends a new analysis request.
     */
    private void loadUserBazi() {
        String pid = AppPreferences.getDefaultPersonId(context);
        personMap = UserManager.getPerson(context, pid);
        bindBazi();
    }

    /**
     * Handles a period click. It marks the clicked period as selected, switches the label, refills
     * the year, year-ganzhi and month lists from that period, and resets the detail panels to the
     * period's first year and first month.
     */
    private class DayunClickListenerHandler implements DayunClickListener<DayunItem> {

        @Override
        public void onDayunClick(View view, int Position, DayunItem dayunItem) {
            // Selection compares each item's index field with the clicked position and sets
            // selected on every item, so exactly one match, or none, stays selected.
            for (DayunItem dy : dayunList) {
                if (dy.index == Position) {
                    dy.selected = true;
                    dy.setSelectedIndex(Position);
                } else {
                    dy.selected = false;
                }
            }
            // Position 0 is the xiaoyun period built in bindBazi, so it gets the xiaoyun title;
            // all other positions share the dayun title.
            String title = Position == 0 ? context.getResources().getString(R.string.eightcharacters_dayunliunian_xiaoyun) : context.getResources().getString(R.string.eightcharacters_mingpan_dayun);
            yueLabel.setText(title);
            // The lists are cleared and refilled instead of reassigned, and each refill is
            // followed by notifyDataSetChanged on the adapter built around that list in bindBazi.
            liuNianYearList.clear();
            liuNianYearList.addAll(dayunList.get(Position).getYears());
            liuNianTitleAdapter.notifyDataSetChanged();
            liuNianGanZhiList.clear();
            liuNianGanZhiList.addAll(dayunList.get(Position).getYearItems());
            liuNianGanZhiAdapter.notifyDataSetChanged();
            liuYueGanZhiList.clear();
            liuYueGanZhiList.addAll(dayunList.get(Position).getYearItems().get(0).getMonths());
            liuYueGanZhiAdapter.notifyDataSetChanged();
            bindDayun(dayunList.get(Position));
            bindLiunian(dayunList.get(Position).getYearItems().get(0));
            // The month panel always restarts at index 0, and that index is also passed to
            // bindLiuyue to pick the solar-term label and date.
            bindLiuyue(dayunList.get(Position).getYearItems().get(0), dayunList.get(Position).getYearItems().get(0).getMonths().get(0), 0);
        }
    }

    /**
     * Handles a year click. ganzhiPosition is the year index inside the period and detailPosition
     * is the period's position in dayunList; the month list is refilled from that year and the
     * panels move to its first month.
     */
    private class LiuNianClickListenerHandler implements LiunianClickListener<LiunianItem> {

        @Override
        public void onLiunianClick(View view, int ganzhiPosition, int detailPosition, LiunianItem LiunianItem) {
            for (LiunianItem nianItem : liuNianGanZhiList) {
                // Every shown year item is rewritten, so only the year whose index matches
                // ganzhiPosition stays selected.
                nianItem.selected = nianItem.index == ganzhiPosition;
            }
            liuYueGanZhiList.clear();
            liuYueGanZhiList.addAll(dayunList.get(detailPosition).getYearItems().get(ganzhiPosition).getMonths());
            liuYueGanZhiAdapter.notifyDataSetChanged();
            // bindLiunian reads from liuNianGanZhiList, which holds the year items of the period
            // currently shown.
            bindLiunian(liuNianGanZhiList.get(ganzhiPosition));
            bindLiuyue(dayunList.get(detailPosition).getYearItems().get(ganzhiPosition),
                    liuNianGanZhiList.get(ganzhiPosition).getMonths().get(0), 0);
        }
    }

    /**
     * Handles a month click. Here ganzhiPosition indexes dayunList and detailPosition indexes the
     * year within that period; monthPosition picks both the month item and the solar term shown.
     */
    private class LiuYueClickListenerHandler implements LiuyueClickListener<LiuyueItem> {

        @Override
        public void onLiuyueClick(View view, int monthPosition, int ganzhiPosition, int detailPosition, LiuyueItem liuyueItem) {
            // Clears selection on every other month, leaving only the item whose index equals
            // monthPosition selected.
            for (LiuyueItem yueItem : liuYueGanZhiList) {
                yueItem.selected = yueItem.index == monthPosition;
            }
            liuYueGanZhiList.get(monthPosition).setSelected(true);
            bindLiuyue(dayunList.get(ganzhiPosition).getYearItems().get(detailPosition), liuYueGanZhiList.get(monthPosition), monthPosition);
        }
    }

    // 八字功能
    private void bindBazi() {
        // Builds the full chart: local values first, then the nine periods with their years and
        // months, then the initial selection from today's date, and finally the adapters and click
        // listeners.
        useSolarTime = PersonUtils.isExamplePerson(getActivity());
        long gongli = personMap.getDateTime();
        int gender = personMap.getGender();
        String name = personMap.getName();
        // The local chart is built first and requestAnalysis is only started here; its reply
        // arrives later and writes to views none of this method's steps touch, so the order in
        // which results land does not matter.
        Bazi bazi = BaziCalculator.createBazi(context, name, gender, gongli, false, personMap);
        requestAnalysis();
        // 岁年
        String[] arrays = bazi.getSuiNianStr();

        suiNianText4.setText(arrays[0]);
        suiNianText3.setText(arrays[1]);
        suiNianText2.setText(arrays[2]);
        suiNianText1.setText(arrays[3]);
        // qidayun[0] serves as a count of whole years, driving the age labels and the xiaoyun
        // length; qidayun[1] serves as months and only affects the first age range below.
        int[] qidayun = bazi.getQidayun();
        int year = qidayun[0];
        int month = qidayun[1];
        // Length of the xiaoyun period: with year = 3 it covers four years, from the birth year
        // through the birth year + 3.
        int xiaoyunYears = year + 1;
        dayunAgeLabels = new String[9];
        ageSuffix = context.getResources().getString(R.string.eightcharacters_dayun10_sui);
        dayunAgeLabels[0] = "0" + ageSuffix;
        dayunAgeLabels[1] = xiaoyunYears + ageSuffix;
        dayunAgeLabels[2] = (year + 11) + ageSuffix;
        dayunAgeLabels[3] = (year + 21) + ageSuffix;
        dayunAgeLabels[4] = (year + 31) + ageSuffix;
        dayunAgeLabels[5] = (year + 41) + ageSuffix;
        dayunAgeLabels[6] = (year + 51) + ageSuffix;
        dayunAgeLabels[7] = (year + 61) + ageSuffix;
        dayunAgeLabels[8] = (year + 71) + ageSuffix;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(gongli);
        // Lunar date of the birth instant; the later steps read its solar year, cyclical day and
        // dayun tables.
        lunarDate = LunarConverter.solarToLunar(c);
        // Start years of the eight dayun periods as strings, parsed with Integer.parseInt further
        // down; indexes 0 to 7 are read.
        String[] yearNumbers = LunarYearUtils.getYearNumbers(getActivity(), lunarDate, gender);
        dayunStemTenGod.setText(bazi.getXiyongShen());
        liuYueNaYinText.setText(bazi.getWangxiangxiuqiusi());
        dayunFortuneText.setText(bazi.getTaiyuan());
        liuNianFortuneText.setText(bazi.getRikong());
        Calendar calendar = Calendar.getInstance();
        Lunar todayLunar = LunarConverter.solarToLunar(calendar);
        // Today's lunar month, with any value above 12 reduced by 12 (13 becomes 1); minus one it
        // is used as a 0-based index into the twelve-month list and as the solar-term index.
        int yueNongliIndex = todayLunar.getLunarMonth();
        if (yueNongliIndex > 12) {
            yueNongliIndex = yueNongliIndex - 12;
        }
        int currentYear = calendar.get(Calendar.YEAR);
        String[] dayunTitles = LunarYearUtils.getYearLabels(getActivity(), lunarDate, gender);
        String[] dayunTitleBinding = new String[9];
        List<Integer> liunianYears;
        dayunList = new ArrayList<>();
        // The xiaoyun period starts in the birth year, and useXiaoYun below measures from the same
        // value.
        int startYear = lunarDate.getSolarYear();
        int order;
        // One pass per period. Index 0 builds the xiaoyun period and indexes 1 to 8 build dayun
        // periods from the lunar tables.
        for (int index = 0; index < 9; index++) {
            DayunItem detailItem = new DayunItem();
            detailItem.selected = false;
            if (index == 0) {
                order = index;
                dayunTitleBinding[index] = context.getResources().getString(R.string.eightcharacters_dayunliunian_xiaoyun);
                detailItem.setStartYear(startYear);
                // Row 0 of the xiaoyun table gives this period's start age and start month.
                int[][] xiaoyunStrValue = BaziUtils.getXiaoYunStartPairs(context, lunarDate, gender);
                detailItem.setStartAge(xiaoyunStrValue[index][0]);
                detailItem.setStartMonth(xiaoyunStrValue[index][1]);
                detailItem.setAgeLabel(dayunAgeLabels[0]);
                // The xiaoyun period holds xiaoyunYears consecutive years starting at the birth
                // year.
                int[] liunianArray = new int[xiaoyunYears];
                liunianYears = new ArrayList<>();
                for (int liunianIndex = 0; liunianIndex < liunianArray.length; liunianIndex++) {
                    liunianArray[liunianIndex] = startYear + liunianIndex;
                    liunianYears.add(liunianArray[liunianIndex]);
                }
                // If today's year falls inside this period, the period records selected index 0.
                for (int index1 = 0; index1 < liunianArray.length; index1++) {
                    if (currentYear == liunianArray[index1]) {
                        detailItem.setSelectedIndex(0);
                    }
                }
                List<LiunianItem> siningNianItemList = new ArrayList<>();
                for (int index1 = 0; index1 < liunianArray.length; index1++) {
                    LiunianItem siningNianItem = new LiunianItem();
                    siningNianItem.selected = false;
                    siningNianItem.setYear(liunianArray[index1]);
                    // buildGanZhi also stores the year's stem and branch indexes on the item, so
                    // it must run before getStemIndex is read on the next line.
                    siningNianItem.setGanZhi(buildGanZhi(siningNianItem, liunianArray[index1]));
                    siningNianItem.setIndex(index1);
                    siningNianItem.setParentIndex(order);
                    // Month stems depend on the year's stem, while the branch sequence comes from
                    // BaziUtils without using the year, so each year gets its own twelve month
                    // ganzhi.
                    int[] liuyueStemIndex = BaziUtils.getLiuYueStemIndexes(siningNianItem.getStemIndex());
                    int[] liuyueBranchIndex = BaziUtils.getLiuYueBranchIndexes();
                    List<LiuyueItem> liunianItemList = new ArrayList<>();
                    // Each month stores back-references: parentIndex to the period, liunianIndex
                    // to the year and monthIndex to itself; the month adapter hands these back to
                    // the click handler.
                    for (int liunianItemIndex = 0; liunianItemIndex < 12; liunianItemIndex++) {
                        LiuyueItem liunianItem = new LiuyueItem();
                        liunianItem.setIndex(liunianItemIndex);
                        liunianItem.selected = false;
                        liunianItem.setStemIndex(liuyueStemIndex[liunianItemIndex]);
                        liunianItem.setBranchIndex(liuyueBranchIndex[liunianItemIndex]);
                        liunianItem.setParentIndex(order);
                        liunianItem.setLiunianIndex(index1);
                        liunianItem.setGanZhi(buildGanZhiName(liuyueStemIndex[liunianItemIndex],
                                liuyueBranchIndex[liunianItemIndex]));
                        liunianItem.setMonthIndex(liunianItemIndex);
                        liunianItemList.add(liunianItem);
                    }
                    siningNianItem.setMonths(liunianItemList);
                    siningNianItemList.add(siningNianItem);
                }
                detailItem.setYearItems(siningNianItemList);
                detailItem.setYears(liunianYears);
            } else {
                // order maps periods 1 to 8 onto the dayun tables 0 to 7; for index 3, order is 2,
                // which selects dayunTitles[2], yearNumbers[2] and ganzhi 2.
                order = index - 1;
                dayunTitleBinding[index] = dayunTitles[order];
                // A yearNumbers entry that is not numeric throws NumberFormatException here, and
                // the exception leaves bindBazi.
                detailItem.setStartYear(Integer.parseInt(yearNumbers[order]));
                // The period's ganzhi value is split into stem and branch indexes with Lunar's
                // helpers; bindDayun reads these later.
                int dayunGanZhi = new DayunCalculator(lunarDate, gender).getGanZhis()[order];
                detailItem.setStemIndex(Lunar.getTianGanIndex(dayunGanZhi));
                detailItem.setBranchIndex(Lunar.getDiZhiIndex(dayunGanZhi));
                // Row order of the dayun start table gives this period's start age and month.
                int[][] dayunStrValue = BaziUtils.getDayunStartPairs(context, lunarDate, gender);
                detailItem.setStartAge(dayunStrValue[order][0]);
                detailItem.setStartMonth(dayunStrValue[order][1]);
                detailItem.setAgeLabel(dayunAgeLabels[index]);
                // Every dayun period holds ten consecutive years starting at its start year.
                int[] liunianArray = new int[10];
                liunianYears = new ArrayList<>();
                for (int liunianIndex = 0; liunianIndex < liunianArray.length; liunianIndex++) {
                    liunianArray[liunianIndex] = detailItem.getStartYear() + liunianIndex;
                    liunianYears.add(liunianArray[liunianIndex]);
                }
                // When today's year falls inside the period, the period's own index is stored as
                // its selected index.
                for (int index1 = 0; index1 < liunianArray.length; index1++) {
                    if (currentYear == liunianArray[index1]) {
                        detailItem.setSelectedIndex(index);
                    }
                }
                List<LiunianItem> dayunItemList = new ArrayList<>();
                for (int index1 = 0; index1 < liunianArray.length; index1++) {
                    LiunianItem dayunItem = new LiunianItem();
                    dayunItem.selected = false;
                    dayunItem.setYear(liunianArray[index1]);
                    dayunItem.setGanZhi(buildGanZhi(dayunItem, liunianArray[index1]));
                    dayunItem.setIndex(index1);
                    // In both branches parentIndex equals the period's position in dayunList,
                    // because order is 0 when index is 0.
                    dayunItem.setParentIndex(index);
                    int[] liuyueStemIndex = BaziUtils.getLiuYueStemIndexes(dayunItem.getStemIndex());
                    int[] liuyueBranchIndex = BaziUtils.getLiuYueBranchIndexes();
                    List<LiuyueItem> liunianItemList = new ArrayList<>();
                    for (int liunianItemIndex = 0; liunianItemIndex < 12; liunianItemIndex++) {
                        LiuyueItem liunianItem = new LiuyueItem();
                        liunianItem.setIndex(liunianItemIndex);
                        if (liunianItemIndex == 0) {
                            liunianItem.setSelected(true);
                        }
                        liunianItem.setSelected(false);
                        liunianItem.setStemIndex(liuyueStemIndex[liunianItemIndex]);
                        liunianItem.setBranchIndex(liuyueBranchIndex[liunianItemIndex]);
                        liunianItem.setParentIndex(index);
                        liunianItem.setGanZhi(buildGanZhiName(liuyueStemIndex[liunianItemIndex],
                                liuyueBranchIndex[liunianItemIndex]));
                        liunianItem.setMonthIndex(liunianItemIndex);
                        liunianItem.setLiunianIndex(index1);
                        liunianItemList.add(liunianItem);
                    }
                    dayunItem.setMonths(liunianItemList);
                    dayunItemList.add(dayunItem);
                }
                detailItem.setYearItems(dayunItemList);
                detailItem.setYears(liunianYears);
            }
            // order records the list position, and title comes from the xiaoyun string or from
            // dayunTitles.
            detailItem.setOrder(index);
            detailItem.setTitle(dayunTitleBinding[index]);
            dayunList.add(detailItem);
        }

        // Headers for the period row, kept in step with dayunList position by position.
        dayunYearList = new ArrayList<>();

        // 岁运流年
        for (int i = 0; i < 9; i++) {
            DayunYearItem dayunYearItem = new DayunYearItem();
            // The first header shows the xiaoyun age range, rounded up when qidayun[1] is 5 or
            // more: year = 3 with month 6 gives "0-4", and with month 2 gives "0-3"; year = 0 with
            // month 4 or less gives "0-0".
            if (i == 0) {
                if (month >= 5) {
                    // year changes only after xiaoyunYears and dayunAgeLabels were computed from
                    // it, so neither is affected.
                    year = year + 1;
                    dayunYearItem.setAgeRange("0-" + year);
                } else if (year == 0 && month <= 4) {
                    year = 0;
                    dayunYearItem.setAgeRange("0-" + year);
                } else {
                    dayunYearItem.setAgeRange("0-" + year);
                }
            } else {
                // Headers 1 to 8 show the age label and start year of period i, so they read
                // yearNumbers[i - 1], matching order in the period loop.
                dayunYearItem.setAgeLabel(dayunAgeLabels[i]);
                dayunYearItem.setYearLabel(yearNumbers[i - 1]);
            }
            dayunYearList.add(dayunYearItem);
        }
        dayunYearAdapter = new DayunQisuiAdapter(getContext(), dayunYearList);
        dayunRecycler.setAdapter(dayunYearAdapter);

        // The period list is shown in liuNianRecycler, while the header row above goes to
        // dayunRecycler; xiaoyunYears is also passed to DayunAdapter.
        dayunAdapter = new DayunAdapter(context, dayunList, R.layout.bazi_dayunliunian_qiyun_item_layout, xiaoyunYears);
        liuNianRecycler.setAdapter(dayunAdapter);
        // True when today's year lies in startYear to startYear + xiaoyunYears - 1; for a birth in
        // 2020 with year = 3, that is 2020 to 2023.
        boolean useXiaoYun = false;
        for (int index = 0; index < xiaoyunYears; index++) {
            if (currentYear == dayunList.get(0).getStartYear() + index) {
                useXiaoYun = true;
            }
        }
        liuNianYearList = new ArrayList<>();
        if (useXiaoYun) {
            // Rebuilds the xiaoyun years and finds today's offset: with a start of 2020 and today
            // in 2022, selectdIndex is 2.
            liuNianYears = new int[xiaoyunYears];
            int selectdIndex = 0;
            for (int index = 0; index < liuNianYears.length; index++) {
                liuNianYears[index] = startYear + index;
                liuNianYearList.add(liuNianYears[index]);
                if (currentYear == liuNianYears[index]) {
                    selectdIndex = index;
                }
            }
            liuNianGanZhiList = new ArrayList<>();
            liuYueGanZhiList = new ArrayList<>();
            for (LiunianItem liunianItem : dayunList.get(0).getYearItems()) {
                liuNianGanZhiList.add(liunianItem);
            }
            for (LiuyueItem liuyueItem : dayunList.get(0).getYearItems().get(selectdIndex).getMonths()) {
                liuYueGanZhiList.add(liuyueItem);
            }
            // New adapters are created on every bindBazi around the newly created lists, so later
            // in-place refills by the handlers reach them through these lists.
            liuNianGanZhiAdapter = new LiuNianAdapter(context, liuNianGanZhiList, R.layout.bazi_liunian_ganzhi_item_layout);
            liuNianTitleAdapter = new YearAdapter(context, liuNianYearList, R.layout.bazi_liunian_title_item_layout);
            liuYueGanZhiAdapter = new MonthAdapter(context, liuYueGanZhiList, R.layout.bazi_liuyue_ganzhi_item_layout, todayLunar);
            bindDayun(dayunList.get(0));
            bindLiunian(liuNianGanZhiList.get(selectdIndex));
            // The month panel starts at today's lunar month: lunar month 5 picks list index 4 and
            // solar-term index 4.
            bindLiuyue(dayunList.get(0).getYearItems().get(selectdIndex), liuYueGanZhiList.get(yueNongliIndex - 1), yueNongliIndex - 1);
        } else {
            // Outside the xiaoyun years, the shown period is the last dayun period whose start
            // year is not after today's year.
            liuNianYears = new int[10];
            int[] arr = new int[8];
            for (int index = 0; index < arr.length; index++) {
                arr[index] = Integer.parseInt(yearNumbers[index]);
            }
            // find the last dayun period whose start year is not after the current year
            int a = 0;
            int selectData = 0;
            for (int index = 0; index < arr.length; index++) {
                // The scan keeps overwriting, so the last match wins: with starts 1993, 2003,
                // 2013, 2023, 2033 and today in 2025, selectData is 3 and a is 2023.
                if (arr[index] <= currentYear) {
                    selectData = index;
                    a = arr[index];
                }
            }
            int targetIndex = 0;
            for (int index = 0; index < liuNianYears.length; index++) {
                // a stays 0 when no start year is on or before today; the years then begin at
                // arr[0], targetIndex stays 0, and selectData stays 0.
                if (a == 0) {
                    liuNianYears[index] = arr[0] + index;
                } else {
                    liuNianYears[index] = a + index;
                }
                liuNianYearList.add(liuNianYears[index]);
                // targetIndex is today's offset inside the chosen period: with a = 2023 and today
                // in 2025 it is 2.
                if (currentYear == a + index) {
                    targetIndex = index;
                }
            }
            liuNianGanZhiList = new ArrayList<>();
            // selectData + 1 because position 0 of dayunList is the xiaoyun period, so dayun table
            // index 3 is list position 4.
            for (LiunianItem liunianItem : dayunList.get(selectData + 1).getYearItems()) {
                liuNianGanZhiList.add(liunianItem);
            }
            liuYueGanZhiList = new ArrayList<>();
            for (LiuyueItem liuyueItem : dayunList.get(selectData + 1).getYearItems().get(targetIndex).getMonths()) {
                liuYueGanZhiList.add(liuyueItem);
            }
            liuNianGanZhiAdapter = new LiuNianAdapter(context, liuNianGanZhiList, R.layout.bazi_liunian_ganzhi_item_layout);
            liuNianTitleAdapter = new YearAdapter(context, liuNianYearList, R.layout.bazi_liunian_title_item_layout);
            liuYueGanZhiAdapter = new MonthAdapter(context, liuYueGanZhiList, R.layout.bazi_liuyue_ganzhi_item_layout, todayLunar);
            bindDayun(dayunList.get(selectData + 1));
            bindLiunian(liuNianGanZhiList.get(targetIndex));
            // Same month rule as the xiaoyun branch: today's lunar month minus one selects both
            // the month item and the solar term.
            bindLiuyue(dayunList.get(selectData + 1).getYearItems().get(targetIndex), liuYueGanZhiList.get(yueNongliIndex - 1), yueNongliIndex - 1);
        }
        // Adapters are attached only after both branches have built them, and the listeners are
        // set last; each rebuild therefore replaces adapters and handlers together.
        liuNianTitleRecycler.setAdapter(liuNianTitleAdapter);
        liuNianGanZhiRecycler.setAdapter(liuNianGanZhiAdapter);
        liuYueGanZhiRecycler.setAdapter(liuYueGanZhiAdapter);
        dayunAdapter.setListener(new DayunClickListenerHandler());
        liuNianGanZhiAdapter.setListener(new LiuNianClickListenerHandler());
        liuYueGanZhiAdapter.setListener(new LiuYueClickListenerHandler());
    }

    /**
     * Derives the stem and branch indexes from the year with BaziUtils, stores both on the item,
     * and returns the stem name followed by the branch name from the resource arrays.
     */
    private String buildGanZhi(LiunianItem liunianItem, int year) {
        int tianGanIndex = BaziUtils.getStemIndex(year);
        liunianItem.setStemIndex(tianGanIndex);
        int diZhiIndex = BaziUtils.getBranchIndex(year);
        liunianItem.setBranchIndex(diZhiIndex);
        String[] tianGanArray = context.getResources().getStringArray(R.array.oms_mmc_tian_gan);
        String[] diZhiArray = context.getResources().getStringArray(R.array.oms_mmc_di_zhi);
        return tianGanArray[tianGanIndex] + diZhiArray[diZhiIndex];
    }

    /**
     * Same name lookup as buildGanZhi but for indexes already known, with no item to update; used
     * for the month ganzhi.
     */
    private String buildGanZhiName(int tianGanIndex, int diZhiIndex) {
        String resultGanZhi = context.getResources().getStringArray(R.array.oms_mmc_tian_gan)[tianGanIndex];
        resultGanZhi += context.getResources().getStringArray(R.array.oms_mmc_di_zhi)[diZhiIndex];
        return resultGanZhi;
    }

    /**
     * Null or empty input is returned unchanged; each of the ten listed names returns the fixed
     * string in its case, and any other string passes through unchanged.
     */
    private String translateTenGod(String shishen) {
        if (TextUtils.isEmpty(shishen)) {
            return shishen;
        }
        switch (shishen) {
            case "偏财":
                return "";
            case "偏印":
                return "";
            case "食神":
                return "";
            case "伤官":
                return "";
            case "正官":
                return "";
            case "正印":
                return "";
            case "正财":
                return "";
            case "比肩":
                return "";
            case "劫财":
                return "";
            case "七杀":
                return "";
        }
        return shishen;
    }

    /**
     * Fills the year panel. The age is the item's year minus the birth solar year, so 2025 for a
     * 1990 birth shows 35 plus ageSuffix. Stem and branch are shown as spans, the stem's ten-god
     * name is taken relative to the birth day stem, and the branch's hidden stems, stem-branch
     * text and kong wang name come from the lookup tables.
     */
    private void bindLiunian(LiunianItem liunianItem) {
        if (liunianItem == null) {
            return;
        }
        // 流年
        liuNianAgeLabel.setText((liunianItem.getYear() - lunarDate.getSolarYear()) + ageSuffix);
        liuNianYear.setText(liunianItem.getYear() + "");
        int tianGanIndex = liunianItem.getStemIndex();
        int diZhiIndex = liunianItem.getBranchIndex();
        SpannableString tianGanSpan = BaziUtils.getStemSpannable(context, tianGanIndex);
        SpannableString diZhiSpan = BaziUtils.getBranchSpannable(context, diZhiIndex);
        liuNianStemGod.setText(tianGanSpan);
        int dayGanIndex = BaziUtils.getDayGanIndex(lunarDate);
        String tenGodName = ShiShenTable.getShiShenName(context, dayGanIndex, tianGanIndex);
        liuNianStemNaYin.setText(tenGodName);
        // The branch index becomes hidden-stem indexes, which are named relative to the stem of
        // the birth day's cyclical value; the three names are joined, so getHiddenStemNames must
        // return at least three entries.
        int[] hiddenStemIndex = ElementUtils.getElementIndexes(diZhiIndex);
        int gong = Lunar.getTianGanIndex(lunarDate.getCyclicalDay());
        String[] hiddenNames = HiddenStemUtils.getHiddenStemNames(context, gong, hiddenStemIndex);
        dayStemElement.setText(diZhiSpan);
        yearHiddenStems.setText(hiddenNames[0] + hiddenNames[1] + hiddenNames[2]);
        String sex = BaziUtils.getStemBranchText(context, dayGanIndex, diZhiIndex);
        liuNianElementText.setText(sex);
        String tenGodKong = KongWangTable.getKongWangName(context, tianGanIndex, diZhiIndex);
        yearBranchTenGod.setText(tenGodKong);

    }

    /**
     * Fills the month panel. selectedMonthIndex picks the solar-term name and its date, and the
     * month item supplies stem and branch for the same lookups bindLiunian uses.
     */
    private void bindLiuyue(LiunianItem liunianItem, LiuyueItem liuyueItem, int selectedMonthIndex) {
        if (liuyueItem == null) {
            return;
        }
        // 流月
        int year = liunianItem.getYear();
        String solarDateStr;
        // A month index of 12 moves the date lookup into the following year before calling
        // SolarTermLabels.
        if (selectedMonthIndex == 12) {
            year += 1;
        }
        solarDateStr = SolarTermLabels.getSolarTermDate(year, selectedMonthIndex);

        liuYueTitle.setText(SolarTermLabels.getJieName(context, selectedMonthIndex));
        liuYueText.setText(solarDateStr);

        // A null liunianItem is not checked; it is read above for the year, so callers must pass a
        // real year together with the month.
        int tianGanIndex = liuyueItem.getStemIndex();
        int diZhiIndex = liuyueItem.getBranchIndex();
        SpannableString tianGanSpan = BaziUtils.getStemSpannable(context, tianGanIndex);
        SpannableString diZhiSpan = BaziUtils.getBranchSpannable(context, diZhiIndex);
        liuYueAgeText.setText(tianGanSpan);
        int dayGanIndex = BaziUtils.getDayGanIndex(lunarDate);
        String tenGodName = ShiShenTable.getShiShenName(context, dayGanIndex, tianGanIndex);
        liuYueStemGod.setText(tenGodName);

        taiYuan.setText(diZhiSpan);
        int[] hiddenStemIndex = ElementUtils.getElementIndexes(diZhiIndex);
        int gong = Lunar.getTianGanIndex(lunarDate.getCyclicalDay());
        String[] hiddenNames = HiddenStemUtils.getHiddenStemNames(context, gong, hiddenStemIndex);
        riKong.setText(hiddenNames[0] + hiddenNames[1] + hiddenNames[2]);
        String sex = BaziUtils.getStemBranchText(context, dayGanIndex, diZhiIndex);
        liuYueElementText.setText(sex);
        String tenGodKong = KongWangTable.getKongWangName(context, tianGanIndex, diZhiIndex);
        liuYueBranchElement.setText(tenGodKong);
    }

    /**
     * Fills the period panel with the stored age label, start year and the stem and branch set in
     * bindBazi, using the same ten-god, hidden-stem, stem-branch and kong wang lookups as the year
     * and month panels.
     */
    private void bindDayun(DayunItem dayunItem) {
        if (dayunItem == null) {
            return;
        }
        // 大运
        dayunAgeLabel.setText(dayunItem.getAgeLabel());
        dayunYear.setText(dayunItem.getStartYear() + "");
        int tianGanIndex = dayunItem.getStemIndex();
        int diZhiIndex = dayunItem.getBranchIndex();
        SpannableString tianGanSpan = BaziUtils.getStemSpannable(context, tianGanIndex);
        SpannableString diZhiSpan = BaziUtils.getBranchSpannable(context, diZhiIndex);
        dayunStemElement.setText(tianGanSpan);
        int dayGanIndex = BaziUtils.getDayGanIndex(lunarDate);
        String tenGodName = ShiShenTable.getShiShenName(context, dayGanIndex, tianGanIndex);
        liuYueStemElement.setText(tenGodName);
        dayunHiddenStems.setText(diZhiSpan);
        // Hidden stems are named relative to the stem of the birth day's cyclical value, matching
        // the other two panels.
        int gong = Lunar.getTianGanIndex(lunarDate.getCyclicalDay());
        int[] hiddenStemIndex = ElementUtils.getElementIndexes(diZhiIndex);
        String[] hiddenNames = HiddenStemUtils.getHiddenStemNames(context, gong, hiddenStemIndex);
        dayunNaYin.setText(hiddenNames[0] + hiddenNames[1] + hiddenNames[2]);
        String sex = BaziUtils.getStemBranchText(context, dayGanIndex, diZhiIndex);
        dayunElementText.setText(sex);
        String tenGodKong = KongWangTable.getKongWangName(context, tianGanIndex, diZhiIndex);
        monthBranchTenGod.setText(tenGodKong);
    }

    /**
     * Stores the host context, which onCreate, called after onAttach, replaces with the
     * application context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on every resource lookup, adapter and grid manager uses the application
        // context.
        context = getContext().getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        String pid = AppPreferences.getDefaultPersonId(context);
        // personMap must be set before lazyLoad, because bindBazi reads it with no null check.
        personMap = UserManager.getPerson(context, pid);
        // Registers this fragment as a user listener, which is how onUserChanged gets called
        // later.
        PersonUtils.addUserListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
