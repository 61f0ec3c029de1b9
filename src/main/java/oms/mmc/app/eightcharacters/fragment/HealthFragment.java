/*
 * Shows the health section of a person's chart analysis, or a pay panel when that section is
 * locked. onCreate stores the application context and default preferences, then onViewCreated
 * finds the views and calls refreshContent. refreshContent chooses between content and pay panel;
 * for content it fetches the chart from BaziApi and binds the health fields into the text views. A
 * successful payment loads the content, and a user change refreshes it. For the example person,
 * scrolling far enough shows a tip dialog, and the number of times it has been shown is kept in
 * preferences.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import bazi.BaziApi;
import callback.StringCallback;
import app.bazi.binding.BaziPersonAnalyzeJianKangBinding;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.dialog.LishiTipDialog;
import oms.mmc.app.eightcharacters.entity.PaiPanBean;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.KeepHealthFormatter;
import oms.mmc.app.eightcharacters.tools.PaiPanUtils;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.ClickListener;
import app.purchase.PurchaseEntitlements;
import net.elrarix.CallResult;

public class HealthFragment extends BaZiBaseFragment<BaziPersonAnalyzeJianKangBinding> {
    private View rootView;
    private Context appContext;
    private SharedPreferences defaultPrefs;
    private boolean initialized = false;
    private TextView summaryText, diseaseText, syndromeText, keepHealthText, lifestyleText;
    private TextView goldText, woodText, waterText, fireText, earthText;
    private LinearLayout contentLayout, payLayout;
    /**
     * Per-instance flag; once set, onScrollChange no longer considers showing the dialog for this
     * fragment.
     */
    private boolean tipDialogShown;
    /**
     * -1 means the content height has not been measured yet; the first scroll event replaces it
     * with the scroll child's measured height.
     */
    private int scrollThreshold = -1;

    public static HealthFragment newInstance() {
        return new HealthFragment();
    }

    /**
     * Used after payment: shows the content panel straight away, without checking entitlements as
     * refreshContent does, and starts the request that fills it.
     */
    private void loadContent() {
        if (PersonUtils.isExamplePerson(appContext)) {
            NestedScrollView scrollView = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangNestedScrollView);
            scrollView.setOnScrollChangeListener(HealthFragment.this);
        }
        requestAnalysis();
        showContent(true);
    }

    /**
     * Sends the current person's name, birth time and gender to BaziApi and binds the health part
     * of the parsed result. Results arrive in callbacks, so the views may still be empty for a
     * while after showContent(true).
     */
    private void requestAnalysis() {
        PersonMap person = PersonUtils.getCurrentPerson(getContext());
        // Only gender code 1 maps to "male"; every other value, including unknown ones, is sent as
        // "female".
        String gender = person.getGender() == 1 ? "male" : "female";
        String name = person.getName();
        long dateTime = person.getDateTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        // The pattern gives ten digits: four for the year and two each for month, day and 24-hour
        // hour. Minutes are dropped, so two births in the same hour send the same value.
        String formattedDate = DateFormat.format("yyyyMMddHH", calendar).toString();
        BaziApi.getPaipan(name, formattedDate, gender, "2021", "JianKangYangSheng", new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> callResult) {
                PaiPanBean parseResult = PaiPanUtils.parsePaiPan(callResult);
                // A response that does not parse produces no message and leaves the views as they
                // are.
                if (parseResult == null) {
                    return;
                }
                // The callback can arrive after the fragment has left its activity; binding is
                // skipped then, because highlightElement reads resources through getActivity().
                if (getActivity() != null) {
                    bindResult(parseResult);
                }
            }

            @Override
            public void onError(CallResult<String> callResult) {
                super.onError(callResult);
                if (getActivity() != null)
                    Toast.makeText(getContext(), getActivity().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            }

            // A cached response is handled exactly like a network one, so both paths fill the
            // views the same way.
            @Override
            public void onCacheSuccess(CallResult<String> callResult) {
                super.onCacheSuccess(callResult);
                onSuccess(callResult);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Sets all five element labels to their normal top icon. setBounds is needed because
     * setCompoundDrawables, unlike the intrinsic-bounds variant, draws a drawable only at the
     * bounds it already has.
     */
    private void setElementIcons() {
        Drawable drawable;

        drawable = getResources().getDrawable(R.drawable.eightcharacters_gold_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        goldText.setCompoundDrawables(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.eightcharacters_wood_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        woodText.setCompoundDrawables(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.eightcharacters_water_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        waterText.setCompoundDrawables(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.eightcharacters_fire_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        fireText.setCompoundDrawables(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.eightcharacters_earth_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        earthText.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Any exception while reading the nested health object or setting text, for example a missing
     * section, ends in the data-error toast. Fields set before the failure keep their new text.
     */
    private void bindResult(PaiPanBean paiPanBean) {
        try {
            summaryText.setText(paiPanBean.getJian_kang_yang_sheng().getZhai_yao());
            diseaseText.setText(paiPanBean.getJian_kang_yang_sheng().getYi_huan_ji_bing());
            syndromeText.setText(paiPanBean.getJian_kang_yang_sheng().getYi_fa_zheng_zhuang());
            keepHealthText.setText(KeepHealthFormatter.format(paiPanBean.getJian_kang_yang_sheng().getBao_chi_jian_kang()));
            lifestyleText.setText(paiPanBean.getJian_kang_yang_sheng().getSheng_huo_qi_ju());
            String riGan = paiPanBean.getJian_kang_yang_sheng().getRi_gan();
            highlightElement(riGan);
        } catch (Exception e) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resets every icon to normal first, so at most one element shows as pressed even when results
     * are bound again. The day-stem element is matched against the five element characters; any
     * other string leaves all five normal. A null string throws here and is caught by bindResult.
     */
    private void highlightElement(String element) {
        setElementIcons();
        Drawable drawable;
        if (element.equals("金")) {
            drawable = getActivity().getResources().getDrawable(R.drawable.eightcharacters_gold_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            goldText.setCompoundDrawables(null, drawable, null, null);
        } else if (element.equals("木")) {
            drawable = getActivity().getResources().getDrawable(R.drawable.eightcharacters_wood_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            woodText.setCompoundDrawables(null, drawable, null, null);
        } else if (element.equals("水")) {
            drawable = getActivity().getResources().getDrawable(R.drawable.eightcharacters_water_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            waterText.setCompoundDrawables(null, drawable, null, null);
        } else if (element.equals("火")) {
            drawable = getActivity().getResources().getDrawable(R.drawable.eightcharacters_fire_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            fireText.setCompoundDrawables(null, drawable, null, null);
        } else if (element.equals("土")) {
            drawable = getActivity().getResources().getDrawable(R.drawable.eightcharacters_earth_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            earthText.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * The two panels are exclusive: true shows the analysis and hides the pay panel, and false
     * does the opposite.
     */
    private void showContent(boolean showContent) {
        contentLayout.setVisibility(showContent ? View.VISIBLE : View.GONE);
        payLayout.setVisibility(showContent ? View.GONE : View.VISIBLE);
    }

    // For the example person, shows the tip dialog (at most twice) once the user scrolls past 40% of the content.
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Measured once per instance, so a later change in content height does not move the
        // trigger point.
        if (scrollThreshold == -1) {
            scrollThreshold = nestedScrollView.getChildAt(0).getMeasuredHeight();
        }

        // Dividing by 2.5 gives 40% of the content, e.g. 2000 px of content triggers past 800 px.
        // tipDialogShown limits the dialog to once per fragment instance.
        if (scrollY > scrollThreshold / 2.5 && !tipDialogShown) {
            // Checked on each qualifying scroll, so if the user has switched away from the example
            // person no dialog appears.
            if (PersonUtils.isExamplePerson(appContext)) {
                int size = UserManager.getPersons(appContext).size();

                // Returning here leaves tipDialogShown false, so these checks run again on every
                // later scroll past the threshold.
                if (size > 1) return;

                // Stored in default preferences, so the limit of two showings holds across
                // fragment instances and app restarts, not only within this fragment.
                int shiliDialogShowTimes = defaultPrefs.getInt("shili_dialog_show_times", 0);

                if (shiliDialogShowTimes >= 2) return;

                new LishiTipDialog(getActivity()).show();

                // The count is written after show(), so a dialog that fails to show is not
                // counted.
                defaultPrefs.edit().putInt("shili_dialog_show_times", shiliDialogShowTimes + 1).apply();

                tipDialogShown = true;
            }
        }
    }

    /**
     * Looks up every view that the other methods use; they must not run before this. The pay
     * button sends the selected person to the presenter's health-care purchase when a presenter is
     * set, and logs an analytics click event either way.
     */
    @Override
    protected void initView() {
        rootView = viewBinding.getRoot();
        contentLayout = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangContent);
        payLayout = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangFuFei);
        keepHealthText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangKeep);
        lifestyleText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangFangWei);
        diseaseText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangYiHuan);
        syndromeText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangYiHua);
        summaryText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangWuXing);
        goldText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangJin);
        woodText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangMu);
        waterText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangShui);
        fireText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangHuo);
        earthText = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangTu);
        Button btnOpen = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangFuFeiButton);
        btnOpen.setOnClickListener(new ClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (v.getId() == R.id.baZiPersonAnalyzeJianKangFuFeiButton) {
                    if (presenter != null) {
                        presenter.purchaseHealthCare(loadPersonMap());
                    }
                    MobclickAgent.onEvent(appContext, "tab_gerenfenxi_jiankang_jiankang_click", "个人分析_健康养生");
                }
            }
        });
        initialized = true;
    }

    @Override
    public void onPayStart() {

    }

    /**
     * The payment callbacks only show short toasts, apart from onPaySuccess, which also loads the
     * content.
     */
    @Override
    public void onPayCancel() {
        Toast.makeText(appContext, "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaySuccess(String orderId) {
        super.onPaySuccess(orderId);
        Toast.makeText(appContext, "支付成功", Toast.LENGTH_SHORT).show();
        loadContent();
    }

    /**
     * Stores the application context rather than the fragment's, so toasts and preference reads in
     * callbacks keep working with a context that outlives the activity. It must be set before
     * onViewCreated, which reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = getContext().getApplicationContext();
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * The scroll listener is attached only for the example person. For any other person the tip
     * dialog never appears unless loadContent later attaches the listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = viewBinding.getRoot();
        initView();
        if (PersonUtils.isExamplePerson(appContext)) {
            NestedScrollView scrollView = rootView.findViewById(R.id.baZiPersonAnalyzeJianKangNestedScrollView);
            scrollView.setOnScrollChangeListener(HealthFragment.this);
        }
        refreshContent();
    }

    @Override
    protected BaziPersonAnalyzeJianKangBinding createViewBinding() {
        return BaziPersonAnalyzeJianKangBinding.inflate(getLayoutInflater());
    }

    /**
     * Logs a visit event each time the fragment becomes visible to the user, so returning to this
     * tab counts again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "tab_gerenfenxi_jiankang_click", "健康养生点击数");
        }
    }

    /**
     * Public entry point for rebinding, used at view creation and on user change. Without access
     * it shows the pay panel and makes no request.
     */
    public void refreshContent() {
        PurchaseEntitlements entitlements = getAnalyzer();
        // The example person always sees the content; anyone else needs section 3 in the purchase
        // entitlements.
        boolean showContent = PersonUtils.isExamplePerson(appContext) || entitlements.hasSection3();
        if (showContent) {
            requestAnalysis();
        }
        showContent(showContent);
    }

    /**
     * After the base class handles the user change, this re-evaluates access and content for the
     * newly selected person.
     */
    @Override
    public void onUserChanged() {
        super.onUserChanged();
        refreshContent();
    }
}
