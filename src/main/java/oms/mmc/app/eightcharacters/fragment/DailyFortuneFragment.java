/*
 * Fetches and shows one person's daily fortune: today's score, emotion, wealth and career bars,
 * lucky hints and a seven-day chart whose tabs can sit behind an ad-unlock overlay. onFirstVisible
 * starts the fetch, the bar animations and the reward-ad setup. The response callback stores the
 * scores and week lists in fields, then re-checks the first subject tab so onCheckedChanged
 * redraws the chart from those lists. Each bar climbs one step per handler message toward its
 * score field. Switching person rebuilds the BaZiChartBuilder table, resets the bars and fetches
 * again.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.bazi.binding.DailyFortuneFragmentBinding;
import app.provider.OnlineParams;
import app.ui.YunshiChartView;
import bazi.BaziApi;
import callback.StringCallback;
import com.google.gson.Gson;
import com.privira.common.ui.dialog.AddArchiveWatchAdTipDialog;
import com.umeng.analytics.MobclickAgent;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import net.elrarix.CallResult;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.dialog.LishiTipDialog;
import oms.mmc.app.eightcharacters.entity.bean.YunChengDetailBean;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.AesDecrypter;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.GanZhiPairTable;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.ShareHelper;
import oms.mmc.app.eightcharacters.view.HorizontalProgressBarWithNumber;
import oms.mmc.app.eightcharacters.view.RoundProgressBarWidthNumber;
import oms.mmc.gmad.utils.GMLog;
import oms.mmc.gmad.video.GoogleInterstitialVideoLifeCallback;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.DisplayUtil;
import oms.mmc.util.DebugFlags;
import oms.mmc.util.TimeUtils;
import oms.mmc.widget.graphics.SimpleAnimView;

import org.json.JSONException;
import org.json.JSONObject;

import draw.ChartDrawManager;

/**
 * 每日运程Fragment
 */
public class DailyFortuneFragment extends BaZiBaseFragment<DailyFortuneFragmentBinding> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Turns a person's birth time and the current moment into the GanZhiPairTable; it gets the
     * person in onCreate and again in onUserChanged.
     */
    BaZiChartBuilder chartBuilder;
    PersonMap person;
    GanZhiPairTable chart;
    GanZhiPairTable.PairSlot chartState;
    SimpleAnimView animView;
    RadioGroup subjectGroup;

    TextView caiWeiText;
    TextView taoHuaText;
    TextView colorText;
    TextView numText;

    private RoundProgressBarWidthNumber roundTodayBar;
    private HorizontalProgressBarWithNumber wealthBar, emotionBar, careerBar;
    /**
     * Targets for the four bar animations; these starting values are used until a fortune response
     * overwrites them, so an animation that runs first climbs toward them.
     */
    private int todayScore = 80, emotionScore = 60, wealthScore = 40, careerScore = 90;
    private int todayProgress = 0, emotionProgress = 0, wealthProgress = 0, careerProgress = 0;
    /**
     * One message code per bar; each tick re-posts its own code, so the four animations run
     * independently on the same handler.
     */
    private static final int MESSAGE_TICK_TODAY = 272;
    private static final int MESSAGE_TICK_WEALTH = 275;
    private static final int MESSAGE_TICK_EMOTION = 274;
    private static final int MESSAGE_TICK_CAREER = 276;
    private View rootView;
    private boolean isVipUser;
    private Button shareButton;
    private NestedScrollView scrollView;
    /**
     * -1 means not yet measured; the first scroll event stores the scroll content's measured
     * height here and later events reuse it.
     */
    private int scrollHeight = -1;
    private SharedPreferences preferences;
    /**
     * Limits the example-person tip dialog to one showing per fragment instance, in addition to
     * the two-showing cap kept in preferences.
     */
    private boolean shiliDialogShown;

    TextView commentaryText;
    private PersonMap currentUser;
    private GoogleInterstitialVideoLifeCallback rewardCallback;

    /**
     * Seven-day score series from the response's week section, one per chart tab; while still
     * empty they give toScoreLevels nothing to read, so the chart gets all-zero levels.
     */
    private List<Integer> careerScores = new ArrayList<>();
    private List<Integer> emotionScores = new ArrayList<>();
    private List<Integer> dailyScores = new ArrayList<>();
    private List<Integer> wealthScores = new ArrayList<>();
    /**
     * Tabs unlocked by a rewarded ad, keyed by the string form of the RadioButton id; held only in
     * memory, so unlocks last for this fragment instance.
     */
    private final Map<String, Boolean> adUnlockedMap = new HashMap<>();

    /**
     * 消息对象，用于进度条逐步增加动画
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each code runs one animation step; returning true marks every message as handled,
            // including codes with no case.
            int id = msg.what;
            switch (id) {
                case MESSAGE_TICK_CAREER:
                    animateCareerBar();
                    break;

                case MESSAGE_TICK_EMOTION:
                    animateEmotionBar();
                    break;

                case MESSAGE_TICK_WEALTH:
                    animateWealthBar();
                    break;

                case MESSAGE_TICK_TODAY:
                    animateTodayBar();
                    break;
            }

            return true;
        }
    });

    /**
     * Queues the first tick of each bar; from there each step re-posts itself every 20 ms until
     * its bar reaches its score.
     */
    private void startAnimations() {
        messageHandler.sendEmptyMessage(MESSAGE_TICK_TODAY);
        messageHandler.sendEmptyMessage(273);
        messageHandler.sendEmptyMessage(MESSAGE_TICK_EMOTION);
        messageHandler.sendEmptyMessage(MESSAGE_TICK_WEALTH);
        messageHandler.sendEmptyMessage(MESSAGE_TICK_CAREER);
    }

    /**
     * Needs an attached activity; without one rewardCallback stays unset.
     */
    private void initRewardCallback() {
        if (getActivity() == null) {
            return;
        }

        // 初始化激励视频广告
        rewardCallback = new GoogleInterstitialVideoLifeCallback(getActivity(), "");
        rewardCallback.setDebug(GMLog.isDebug);
        // An earned reward unlocks whichever tab is checked at that moment, through
        // onRewardEarned.
        rewardCallback.setGetRewardCallback(this::onRewardEarned);
    }

    /**
     * Fetches the fortune for the current person; on success it fills the texts, bars and week
     * series, then triggers a chart redraw.
     */
    private void loadDailyFortune() {
        PersonMap currentPerson = PersonUtils.getCurrentPerson(getActivity());
        this.currentUser = currentPerson;
        // Gender 1 maps to "male"; any other value is sent as "female".
        String sex = currentPerson.getGender() == 1 ? "male" : "female";
        currentUser.getName();
        long dateTime = currentUser.getDateTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        // Birth time is sent to the hour, e.g. 14:30 on 5 March 1990 becomes "1990030514".
        String datetime = DateFormat.format("yyyyMMddHH", calendar).toString();
        BaziApi.getYunshi(PersonUtils.getCurrentPerson(getContext()).getName(), datetime, sex, new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> s) {
                if (s == null) {
                    return;
                }

                try {
                    if (s.getData() == null) {
                        return;
                    }

                    Gson gson = new Gson();
                    String responseJson = s.getData();
                    YunChengDetailBean bean = null;

                    try {
                        // The body's data field holds an encrypted string that is decrypted and
                        // then mapped onto YunChengDetailBean; a missing field or malformed JSON
                        // leaves bean null and ends the callback.
                        JSONObject body = new JSONObject(responseJson);
                        String data = body.getString("data");
                        responseJson = AesDecrypter.decryptAes(data, "", "");
                        bean = gson.fromJson(responseJson, YunChengDetailBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (bean == null) {
                        return;
                    }

                    YunChengDetailBean.TodayBean todayBean = bean.getToday();

                    // From here on, a missing today or week section throws and is caught below,
                    // leaving the views only partly filled.
                    commentaryText.setText(bean.getToday().getCommentary());
                    todayScore = todayBean.getScore_today();
                    emotionScore = todayBean.getScore_emotion();
                    wealthScore = todayBean.getScore_wealth();
                    careerScore = todayBean.getScore_career();

                    //初始化分数条
                    wealthBar.setProgress(wealthScore);
                    emotionBar.setProgress(emotionScore);
                    careerBar.setProgress(careerScore);
                    caiWeiText.setText(todayBean.getCai_wei());
                    taoHuaText.setText(todayBean.getTao_hua_wei());
                    colorText.setText(todayBean.getColor());
                    numText.setText(todayBean.getNum() + "");
                    roundTodayBar.setProgress(todayScore);

                    // The lists are replaced, not merged; their lengths are not checked here,
                    // since toScoreLevels reads at most seven entries.
                    dailyScores = bean.getWeek().getDaily_scores();
                    careerScores = bean.getWeek().getCareer_scores();
                    emotionScores = bean.getWeek().getEmotion_scores();
                    wealthScores = bean.getWeek().getWealth_scores();

                    RadioButton firstSubject = (RadioButton) subjectGroup.getChildAt(0);
                    // cleared first, so that checking the tab redraws the chart even when it was checked
                    subjectGroup.clearCheck();
                    firstSubject.setChecked(true);
                } catch (Exception e) {
                    if (e.getLocalizedMessage() != null) {
                        DebugFlags.log("errorLog", "reason============>" + e.getLocalizedMessage());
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
                // A cached result fills the views through the same path as a fresh one.
                onSuccess(response);
            }
        });
    }

    @Override
    protected DailyFortuneFragmentBinding createViewBinding() {
        return DailyFortuneFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        rootView = viewBinding.getRoot();
        roundTodayBar = viewBinding.yunchengProgress;
        wealthBar = viewBinding.caifuProgress;
        emotionBar = viewBinding.aiqingProgress;
        careerBar = viewBinding.shiyeProgress;

        animView = viewBinding.yunshiChart;
        subjectGroup = viewBinding.chartSubject;
        caiWeiText = viewBinding.tvCaiwei;
        colorText = viewBinding.tvJixiangse;
        taoHuaText = viewBinding.tvTaohuawei;
        numText = viewBinding.tvXinyunshu;
        commentaryText = viewBinding.tvDuanpin;

        // The listener is detached while clearing so the clear never reaches onCheckedChanged,
        // then attached again for the user's tab taps.
        subjectGroup.setOnCheckedChangeListener(null);
        subjectGroup.getCheckedRadioButtonId();
        subjectGroup.clearCheck();
        subjectGroup.setOnCheckedChangeListener(DailyFortuneFragment.this);

        shareButton = viewBinding.getRoot().findViewById(R.id.bazi_bottom_share_img);
        shareButton.setOnClickListener(DailyFortuneFragment.this);

        scrollView = viewBinding.scrollView;
        scrollView.setOnScrollChangeListener(this);

        // 阴影层点击事件
        viewBinding.llShadow.setOnClickListener(this::onUnlockClicked);
    }

    /**
     * Runs the first load in order: the fetch, the bar animations and then the reward-ad setup;
     * the animations target the score fields as they stand when each tick runs.
     */
    @Override
    protected void onFirstVisible() {
        loadDailyFortune();
        startAnimations();
        initRewardCallback();
    }

    /**
     * Maps up to seven scores to chart levels: up to 17 gives 1, 18 to 34 gives 2, 35 to 68 gives
     * 3, 69 to 85 gives 4, and anything higher gives 5. For example, [10, 60, 90] becomes [1, 3,
     * 5, 0, 0, 0, 0]; unused slots stay 0 and entries past the seventh are dropped.
     */
    public int[] toScoreLevels(List<Integer> score) {
        int[] scoreLevel = {0, 0, 0, 0, 0, 0, 0};
        for (int i = 0; i < score.size() && i < 7; i++) {
            if (score.get(i) <= 17) {
                scoreLevel[i] = 1;
            } else if (score.get(i) <= 34 && score.get(i) > 17) {
                scoreLevel[i] = 2;
            } else if (score.get(i) <= 51 && score.get(i) > 34) {
                scoreLevel[i] = 3;
            } else if (score.get(i) <= 68 && score.get(i) > 51) {
                scoreLevel[i] = 3;
            } else if (score.get(i) <= 85 && score.get(i) > 68) {
                scoreLevel[i] = 4;
            } else {
                scoreLevel[i] = 5;
            }
        }

        return scoreLevel;
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        // rootView is set in initView, so nothing happens before the views exist.
        if (rootView != null) {
            isVipUser = PersonUtils.isExamplePerson(getActivity());
            // The share button is hidden while the example person is selected.
            shareButton.setVisibility(isVipUser ? View.GONE : View.VISIBLE);
            String currentPersonId = AppPreferences.getDefaultPersonId(getActivity());
            // Reloads the person by the stored default id and rebuilds the chart table from them.
            this.person = UserManager.getPerson(getActivity(), currentPersonId);
            chartBuilder.setPerson(person);
            chart = chartBuilder.buildTable();
            chartState = chart.new PairSlot();

            loadDailyFortune();

            // Bars stay at 0 until the new response sets them to its scores.
            roundTodayBar.setProgress(0);
            emotionBar.setProgress(0);
            wealthBar.setProgress(0);
            careerBar.setProgress(0);

            // Unchecking and then rechecking the same tab fires onCheckedChanged again, so the
            // chart redraws for the new person; the intermediate -1 event is ignored there.
            int checkedId = subjectGroup.getCheckedRadioButtonId();
            subjectGroup.check(-1);
            subjectGroup.check(checkedId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The builder starts from the person stored as default; if no person is found, the builder
        // keeps no birth time and buildTable falls back to empty inputs.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String currentPersonId = AppPreferences.getDefaultPersonId(getActivity());
        this.person = UserManager.getPerson(getActivity(), currentPersonId);
        chartBuilder = new BaZiChartBuilder(getActivity());
        chartBuilder.setPerson(person);

        chart = chartBuilder.buildTable();
        chartState = chart.new PairSlot();
    }

    /**
     * One step of the career bar: reads its progress, adds 1 and re-posts after 20 ms while below
     * careerScore, so a score of 90 reached from 0 takes 90 steps, about 1.8 s. At or above the
     * target it clears any pending tick.
     */
    private void animateCareerBar() {
        careerProgress = careerBar.getProgress();
        if (careerProgress < careerScore) {
            careerBar.setProgress(++careerProgress);

            messageHandler.sendEmptyMessageDelayed(MESSAGE_TICK_CAREER, 20);
        } else {
            messageHandler.removeMessages(MESSAGE_TICK_CAREER);
        }
    }

    /**
     * Same stepping as animateCareerBar, for the emotion bar toward emotionScore.
     */
    private void animateEmotionBar() {
        emotionProgress = emotionBar.getProgress();
        if (emotionProgress < emotionScore) {
            emotionBar.setProgress(++emotionProgress);

            messageHandler.sendEmptyMessageDelayed(MESSAGE_TICK_EMOTION, 20);
        } else {
            messageHandler.removeMessages(MESSAGE_TICK_EMOTION);
        }
    }

    /**
     * Same stepping as animateCareerBar, for the wealth bar toward wealthScore.
     */
    private void animateWealthBar() {
        wealthProgress = wealthBar.getProgress();
        if (wealthProgress < wealthScore) {
            wealthBar.setProgress(++wealthProgress);

            messageHandler.sendEmptyMessageDelayed(MESSAGE_TICK_WEALTH, 20);
        } else {
            messageHandler.removeMessages(MESSAGE_TICK_WEALTH);
        }
    }

    /**
     * Same stepping as animateCareerBar, for the round today bar toward todayScore.
     */
    private void animateTodayBar() {
        todayProgress = roundTodayBar.getProgress();
        if (todayProgress < todayScore) {
            roundTodayBar.setProgress(++todayProgress);

            messageHandler.sendEmptyMessageDelayed(MESSAGE_TICK_TODAY, 20);
        } else {
            messageHandler.removeMessages(MESSAGE_TICK_TODAY);
        }
    }

    /**
     * 可见时统计“每日运程”点击数
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onEvent(BaZiCommonApplication.getAppContext(), "tab_yunchengfazhang_meiri_click", "每日运程点击数");
        }
    }

    /**
     * 发布TAB事件
     *
     * @param group RadioGroup
     * @param id    选中的RadioButton的id
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // -1 comes from clearCheck and check(-1); no chart is drawn for it.
        if (id == -1) {
            return;
        }

        ChartDrawManager drawManager = animView.getDrawManager();
        // The manager is cleared and given a 5-row, 6-column grid with a 9 dp margin before each
        // draw.
        drawManager.reset();
        drawManager.put("margin", DisplayUtil.dipToPx(getActivity(), 9.0F));
        drawManager.put("row", 5);
        drawManager.put("column", 6);
        drawManager.put("isLiunian", false);

        int sex = chartBuilder.getGender();
        if (person != null) {
            sex = person.getGender();
        }

        if (sex == 0) {
            sex = 1;
        } else if (sex == 1) {
            sex = 0;
        }

        // Each tab feeds its own week series into the chart: subject1 daily, subject2 emotion,
        // subject3 wealth and subject4 career.
        if (id == R.id.lingji_yunshi_subject1) {
            drawManager.put("yunshi_piont", toScoreLevels(dailyScores));
            MobclickAgent.onEvent(getContext().getApplicationContext(), "", "");
        } else if (id == R.id.lingji_yunshi_subject4) {
            drawManager.put("yunshi_piont", toScoreLevels(careerScores));
            MobclickAgent.onEvent(getContext().getApplicationContext(), "", "每日运程事业");
        } else if (id == R.id.lingji_yunshi_subject2) {
            MobclickAgent.onEvent(getContext().getApplicationContext(), "tab_yunchengfazhang_meiri_aiqing_click", "每日运程爱情");
            drawManager.put("yunshi_piont", toScoreLevels(emotionScores));
        } else if (id == R.id.lingji_yunshi_subject3) {
            MobclickAgent.onEvent(getContext().getApplicationContext(), "tab_yunchengfazhang_meiri_caiyun_click", "每日运程财运");
            drawManager.put("yunshi_piont", toScoreLevels(wealthScores));
        }

        drawManager.draw(new YunshiChartView());

        RadioButton checkedRadioButton = group.findViewById(id);
        // The overlay tip names the checked tab by its label text.
        viewBinding.tvShadowTip.setText(
                getResources().getString(R.string.daily_fortune_lock_content_tip_2,
                        checkedRadioButton.getText().toString()));

        // Each tab has its own unlock state, so the overlay is recomputed on every switch.
        updateUnlockVisibility();
    }

    /**
     * Converts a person's solar birth time and the current time into lunar cyclical values and
     * builds the GanZhiPairTable from them.
     */
    public static class BaZiChartBuilder {
        private Context context;
        private int gender;
        private String name;
        private int year;
        private int monthOfYear;
        private int day;
        private int hour;
        private int minute;

        private Lunar birthLunar;
        private Lunar currentLunar;

        private Calendar calendar;

        public BaZiChartBuilder(Context context) {
            this.context = context;

            // The current moment is taken once here, so tables built later by the same builder
            // still use the construction time.
            calendar = Calendar.getInstance();
            currentLunar = LunarConverter.solarToLunar(calendar);
        }

        public GanZhiPairTable buildTable() {
            // Both arrays hold year, month, day and time in that order; without a birth time the
            // table gets two empty arrays.
            if (currentLunar != null && birthLunar != null) {
                int[] currentGZ = new int[]{currentLunar.getCyclicalYear(), currentLunar.getCyclicalMonth(), currentLunar.getCyclicalDay(), currentLunar.getCyclicalTime()};
                int[] birthGZ = new int[]{birthLunar.getCyclicalYear(), birthLunar.getCyclicalMonth(), birthLunar.getCyclicalDay(), birthLunar.getCyclicalTime()};

                return new GanZhiPairTable(context, currentGZ, birthGZ);
            } else {
                return new GanZhiPairTable(context, new int[0], new int[0]);
            }
        }

        public int getGender() {
            return gender;
        }

        public void setPerson(PersonMap map) {
            // A null person is ignored and the previous birth values stay.
            if (map == null) {
                return;
            }

            gender = map.getGender();
            name = map.getName();
            year = map.getYear();
            monthOfYear = map.getMonthOfYear();
            day = map.getDay();
            hour = map.getHour();
            // Minutes are always dropped, so the birth moment is the start of the given hour; the
            // month arrives 1-based and is shifted to Calendar's 0-based month.
            minute = 0;

            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear - 1, day, hour, minute, 0);

            birthLunar = LunarConverter.solarToLunar(calendar);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the share button is handled.
        if (view == shareButton) {
            ShareHelper.shareApp(getActivity());
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Measured on the first scroll, by which point the content has its laid-out height.
        if (scrollHeight == -1) {
            scrollHeight = v.getChildAt(0).getMeasuredHeight();
        }
        // The threshold is the content height divided by 2.5, e.g. 2000 px of content triggers
        // once the scroll passes 800 px.
        if (scrollY > scrollHeight / 2.5 && !shiliDialogShown) {
            // Only for the example person, and only while at most one person is saved; the tip
            // shows at most twice in total, counted in preferences.
            if (PersonUtils.isExamplePerson(getActivity())) {
                if (UserManager.getPersons(getContext()).size() > 1) {
                    return;
                }
                MobclickAgent.onEvent(getContext().getApplicationContext(), "tab_yunchengfazhang_meiri_skating", "每日运程上滑次数");
                int count = preferences.getInt("shili_dialog_show_times", 0);
                if (count >= 2) {
                    return;
                }
                new LishiTipDialog(getActivity()).show();
                preferences.edit().putInt("shili_dialog_show_times", ++count).apply();
                shiliDialogShown = true;
            }
        }
    }

    /**
     * Unlocks whichever tab is checked when the reward arrives; returns null to satisfy the Kotlin
     * function type.
     */
    private Unit onRewardEarned(RewardItem adResult) {
        int id = viewBinding.chartSubject.getCheckedRadioButtonId();
        adUnlockedMap.put(String.valueOf(id), true);
        updateUnlockVisibility();
        return null;
    }

    private void onUnlockClicked(View view) {
        showUnlockDialog();
    }

    private void updateUnlockVisibility() {
        // 已有查看权限时不显示遮罩
        boolean needShowDialog = PersonUtils.isExamplePerson(loadPersonMap());
        int id = viewBinding.chartSubject.getCheckedRadioButtonId();
        Boolean unlocked = adUnlockedMap.get(String.valueOf(id));
        // 远程参数控制
        String saveConfig = OnlineParams.getInstance().getParam("index_ad_config",
                "{\"location\":\"top\",\"type\":\"fullScreenAd\",\"showLauncherAd\""
                        + ":false,\"showSaveArchiveAd\":false,\"showEnterAdView\":false,\"showUnlockVideoAd\":false}");
        // If the config cannot be parsed the flag stays true; a parsed config without the key
        // gives false, as does the built-in default string.
        boolean showUnlockVideoAd = true;
        try {
            JSONObject saveConfigJson = new JSONObject(saveConfig);
            showUnlockVideoAd = saveConfigJson.optBoolean("showUnlockVideoAd");
        } catch (Exception ignore) {
        }
        // The overlay shows only when all three conditions hold: not the example person, the
        // current tab not unlocked, and the remote flag on.
        if (!needShowDialog && (unlocked == null || !unlocked) && showUnlockVideoAd) {
            viewBinding.llShadow.setVisibility(View.VISIBLE);
        } else {
            viewBinding.llShadow.setVisibility(View.GONE);
        }
    }

    private void showUnlockDialog() {
        // Needs an attached activity.
        if (getActivity() == null) {
            return;
        }
        // showRewardAd is handed to the dialog helper as its callback, together with the argument
        // 1.
        AddArchiveWatchAdTipDialog.showIfNeededOrCallback(getActivity(), 1,
                this::showRewardAd);
    }

    private Unit showRewardAd() {
        // Relies on rewardCallback set in onFirstVisible; the earned reward comes back through
        // onRewardEarned.
        rewardCallback.showRewardAd();
        return null;
    }
}
