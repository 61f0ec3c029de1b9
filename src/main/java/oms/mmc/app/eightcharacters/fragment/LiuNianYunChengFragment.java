/*
 * Shows the yearly fortune for the default person, with a row of year radio buttons choosing which
 * year to load. Each load re-reads the person, requests a chart from BaziApi and fills five text
 * views from the reply, dropping replies for a year that is no longer selected. Before each
 * request, updateAdVisibility uses purchases, the example-person flag and a remote ad config to
 * decide which of the lock layout, the other-fortune block and the full content show. It then
 * passes its adUnlocked flag to the enclosing YunChengDevelopFragment's pay button. A finished
 * reward video, a pay-success event, a refresh and a user change all lead back into loadPersonData
 * or updateAdVisibility. For the example person, scrolling far enough can show a tip dialog at
 * most twice, counted in default shared preferences.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.dialog.LishiTipDialog;
import oms.mmc.app.eightcharacters.entity.PaiPanBean;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.PaiPanUtils;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import app.util.DensityUtils;
import oms.mmc.gmad.utils.GMLog;
import oms.mmc.gmad.video.GoogleInterstitialVideoLifeCallback;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;

import bazi.BaziApi;
import app.bazi.binding.YearFortuneFragmentBinding;
import callback.StringCallback;
import event.PaySucceedEvent;
import app.provider.OnlineParams;
import app.purchase.PurchaseEntitlements;
import net.elrarix.CallResult;
import com.google.android.gms.ads.rewarded.RewardItem;
import util.FragmentUtils;
import year.YearManager;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LiuNianYunChengFragment extends BaZiBaseFragment<YearFortuneFragmentBinding> {

    private RadioGroup radioGroup;
    private TextView shiyeText;
    private TextView caifuText;
    private TextView shenshaText;
    private TextView titleText;
    private TextView ganqingText;
    private Context context;

    private View rootView;

    /**
     * Rebuilt by initYearButtons as last year, current year and optionally next year, in that
     * order, which is also the order of the buttons.
     */
    List<Integer> years = Collections.synchronizedList(new ArrayList<>());

    /**
     * Holds a year, never an index, because each button's id is its year. It stays 0 until
     * initYearButtons checks the current year's button, and it is used to drop stale replies and
     * as the key into watchedYears.
     */
    private int selectedYear;
    private SharedPreferences preferences;
    /**
     * Stops the tip dialog from showing a second time in this fragment instance, even when the
     * stored count would still allow it.
     */
    private boolean dialogShown;
    /**
     * -1 means not yet measured; the first scroll event sets it to the scroll child's measured
     * height, and later height changes are ignored.
     */
    private int scrollThreshold = -1;

    private PersonMap person;

    /**
     * Years keyed as strings for which a reward video was completed. Being an in-memory map, it
     * starts empty for each new fragment instance.
     */
    private final Map<String, Boolean> watchedYears = new HashMap<>();

    @Override
    protected YearFortuneFragmentBinding createViewBinding() {
        return YearFortuneFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Needed so onPayBtnClick receives pay-success events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        MobclickAgent.onEvent(getContext().getApplicationContext(), "tab_yunchengfazhang_meinian_click", "每年运程点击数");
    }


    @Override
    protected void initView() {
        rootView = viewBinding.getRoot();

        // initViews must run first, because building the year buttons sets selectedYear to the
        // current year.
        initViews();
        initRewardCallback();

        // selectedYear is still 0 only when initYearButtons returned before its button loop;
        // loadPersonData(true) then takes the year from the "key_year" argument instead.
        boolean is2021 = selectedYear == 0;
        loadPersonData(is2021);
    }

    private void initViews() {
        radioGroup = viewBinding.yearRadioGroup;

        initYearButtons();
        // Registered after the buttons are added, so the current year being pre-checked during
        // addView does not fire onYearChecked and start a second load.
        radioGroup.setOnCheckedChangeListener(this::onYearChecked);


        shiyeText = viewBinding.shiyeContent;
        caifuText = viewBinding.caifuContent;
        shenshaText = viewBinding.shenshaContent;
        titleText = viewBinding.tvTitle;
        ganqingText = viewBinding.ganqingContent;


        // Only the example person gets scroll tracking, because onScrollChange exists solely to
        // offer the tip dialog.
        if (PersonUtils.isExamplePerson(getActivity())) {
            viewBinding.scrollView.setOnScrollChangeListener(this);
        }


        // With the inner button not clickable, a tap on it falls through to the layout root, whose
        // listener starts the purchase.
        viewBinding.llLockShadow.lockButton.setClickable(false);


        View btnPay = viewBinding.llLockShadow.getRoot();
        btnPay.setOnClickListener(this::onPayButtonClick);
    }

    private GoogleInterstitialVideoLifeCallback rewardVideoCallback;
    private boolean adUnlocked = false;

    /**
     * Without an attached activity the callback is never created and stays null.
     */
    private void initRewardCallback() {
        if (getActivity() != null) {
            rewardVideoCallback = new GoogleInterstitialVideoLifeCallback(getActivity(), "ca-app-pub-0000000000000000/0000000000");
            rewardVideoCallback.setDebug(GMLog.isDebug);
            rewardVideoCallback.setGetRewardCallback(this::onRewardEarned);
        }
    }

    /**
     * Marks the currently selected year as watched, so the other-fortune block shows for that year
     * only. Returning null fits the Kotlin Unit function type that the callback expects.
     */
    private Unit onRewardEarned(RewardItem result) {
        watchedYears.put(String.valueOf(selectedYear), true);
        updateAdVisibility();
        return null;
    }

    /**
     * Example: last year 2023, current 2024, next 2025; because 2025 > 2024, only two buttons are
     * added, and the right-hand background is never used.
     */
    private void initYearButtons() {

        int nowYear = YearManager.getInstance().getCurrentYear();
        int lastYear = YearManager.getInstance().getLastYear();
        int nextYear = YearManager.getInstance().getNextYear();

        years.clear();
        years.add(lastYear);
        years.add(nowYear);

        if (nextYear <= 2024) {
            years.add(nextYear);
        }

        // The years list is filled even when there is no group to add buttons to.
        if (radioGroup == null) {
            return;
        }

        for (int i = 0; i < years.size(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            int year = years.get(i);
            radioButton.setId(year);
            radioButton.setText(String.format(getString(R.string.year_tip), String.valueOf(year)));
            radioButton.setButtonDrawable(null);
            radioButton.setPadding(DensityUtils.dp2px(context, 50f), DensityUtils.dp2px(context, 50f),
                    DensityUtils.dp2px(context, 50f), DensityUtils.dp2px(context, 50f));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            radioButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.bazi_liuyue_yuncheng_radiobtn_color_sel));

            // The current year gets the middle background, last year the left one and next year
            // the right one.
            if (year == nowYear) {
                selectedYear = year;
                radioButton.setChecked(true);
                radioButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bazi_yuncheng_radio_center));
            }

            if (year == lastYear) {
                radioButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bazi_yuncheng_radio_bg));
            }

            if (year == nextYear) {
                radioButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bazi_yuncheng_radio_bg_right));
            }
            radioGroup.addView(radioButton);
        }

    }

    /**
     * checkedId is the year, because the buttons use their year as id. Passing false keeps this
     * year rather than reverting to the argument year.
     */
    private void onYearChecked(RadioGroup group, int checkedId) {
        selectedYear = checkedId;
        MobclickAgent.onEvent(context.getApplicationContext(), "tab_yunchengfazhang_meinian_" + selectedYear + "_click", "每年运程_" + selectedYear + "点击数");
        loadPersonData(false);
    }

    private void onPayButtonClick(View v) {
        onPayClick();
    }


    /**
     * When true, the year is replaced by the "key_year" argument, if there are arguments, and an
     * extra analytics event is sent. The person is re-read from the default person id on every
     * call, so a changed default person appears on the next load.
     */
    private void loadPersonData(boolean shouldClearYear) {

        if (shouldClearYear) {
            if (getArguments() != null) {
                selectedYear = getArguments().getInt("key_year");
            }
            MobclickAgent.onEvent(getContext().getApplicationContext(), "mnycdj", selectedYear + "年运程点击数");
        }

        String userId = AppPreferences.getDefaultPersonId(getActivity());
        person = UserManager.getPerson(getActivity(), userId);

        loadLiuNianData(selectedYear);
    }

    /**
     * Requires person to be loaded already by loadPersonData. The layout is updated first so that
     * lock state matches the new year before the reply arrives.
     */
    public void loadLiuNianData(int year) {
        updateAdVisibility();
        String cbName = person.getName();

        String cbGender = person.getGender() == 1 ? "male" : "female";
        long cbBirth = person.getDateTime();
        // Birth time in local time as yyyyMMddHH, e.g. 17 May 1990 08:30 gives "1990051708".
        String personBirth = formatDateKey(cbBirth);
        BaziApi.getPaipan(cbName, personBirth, cbGender, "" + year, "LiuNianYunCheng", new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> response) {
                // Drops the result if the fragment is no longer attached or another year is selected.
                if (getActivity() == null || year != selectedYear) {
                    return;
                }

                // When parsing fails, the previous texts stay on screen.
                PaiPanBean bazi = PaiPanUtils.parsePaiPan(response);
                if (bazi == null) {
                    return;
                }


                // The reply must hold at least five yun_cheng sections in its first entry. All
                // fen_xi strings of section 0 are joined without a separator; sections 1 to 4 use
                // only their first string.
                List<String> fen_xi = bazi.getLiu_nian_yun_cheng().get(0).getYun_cheng().get(0).getFen_xi();
                String text1 = "";
                for (int i = 0; i < fen_xi.size(); i++) {
                    text1 = text1 + fen_xi.get(i);
                }
                shiyeText.setText(text1);

                String text2 = bazi.getLiu_nian_yun_cheng().get(0).getYun_cheng().get(1).getFen_xi().get(0);
                caifuText.setText(text2);

                String text3 = bazi.getLiu_nian_yun_cheng().get(0).getYun_cheng().get(2).getFen_xi().get(0);
                shenshaText.setText(text3);

                String text4 = bazi.getLiu_nian_yun_cheng().get(0).getYun_cheng().get(3).getFen_xi().get(0);
                titleText.setText(text4);

                String text5 = bazi.getLiu_nian_yun_cheng().get(0).getYun_cheng().get(4).getFen_xi().get(0);
                ganqingText.setText(text5);

            }

            @Override
            public void onError(CallResult<String> response) {
                super.onError(response);
                String s = "获取" + year + "年的数据错误";
                // The error toast follows the same staleness rule as success, so an old year's
                // failure stays silent.
                if (getActivity() != null && year == selectedYear) {
                    Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCacheSuccess(CallResult<String> response) {
                super.onCacheSuccess(response);
                // Cached replies go through onSuccess, so the attachment and year checks apply to
                // them too.
                onSuccess(response);
            }
        });
    }

    private String formatDateKey(long cbBirth) {
        long dateTime = cbBirth;
        Calendar i1 = Calendar.getInstance();
        i1.setTimeInMillis(dateTime);
        CharSequence format = DateFormat.format("yyyyMMddHH", i1);
        String personBirth = format.toString();
        return personBirth;
    }

    /**
     * adUnlocked ends false for a bought year or the example person and true otherwise.
     * isAdUnlocked and the parent's pay button both read that final value.
     */
    private void updateAdVisibility() {
        boolean mIsExamplePerson = person.getBoolean("key_person_is_example");

        int toEditYear = selectedYear;
        // The entitlements object answers per year through hasYear, so buying one year leaves the
        // others locked.
        PurchaseEntitlements mIsBuyBiYear202x = getAnalyzer();

        adUnlocked = true;

        // For a bought year or the example person, the pay layout is hidden and the other and the
        // full content are shown.
        if (mIsBuyBiYear202x.hasYear(toEditYear) || mIsExamplePerson) {
            viewBinding.llLockShadow.getRoot().setVisibility(View.GONE);
            viewBinding.llOtherFortune.setVisibility(View.VISIBLE);
            viewBinding.llTotal.setVisibility(View.VISIBLE);
            adUnlocked = false;
        } else {
            adUnlocked = true;
            // The default config has showUnlockVideoAd false, so unless the remote value enables
            // it, the other-fortune block is not hidden.
            String param = OnlineParams.getInstance().getParam("index_ad_config",
                    "{\"location\":\"top\",\"type\":\"fullScreenAd\",\"showLauncherAd\":false,\"showSaveArchiveAd\":false,\"showEnterAdView\":false,\"showUnlockVideoAd\":false}");
            boolean isAdEnabled = false;
            try {
                isAdEnabled = new JSONObject(param).optBoolean("showUnlockVideoAd");
            } catch (Exception e) {
                // malformed config keeps the unlock video ad disabled
            }
            // A year with no entry counts as not watched.
            Boolean watched = watchedYears.get(String.valueOf(selectedYear));
            boolean hasWatchedAd = watched != null && watched;
            // While the ad is enabled and not yet watched for this year, the other-fortune block
            // is hidden. The lock layout shows and the full content is hidden in both branches.
            if (isAdEnabled && !hasWatchedAd) {
                viewBinding.llLockShadow.getRoot().setVisibility(View.VISIBLE);
                viewBinding.llOtherFortune.setVisibility(View.GONE);
            } else {
                viewBinding.llLockShadow.getRoot().setVisibility(View.VISIBLE);
                viewBinding.llOtherFortune.setVisibility(View.VISIBLE);
            }
            viewBinding.llTotal.setVisibility(View.GONE);
        }

        // The parent is looked up by class in the activity's fragment manager; when it is not
        // found, nothing is told about the pay button.
        YunChengDevelopFragment parentFragment = getYunChengDevelopFragment();
        if (parentFragment != null) {
            parentFragment.setFabVisible(adUnlocked);
        }
    }

    private YunChengDevelopFragment getYunChengDevelopFragment() {
        YunChengDevelopFragment fragment = FragmentUtils.findFragment(_mActivity.getSupportFragmentManager(), YunChengDevelopFragment.class);
        return fragment;
    }

    /**
     * Example: a child height of 2500 gives a threshold of 1000, so the dialog is considered once
     * scrollY passes 1000.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollThreshold == -1) {
            View child = v.getChildAt(0);
            scrollThreshold = child.getMeasuredHeight();
        }
        if (scrollY > scrollThreshold / 2.5 && !dialogShown && PersonUtils.isExamplePerson(getActivity())) {
            // Once more than one person is stored, the dialog is never shown.
            if (UserManager.getPersons(getContext()).size() > 1) {
                return;
            }

            int showTime = preferences.getInt("shili_dialog_show_times", 0);
            // The count persists across launches; after two shows the dialog stays off for good.
            if (showTime >= 2) {
                return;
            }

            LishiTipDialog dialog = new LishiTipDialog(getActivity());
            dialog.show();

            preferences.edit().putInt("shili_dialog_show_times", showTime + 1).apply();

            dialogShown = true;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onStopFragment() {

    }

    /**
     * True when the selected year is neither bought nor the example person.
     * YunChengDevelopFragment reads it to decide whether to show its pay button.
     */
    public boolean isAdUnlocked() {
        return adUnlocked;
    }

    @Override
    public void onRefresh(String from) {
        super.onRefresh(from);
        // Passing false keeps the currently selected year.
        loadPersonData(false);
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        View view = rootView;
        // rootView is null until initView runs, so a user change that arrives earlier does not
        // touch the views.
        if (view != null) {
            loadPersonData(false);
        }
    }

    /**
     * Runs on the main thread after a payment, and reloads so the purchase check in
     * updateAdVisibility sees the new entitlement.
     */
    @Subscriber(
            tag = "yunshi_activity_to_fragment_pay_succeed",
            mode = ThreadMode.MAIN
    )
    public void onPayBtnClick(PaySucceedEvent event) {
        loadPersonData(false);
    }

    /**
     * Buys the currently selected year for the loaded person. Nothing happens without an activity
     * or presenter.
     */
    public void onPayClick() {
        if (getActivity() != null && presenter != null) {
            presenter.purchaseYearlyFortune(selectedYear, person);
            MobclickAgent.onEvent(getActivity().getApplicationContext(), "tab_yunchengfazhang_meinian_" + selectedYear + "pay_click", "每年运程_" + selectedYear + "支付弹窗点击数");
        }
    }


    /**
     * Only sets "key_year" to 2021 or 2020, which loadPersonData reads when initView finds no
     * selected year.
     */
    public static LiuNianYunChengFragment newInstance(boolean is2021) {
        LiuNianYunChengFragment mf = new LiuNianYunChengFragment();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        Bundle b = new Bundle();
        if (is2021) {
            b.putInt("key_year", 2021);
        } else {
            b.putInt("key_year", 2020);
        }

        mf.setArguments(b);
        return mf;
    }

}
