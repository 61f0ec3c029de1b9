/*
 * Shows monthly fortune text for the current person across three lunar years (previous, current,
 * next) using year radio buttons and twelve month buttons. A year or month change recomputes
 * currentLunar and yearOffset (-1, 0 or 1), then calls refreshMonth, which sets the whole-year
 * unlock button and, through requestYunCheng, updates the lock overlay and fetches chart data from
 * BaziApi whose reply fills the text views for the selected month. A month unlocks through
 * purchase entitlements from getAnalyzer, the example-person flag, or a rewarded-ad unlock kept in
 * unlockedMonths. For the example person, scrolling far enough can show a tip dialog, capped by a
 * stored count.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import com.google.android.gms.ads.rewarded.RewardItem;
import bazi.BaziApi;
import app.bazi.binding.MonthFortuneFragmentBinding;
import callback.StringCallback;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.dialog.LishiTipDialog;
import oms.mmc.app.eightcharacters.entity.PaiPanBean;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.LunarMonthUtil;
import oms.mmc.app.eightcharacters.tools.PaiPanUtils;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import app.util.DensityUtils;
import oms.mmc.app.eightcharacters.view.MultiLineRadioGroup;
import oms.mmc.gmad.utils.GMLog;
import oms.mmc.gmad.video.GoogleInterstitialVideoLifeCallback;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import org.json.JSONObject;
import id.AbstractPayHelper;
import app.provider.OnlineParams;
import app.purchase.PurchaseEntitlements;
import net.elrarix.CallResult;
import util.FragmentUtils;

public class YunChengMonthFragment extends BaZiBaseFragment<MonthFortuneFragmentBinding> {

    private Button unlockButton;
    private RadioGroup monthRadioGroup;
    /**
     * The three lunar year numbers double as view ids of the year radio buttons, so the year
     * group's checkedId is compared straight against them.
     */
    private int nextYear;
    private int currentYear;
    private int prevYear;
    /**
     * Offset of the selected year from today's lunar year; it feeds entitlement queries and the
     * unlock keys.
     */
    private int yearOffset = 0;
    /**
     * Date whose lunar year and month drive the fetched data; replaced on each year or month
     * change.
     */
    private Lunar currentLunar;
    private Lunar todayLunar;
    private Lunar nextYearStart;
    private Lunar prevYearStart;
    private Context attachedContext;
    /**
     * Filled in order previous, current, next, which is also the order the year buttons are added.
     */
    List<Integer> yearList = Collections.synchronizedList(new ArrayList<>());
    private View rootView;
    private PersonMap person;

    private MultiLineRadioGroup monthGroup;
    /**
     * Index i holds the button for month i + 1; getSelectedMonth and setMonthsChecked both rely on
     * this mapping.
     */
    private int[] monthIds = {R.id.radio_liuyue_1, R.id.radio_liuyue_2, R.id.radio_liuyue_3, R.id.radio_liuyue_4,
            R.id.radio_liuyue_5, R.id.radio_liuyue_6, R.id.radio_liuyue_7, R.id.radio_liuyue_8,
            R.id.radio_liuyue_9, R.id.radio_liuyue_10, R.id.radio_liuyue_11, R.id.radio_liuyue_12};

    private GoogleInterstitialVideoLifeCallback interstitialAd;
    /**
     * Kept in memory only, keyed "yearOffset_month", e.g. "1_3" for month 3 of the next year, so
     * ad unlocks are lost when the fragment is recreated.
     */
    private final Map<String, Boolean> unlockedMonths = new HashMap<>();
    private TextView zhangBeiText;
    private TextView ganQingText;
    private TextView caiYunText;
    private TextView ziNvText;
    private TextView summaryText;
    private SharedPreferences preferences;
    /**
     * Limits the tip dialog to one showing per fragment instance, on top of the stored cap.
     */
    private boolean hasShownShiliDialog;

    public boolean isLocked() {
        return isLocked;
    }

    private boolean isLocked = false;


    @Override
    protected MonthFortuneFragmentBinding createViewBinding() {
        return MonthFortuneFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Order matters: initYears sets the years and currentLunar that initViews reads,
        // addYearButtons needs monthRadioGroup from initViews, and refreshMonth needs both.
        rootView = viewBinding.getRoot();
        initYears();
        initViews();
        initInterstitialAd();
        addYearButtons();
        refreshMonth(currentLunar);

        //埋點
        MobclickAgent.onEvent(getActivity(), "tab_yunchengfazhang_meiyue_click", "");
    }

    private void initViews() {
        unlockButton = ((MonthFortuneFragmentBinding) viewBinding).hunlianPayButton;
        monthRadioGroup = ((MonthFortuneFragmentBinding) viewBinding).yearRadioGroup;
        monthGroup = ((MonthFortuneFragmentBinding) viewBinding).multiLineRadioGroup;

        // 設置月按鈕狀態
        int monthsOfYear = LunarMonthUtil.getMonthOfYear(currentLunar);
        // Disables months before the current month and enables the rest. With monthsOfYear 5,
        // months 1 to 4 are disabled and 5 to 12 enabled; the inner loop repeats the same enabling
        // on each outer pass. With monthsOfYear 1 the outer loop does not run, so no button is
        // changed.
        for (int i = 1; i < monthsOfYear; i++) {
            monthGroup.setButtonEnabled(getActivity(), monthIds[i - 1], false);
            for (int j = monthsOfYear; j < 13; j++) {
                monthGroup.setButtonEnabled(getActivity(), monthIds[j - 1], true);
            }
        }

        monthRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For the current year, months before today's month are disabled (while the date's
                // year is not nextYear) and from today's month onward enabled.
                if (currentYear == checkedId) {
                    currentLunar = todayLunar;
                    int moy = LunarMonthUtil.getMonthOfYear(currentLunar);
                    for (int i = 1; i < moy; i++) {
                        if (currentLunar.getLunarYear() != nextYear) {
                            monthGroup.setButtonEnabled(getActivity(), monthIds[i - 1], false);
                        }
                    }
                    setMonthsChecked(moy, true);
                }
                // Previous year: all twelve months are disabled, since setMonthsChecked(1, false)
                // covers months 1 to 12.
                if (prevYear == checkedId) {
                    currentLunar = prevYearStart;
                    setMonthsChecked(1, false);
                }
                // Next year: all twelve months are enabled.
                if (nextYear == checkedId) {
                    currentLunar = nextYearStart;
                    setMonthsChecked(1, true);
                }

                int mon = LunarMonthUtil.getMonthOfYear(currentLunar);
                // Month values above 12 map to the button for the value minus 12, e.g. 14 picks
                // monthIds[1].
                monthGroup.setCheckWithoutNotif(mon > 12 ? monthIds[mon - 13] : monthIds[mon - 1]);
                // refreshMonth reads yearOffset, so the offset must be updated before it.
                updateYearOffset();
                refreshMonth(currentLunar);
            }
        });

        unlockButton.setOnClickListener(v -> onAllPayClick(v));
        monthGroup.setOnCheckedChangeListener((group, checkedId) -> onMonthChecked(group, checkedId));

        summaryText = ((MonthFortuneFragmentBinding) viewBinding).tvZongti;
        ganQingText = ((MonthFortuneFragmentBinding) viewBinding).tvGanqing;
        caiYunText = ((MonthFortuneFragmentBinding) viewBinding).tvCaiyun;
        zhangBeiText = ((MonthFortuneFragmentBinding) viewBinding).tvZhangbei;
        ziNvText = ((MonthFortuneFragmentBinding) viewBinding).tvJianshuZinv;

        ((MonthFortuneFragmentBinding) viewBinding).llLockShadow.setOnClickListener(v -> onPayClick(v));

        // The fragment itself receives scroll events, and only for the example person.
        if (PersonUtils.isExamplePerson(getActivity())) {
            ((MonthFortuneFragmentBinding) viewBinding).scrollView.setOnScrollChangeListener(this);
        }

    }

    // 内容高度，首次滚动时测量
    private int threshold = -1;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The content height is measured on the first scroll event rather than at setup. With a
        // child 2500 px tall, the dialog becomes possible once scrollY passes 1000.
        if (threshold == -1) {
            threshold = v.getChildAt(0).getMeasuredHeight();
        }
        if (scrollY > (double) threshold / 2.5 && !hasShownShiliDialog) {
            if (PersonUtils.isExamplePerson(getActivity())) {
                // 检查全局是否存在自定义用户
                int userCount = UserManager.getPersons(getContext()).size();
                // More than one stored person means a custom user exists besides the example, so
                // no dialog is shown.
                if (userCount > 1) {
                    return;
                }
                // 读取已显示次数
                int showTimes = preferences.getInt("shili_dialog_show_times", 0);
                if (showTimes >= 2) {
                    return;
                }
                // 弹窗逻辑
                LishiTipDialog tipDialog = new LishiTipDialog(getActivity());
                tipDialog.show();
                // 写入已显示次数
                preferences.edit().putInt("shili_dialog_show_times", showTimes + 1).apply();
                hasShownShiliDialog = true;
            }
        }
    }


    private void onAllPayClick(View view) {
        //整年的按鈕
        AbstractPayHelper externalPayHelper = presenter;
        // With no presenter, neither the purchase nor the analytics event happens.
        if (externalPayHelper != null) {
            externalPayHelper.purchaseAllMonthsFortune(person, currentLunar);
            // 埋點
            MobclickAgent.onEvent(attachedContext, "tab_yunchengfazhang_meiyue_allpay_click", "");
        }
    }

    private void onMonthChecked(MultiLineRadioGroup group, int checkedId) {
        int selectedMonth = getSelectedMonth(); // 获取新选中的月份
        // Converts the current lunar year, the newly selected month and the current day to solar
        // and back, so a date on day 15 of month 3 becomes day 15 of month 7 when month 7 is
        // picked.
        currentLunar = LunarConverter.solarToLunar(LunarConverter.lunarToSolar(currentLunar.getLunarYear(), selectedMonth, currentLunar.getLunarDay()));
        refreshMonth(currentLunar);
    }

    //鎖的UI 邏輯在updateAdVisibility()
    private void refreshMonth(Lunar currentLunar) {
        if (getActivity() == null) {
            return;
        }
        // The person is reloaded on each refresh; requestYunCheng and updateAdVisibility read this
        // field, so it must be set before them.
        person = PersonUtils.getCurrentPerson(getActivity());
        PurchaseEntitlements analyzer = getAnalyzer();
        boolean isExample = person.getBoolean("key_person_is_example");

        // 请求云程数据
        requestYunCheng(currentLunar.getLunarYear());

        int selectedMonth;

        // The whole-year button stays visible only when the offset is 0 or 1, the analyzer reports
        // no bought months in that year, and the person is not the example. The loop repeats the
        // same query up to twelve times, so its result equals one call; any other offset leaves
        // both flags false.
        boolean hasPreviousYearMonths = false;
        boolean hasCurrentOrNextYearMonths = false;

        // 根据 yearOffset 处理
        switch (yearOffset) {
            case -1: // 上一年
                hasPreviousYearMonths = true;
                break;

            case 0: // 当前年
            case 1: // 下一年
                for (selectedMonth = 1; selectedMonth < 13; selectedMonth++) {
                    if (analyzer.hasMonthsInYear(yearOffset)) {
                        hasCurrentOrNextYearMonths = true;
                        break; // 如果找到了，直接跳出循环
                    }
                }
                break;
        }
        unlockButton.setVisibility(hasPreviousYearMonths || hasCurrentOrNextYearMonths || isExample ? View.GONE : View.VISIBLE);

    }

    /**
     * Returns a month from 1 to 12; if no button is checked or the id is not in monthIds, it falls
     * back to 1.
     */
    private int getSelectedMonth() {
        int checkedId = monthGroup.getCheckedRadioButtonId();
        for (int i = 0; i < monthIds.length; i++) {
            if (checkedId == monthIds[i]) {
                return i + 1; // 返回对应的月份
            }
        }
        return 1; // 默认返回 1 月
    }

    // 请求排盘数据并更新月运文字
    private void requestYunCheng(int currentYear) {
        // The overlay is updated before the request so it matches the selection right away,
        // without waiting for the reply.
        updateAdVisibility();

        // Sends name, birth time as "yyyyMMddHH", "male" or "female", and the lunar year as a
        // string.
        BaziApi.getPaipan(person.getName(), formatDateTime(person.getDateTime()), getGenderString(person), currentYear + "", "", new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> response) {
                // The reply can arrive after the fragment has detached.
                if (getActivity() == null) {
                    return;
                }
                PaiPanBean bean = PaiPanUtils.parsePaiPan(response);
                if (bean == null) {
                    return;
                }
                // The count grows on every parsed reply, cached ones included, since
                // onCacheSuccess also calls onSuccess.
                AppPreferences.incrementWatchTimes(getActivity());

                // The four detail texts each take the first string of their list for index
                // getSelectedMonth() - 1, read when the reply arrives, so they follow the
                // selection at that moment; the index must be below the list size.
                if (bean.getLiu_yue_yun_cheng().get(0).getYun_cheng() != null && bean.getLiu_yue_yun_cheng().get(0).getYun_cheng().size() > 0) {
                    if (bean.getLiu_yue_yun_cheng().get(0).getYun_cheng().size() > getSelectedMonth() - 1 ) {

                        if (caiYunText != null) {
                            caiYunText.setText(bean.getLiu_yue_yun_cheng().get(0).getYun_cheng().get(getSelectedMonth() - 1).getCai_yun_fen_xi().get(0));
                        }

                        if (ganQingText != null) {
                            ganQingText.setText(bean.getLiu_yue_yun_cheng().get(0).getYun_cheng().get(getSelectedMonth() - 1).getGan_qing_hun_yin_qing_kuang().get(0));
                        }

                        if (zhangBeiText != null) {
                            zhangBeiText.setText(bean.getLiu_yue_yun_cheng().get(0).getYun_cheng().get(getSelectedMonth() - 1).getZhang_bei_shang_si_guan_xi().get(0));
                        }

                        if (ziNvText != null) {
                            ziNvText.setText(bean.getLiu_yue_yun_cheng().get(0).getYun_cheng().get(getSelectedMonth() - 1).getZi_nv_xia_shu_guan_xi().get(0));
                        }
                    }
                }

                //整月的
                if (bean.getLiu_yue_yun_cheng() != null&&bean.getLiu_yue_yun_cheng().size()>0) {
                    PaiPanBean.LiuYueYunChengBean liuYueYunChengBean = bean.getLiu_yue_yun_cheng().get(0);
                    if (liuYueYunChengBean != null) {
                        List<PaiPanBean.LiuYueYunChengBean.YunChengBeanX> yunChengList = liuYueYunChengBean.getYun_cheng();
                        if (yunChengList != null && yunChengList.size() > 0) {
                            if (getSelectedMonth() - 1 < yunChengList.size()) {
                                PaiPanBean.LiuYueYunChengBean.YunChengBeanX yunChengBean = yunChengList.get(getSelectedMonth() - 1);
                                if (yunChengBean != null && yunChengBean.getZhong_ti_yun_cheng() != null && yunChengBean.getZhong_ti_yun_cheng().size() > 0 ) {
                                    String summaryContent = yunChengBean.getZhong_ti_yun_cheng().get(0);
                                    if (!TextUtils.isEmpty(summaryContent) && summaryText != null) {
                                        summaryText.setText(summaryContent);
                                    }
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(CallResult<String> response) {
                super.onError(response);
            }

            @Override
            public void onCacheSuccess(CallResult<String> response) {
                super.onCacheSuccess(response);
                // A cached reply is handled like a fresh one, so the texts may be set twice: first
                // from cache, then from the network.
                onSuccess(response);
            }
        });
    }

    private void initYears() {
        // 获取当前年份
        nextYear = Lunar.getInstance().getLunarYear() + 1;
        // currentLunar and todayLunar come from separate getInstance calls, so later reassigning
        // currentLunar leaves todayLunar unchanged.
        currentYear = Lunar.getInstance().getLunarYear();
        prevYear = Lunar.getInstance().getLunarYear() - 1;

        // 设置初始的 currentLunar 和 todayLunar
        currentLunar = Lunar.getInstance();
        todayLunar = Lunar.getInstance();

        // 计算下一年和上一年的起始日期
        nextYearStart = LunarConverter.solarToLunar(LunarConverter.lunarToSolar(nextYear, 1, 1));
        prevYearStart = LunarConverter.solarToLunar(LunarConverter.lunarToSolar(prevYear, 1, 1));

        // 初始化年份列表
        yearList.clear();
        yearList.add(prevYear);
        yearList.add(currentYear);
        yearList.add(nextYear);

        // 初始化时计算年份偏移量
        updateYearOffset();
    }

    /**
     * Only the lunar year is compared, so any date in the previous year yields -1; a year matching
     * neither neighbour yields 0.
     */
    private void updateYearOffset() {
        // 计算年份偏移量
        yearOffset = 0;
        if (currentLunar.getLunarYear() == prevYearStart.getLunarYear()) {
            yearOffset = -1;
        }
        if (currentLunar.getLunarYear() == nextYearStart.getLunarYear()) {
            yearOffset = 1;
        }
    }

    private void addYearButtons() {
        if (yearList.size() == 0) return;
        for (int year = 0; year < yearList.size(); year++) {
            RadioButton yearButton = new RadioButton(getActivity());
            // The id is the year itself, which the year group's change listener depends on.
            yearButton.setId(yearList.get(year));
            yearButton.setText(String.format(getString(R.string.year_tip), yearList.get(year).toString()));
            yearButton.setButtonDrawable(null);
            int itemPadding = DensityUtils.dp2px(attachedContext, 50);
            yearButton.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            yearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            yearButton.setTextColor(ContextCompat.getColor(attachedContext, R.color.bazi_liuyue_yuncheng_radiobtn_color_sel));

            // The current year starts checked with the centre background; the previous and next
            // years get the left and right backgrounds.
            if (yearList.get(year) == currentYear) {
                yearButton.setChecked(true);
                yearButton.setBackground(ContextCompat.getDrawable(attachedContext, R.drawable.bazi_yuncheng_radio_center));
            }
            if (yearList.get(year) == prevYear) {
                yearButton.setBackground(ContextCompat.getDrawable(attachedContext, R.drawable.bazi_yuncheng_radio_bg));
            }
            if (yearList.get(year) == nextYear) {
                yearButton.setBackground(ContextCompat.getDrawable(attachedContext, R.drawable.bazi_yuncheng_radio_bg_right));
            }
            monthRadioGroup.addView(yearButton);
        }
    }

    /**
     * Applies the state to months start through 12; start 1 covers all twelve.
     */
    private void setMonthsChecked(int start, boolean check) {
        // 从 startMonth 开始设置月份按钮的状态
        for (int i = start; i < 13; i++) {
            monthGroup.setButtonEnabled(getActivity(), monthIds[i - 1], check);
        }
    }

    private String formatDateTime(long showTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(showTime);
        // Formats in the device's default time zone as ten digits, year through hour.
        return DateFormat.format("yyyyMMddHH", calendar).toString();
    }


    //月运付费按钮
    public void onBuyMonthClick() {
        int selectedMonth = getSelectedMonth(); // 获取当前用户选择的月份
        Lunar todayLunar = Lunar.getInstance(); // 获取今天的日期
        int todayMonth = LunarMonthUtil.getMonthOfYear(todayLunar); // 获取今天的月份
        int todayYear = todayLunar.getLunarYear(); // 获取今天的年份

        // 获取用户当前选择的年份
        int selectedYear = currentLunar.getLunarYear();

        // 判断逻辑
        if (selectedMonth >= todayMonth && todayYear == selectedYear || selectedYear == nextYear) {
            AbstractPayHelper externalPayHelper = presenter;
            if (externalPayHelper != null) {
                // 获取选中的月份和农历日期
                externalPayHelper.purchaseMonthlyFortune(selectedMonth, person, currentLunar);
                // The event id embeds the month, e.g. month 3 gives
                // "tab_yunchengfazhang_meiyue_3pay_click".
                MobclickAgent.onEvent(attachedContext, "tab_yunchengfazhang_meiyue_" + selectedMonth + "pay_click", selectedMonth + "");
            }
        } else {
            Toast.makeText(getActivity(), "不能購買過去的月份", Toast.LENGTH_SHORT).show();
        }
    }

    //~ 统一刷新解锁状态
    private void updateAdVisibility() {
        //~ 是否是示例人物
        boolean isExample = person.getBoolean("key_person_is_example");
        //~ 支付分析
        PurchaseEntitlements analyzer = getAnalyzer();
        //~ 当前选择年月
        int selectedMonth = getSelectedMonth();
        // Same key format as onRewardGranted, so an ad unlock matches the year offset and month
        // shown.
        String unlockKey = yearOffset + "_" + selectedMonth;
        //~ 是否已经真正购买（年或月）
        boolean hasPurchased = analyzer.hasMonth(yearOffset, selectedMonth);

        //~ ① 已购买或示例人物 → 全解锁
        isLocked=true;
        if (hasPurchased || isExample) {
            ((MonthFortuneFragmentBinding) viewBinding).llLockShadow.setVisibility(View.GONE);
            ((MonthFortuneFragmentBinding) viewBinding).llTotalFortune.setVisibility(View.VISIBLE);
            ((MonthFortuneFragmentBinding) viewBinding).llOtherFortune.setVisibility(View.VISIBLE);
            isLocked = false;
        } else {
            isLocked=true;
            //~ ② 视频解锁控制
            //~ 默认可以观看
            boolean showUnlockVideoAd = true;
            // The fallback JSON has showUnlockVideoAd false, and optBoolean yields false when the
            // key is missing; only a parse failure keeps the initial true.
            String paramsStr = OnlineParams.getInstance().getParam(
                    "index_ad_config",
                    "{\"location\":\"top\",\"type\":\"fullScreenAd\",\"showLauncherAd\":false,\"showSaveArchiveAd\":false,\"showEnterAdView\":false,\"showUnlockVideoAd\":false}"
            );
            try {
                JSONObject jsonObject = new JSONObject(paramsStr);
                showUnlockVideoAd = jsonObject.optBoolean("showUnlockVideoAd");

            } catch (Exception ignored) {}
            //~ 是否已经观看广告解锁
            Boolean adUnlocked = unlockedMonths.get(unlockKey);
            // The lock overlay stays visible on this path either way; the total-fortune section is
            // hidden only when video unlocking is on and this month is not ad-unlocked.
            if (showUnlockVideoAd && (adUnlocked == null || !adUnlocked)) {
                ((MonthFortuneFragmentBinding) viewBinding).llLockShadow.setVisibility(View.VISIBLE);
                ((MonthFortuneFragmentBinding) viewBinding).llTotalFortune.setVisibility(View.GONE);
            } else {
                ((MonthFortuneFragmentBinding) viewBinding).llLockShadow.setVisibility(View.VISIBLE);
                ((MonthFortuneFragmentBinding) viewBinding).llTotalFortune.setVisibility(View.VISIBLE);
            }

            ((MonthFortuneFragmentBinding) viewBinding).llOtherFortune.setVisibility(View.GONE);
        }

        YunChengDevelopFragment fragment = getPayFragment();
        if (fragment != null) {
            // The pay page's floating button shows while the selected month stays locked.
            fragment.setFabVisible(isLocked);
        }
    }


    private void onPayClick(View view) {
        // Tapping the lock overlay starts a single-month purchase for the selected month.
        onBuyMonthClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for analytics events and for the resources used when building the year buttons.
        attachedContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so onScrollChange can read and update the tip-dialog count.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

    }

    @Override
    public void onDataReady() {
    }

    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onDataError(String errorMessage) {
        super.onDataError(errorMessage);
        // rootView is set in initView, so refreshes before the view exists are skipped.
        if (rootView != null) {
            refreshMonth(currentLunar);
        }
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        if (rootView != null) {
            refreshMonth(currentLunar);
        }
    }

    private void initInterstitialAd() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            interstitialAd = new GoogleInterstitialVideoLifeCallback(
                    activity, ""
            );
            interstitialAd.setDebug(GMLog.isDebug);
            // Earned rewards go to onRewardGranted.
            interstitialAd.setGetRewardCallback(this::onRewardGranted);
        }

    }


    /**
     * Records the unlock for the year offset and month selected when the reward arrives, then
     * refreshes the overlay; it returns null as the callback's Unit result.
     */
    private Unit onRewardGranted(RewardItem adResult) {
        // 获取当前选择的年份偏移和月份
        String unlockKey = yearOffset + "_" + getSelectedMonth();
        // 更新解锁状态
        unlockedMonths.put(unlockKey, true);
        // 更新广告可见性
        updateAdVisibility();
        return null;
    }

    // 查找付费页 fragment
    private YunChengDevelopFragment getPayFragment() {
        // May return null when the pay page is not in the activity's fragment manager; the caller
        // checks for this.
        return FragmentUtils.findFragment(_mActivity.getSupportFragmentManager(), YunChengDevelopFragment.class);
    }

    private String getGenderString(PersonMap person) {
        // Gender 1 maps to "male"; any other value maps to "female".
        return person.getGender() == 1 ? "male" : "female";
    }

}
