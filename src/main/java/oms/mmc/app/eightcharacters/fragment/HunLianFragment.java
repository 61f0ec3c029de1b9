/*
 * Shows the marriage and relationship advice tab for the current person. The tab has four paid
 * sections, each with a content layout and a pay-prompt layout, plus a one-tap unlock button.
 * Purchase entitlements from the base class's `getAnalyzer()` decide which sections are revealed,
 * with the example person always seeing everything. The `init*Views` methods look up text views
 * only for sections that will be shown. `fetchMarriageAnalysis` then makes one request whose
 * parsed result `bindPaiPanBean` spreads over whichever of those views exist. Pay clicks go
 * through one shared listener to the inherited presenter, and the per-section pay buttons are
 * bound only once the tab has become visible.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

import bazi.BaziApi;
import app.bazi.binding.BaziPersonAnalyzeHunLianBinding;
import callback.StringCallback;
import id.AbstractPayHelper;
import imageloader.ImageLoader;
import app.provider.MarkupRenderer;
import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.dialog.LishiTipDialog;
import oms.mmc.app.eightcharacters.entity.PaiPanBean;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.KeepHealthFormatter;
import oms.mmc.app.eightcharacters.tools.PaiPanUtils;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.ClickListener;
import app.purchase.PurchaseEntitlements;
import net.elrarix.CallResult;

/**
 * 婚恋
 */
public class HunLianFragment extends BaZiBaseFragment<BaziPersonAnalyzeHunLianBinding> {
    /**
     * Root of the inflated binding, and the base for every `findViewById` below. It is assigned in
     * `onViewCreated` and again in `initAiQingViews`.
     */
    private View rootView;

    /**
     * These text views stay null until their section's init method runs. `bindPaiPanBean` checks
     * each one for null, so data for a section that is still locked is simply not shown.
     */
    private TextView aiQingText;
    private TextView mingDaiTaoHuaText;
    private LinearLayout taoHuaLayout;
    private TextView hunPeiSubTitle;
    private TextView hunPeiContent;
    private TextView shangShangDengText; //上上等
    private TextView shangDengText; //上等
    private TextView zhongDengText; //中等
    private TextView zhongXiaDengText; //中下等
    private TextView xiaDengText; //下等
    private TextView xiaXiaDengText; //下下等
    private TextView zuiShiShengXiaoText;
    private TextView mingZhongGanQing;
    private TextView xingGeTeZheng;
    private TextView shenGaoTiXing;

    /**
     * Each section has a content/pay pair whose visibilities are always set opposite to each
     * other. The first three pairs are looked up lazily, with the content field acting as the
     * "already looked up" flag.
     */
    private LinearLayout qingGanFenXiContent;
    private LinearLayout qingGanFenXiFuFei;
    private LinearLayout ganQingContent;
    private LinearLayout ganQingFuFei;
    private LinearLayout lianAiShiJiContent;
    private LinearLayout lianAiShiJiFuFei;
    private LinearLayout hunYinShiJiContent;
    private LinearLayout hunYinShiJiFuFei;
    /**
     * Its clicks match none of the four section buttons in `payClickListener`, so they fall into
     * the final else branch and buy the whole relationship analysis.
     */
    private Button yiJianPayButton;

    /**
     * These four buttons are looked up and wired only in `bindFuFeiButtons`. They stay null until
     * the tab has been visible with a view.
     */
    private Button qingGanFuFeiButton;
    private Button ganQingFuFeiButton;
    private Button lianAiFuFeiButton;
    private Button hunYinFuFeiButton;

    private TextView lianAiWellYear;
    private TextView lianAiNormalYear;
    private TextView lianAiTip;

    private TextView hunYinWellYear;
    private TextView hunYinNormalYear;
    private TextView hunYinTip;

    /**
     * Application context taken in `onCreate`. It is used for preferences, toasts, analytics and
     * example-person checks, so none of these holds on to the activity.
     */
    private Context appContext;

    /**
     * Tells the clicked view apart by identity against the four section buttons. Any other view,
     * including `yiJianPayButton`, buys the full analysis. The purchase call comes first and the
     * analytics event is logged afterwards, whatever the purchase's outcome.
     */
    private View.OnClickListener payClickListener = new ClickListener() {
        @Override
        protected void onViewClick(View view) {
            // Without a presenter the click is dropped and no event is logged.
            if (presenter == null) return;

            String eventId, eventName;
            // The person is loaded once and passed to whichever purchase method the branch picks.
            PersonMap person = loadPersonMap();
            if (view == qingGanFuFeiButton) {
                presenter.purchaseEmotionTrend(person);

                eventId = "tab_gerenfenxi_hunlian_qinggan_click";
                eventName = "情感分析";

            } else if (view == ganQingFuFeiButton) {
                presenter.purchaseEmotionDevelopment(person);

                eventId = "tab_gerenfenxi_hunlian_ganqing_click";
                eventName = "感情发展";

            } else if (view == lianAiFuFeiButton) {

                presenter.purchaseDating(person);

                eventId = "tab_gerenfenxi_hunlian_lianai_click";
                eventName = "恋爱时机";

            } else if (view == hunYinFuFeiButton) {
                presenter.purchaseMarriage(person);

                eventId = "tab_gerenfenxi_hunlian_hunlian_click";
                eventName = "婚姻时机";
            } else {

                presenter.purchaseRelationshipAnalysis(person);

                eventId = "tab_gerenfenxi_hunlian_yijian_click";
                eventName = "一键全部查看";
            }

            // `eventId` and `eventName` are definitely assigned, because every branch of the chain
            // above sets both.
            MobclickAgent.onEvent(appContext, eventId, eventName);

        }
    };

    /**
     * Default shared preferences. They keep the "shili_dialog_show_times" counter across launches,
     * which caps the example-person tip dialog at two showings in total.
     */
    private SharedPreferences preferences;

    /**
     * Per-instance guard, so a single fragment shows the dialog at most once even while the user
     * keeps scrolling past the threshold.
     */
    private boolean shiLiDialogShown;
    /**
     * Becomes true only inside `bindFuFeiButtons`. It stops `setUserVisibleHint` and `onResume`
     * from binding twice, and it also decides whether `onViewCreated` takes the example-person
     * shortcut.
     */
    private boolean listenersAttached = false;

    /**
     * -1 means "not measured yet". The first scroll event stores the measured height of the scroll
     * view's first child, and that value is reused from then on.
     */
    private int scrollHeight = -1;

    public static HunLianFragment newInstance() {
        return new HunLianFragment();
    }

    /**
     * 示例用户滚动超过内容高度的 1/2.5 时弹出提示框
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Measured only once, so later growth of the content, such as bound text, does not move
        // the threshold.
        if (scrollHeight == -1) {
            scrollHeight = v.getChildAt(0).getMeasuredHeight();
        }
        // The comparison is done in double arithmetic. For example, a height of 2500 gives a
        // threshold of 1000.0, so `scrollY` 1001 passes and 1000 does not.
        if (scrollY > scrollHeight / 2.5 && !shiLiDialogShown && PersonUtils.isExamplePerson(appContext)) {

            // 历史用户数大于1时，不弹框
            if (UserManager.getPersons(appContext).size() > 1) {
                return;
            }
            // The early returns above and here leave `shiLiDialogShown` false, so these checks run
            // again on every later scroll event past the threshold.
            int showTimes = preferences.getInt("shili_dialog_show_times", 0);
            if (showTimes >= 2) {
                return;
            }
            LishiTipDialog dialog = new LishiTipDialog(getActivity());
            dialog.show();

            // 更新当前弹出次数
            preferences.edit().putInt("shili_dialog_show_times", ++showTimes).apply();

            shiLiDialogShown = true;
        }
    }

    @Override
    protected BaziPersonAnalyzeHunLianBinding createViewBinding() {
        // Inflated without a parent view. The root used later comes from `viewBinding.getRoot()`
        // in `onViewCreated`.
        return BaziPersonAnalyzeHunLianBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }


    @Override
    public void onPayCancel() {
        // Uses the application context, so the toast does not depend on the fragment still being
        // attached.
        Toast.makeText(appContext, "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataEmpty() {

    }

    /**
     * 根据商品标识展示对应板块的内容
     */
    @Override
    public void onPaySuccess(String currentUserKey) {
        // The base class handles the payment first, then the unlock button's text is refreshed.
        // Index 0 of row 1 of `productGroups` unlocks everything, and indexes 1 to 4 map to the
        // four sections in order. Each section branch looks up that section's views, refetches,
        // then reveals only that section, leaving the others as they were. A key that matches no
        // entry only updates the button. The key must be non-null, because `equals` is called on
        // it.
        super.onPaySuccess(currentUserKey);

        updateYiJianButton();

        if (currentUserKey.equals(AbstractPayHelper.productGroups[1][0])) {
            showAllSections();
        } else if (currentUserKey.equals(AbstractPayHelper.productGroups[1][1])) {
            initAiQingViews();
            fetchMarriageAnalysis();
            setQingGanFenXiVisible(true);
        } else if (currentUserKey.equals(AbstractPayHelper.productGroups[1][2])) {
            initMingZhongViews();
            fetchMarriageAnalysis();
            setGanQingVisible(true);
        } else if (currentUserKey.equals(AbstractPayHelper.productGroups[1][3])) {
            initLianAiViews();
            fetchMarriageAnalysis();
            initLianAiTip();
            setLianAiShiJiVisible(true);
        } else if (currentUserKey.equals(AbstractPayHelper.productGroups[1][4])) {
            initHunYinShiJiViews();
            fetchMarriageAnalysis();
            refreshHunYinTip();
            setHunYinVisible(true);
        }
    }


    /**
     * 当前用户变化时，重新初始化视图并刷新各板块
     */
    @Override
    public void onUserChanged() {
        // Looks up the text views of every section, whatever has been bought, so the fetch run by
        // `refreshSectionVisibility` can fill any of them. Visibility is decided afterwards.
        super.onUserChanged();

        initAiQingViews();
        initMingZhongViews();
        initLianAiViews();
        initHunYinShiJiViews();

        refreshSectionVisibility();

    }

    /**
     * 根据商品购买情况展示相关的视图
     *
     */
    public void refreshSectionVisibility() {
        // The button text is refreshed first, because it depends only on the entitlements.
        updateYiJianButton();

        PurchaseEntitlements analyzer = getAnalyzer();

        // The example person, or a full unlock, reveals every section. `showAllSections` fetches
        // by itself, so this path returns early.
        if (PersonUtils.isExamplePerson(appContext) || analyzer.hasSection1Full()) {
            showAllSections();
            return;
        }


        // This is an else-if chain, so only the first owned section in the order A, B, C, D is
        // revealed and the other three are hidden. For example, owning A and C reveals only the
        // emotion analysis.
        if (analyzer.hasSection1A()) {
            initAiQingViews();
            fetchMarriageAnalysis();
            setQingGanFenXiVisible(true);
            setGanQingVisible(false);
            setLianAiShiJiVisible(false);
            setHunYinVisible(false);
        } else if (analyzer.hasSection1B()) {
            initMingZhongViews();
            fetchMarriageAnalysis();
            setGanQingVisible(true);
            setQingGanFenXiVisible(false);
            setLianAiShiJiVisible(false);
            setHunYinVisible(false);
        } else if (analyzer.hasSection1C()) {
            initLianAiViews();
            initLianAiTip();
            fetchMarriageAnalysis();
            setLianAiShiJiVisible(true);
            setQingGanFenXiVisible(false);
            setGanQingVisible(false);
            setHunYinVisible(false);
        } else if (analyzer.hasSection1D()) {
            initHunYinShiJiViews();
            refreshHunYinTip();
            fetchMarriageAnalysis();
            setHunYinVisible(true);
            setQingGanFenXiVisible(false);
            setGanQingVisible(false);
            setLianAiShiJiVisible(false);
        } else {
            setQingGanFenXiVisible(false);
            setGanQingVisible(false);
            setLianAiShiJiVisible(false);
            setHunYinVisible(false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // `getContext()` is available here because `onCreate` runs while the fragment is attached.
        this.appContext = getContext().getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Nulling the three cached content fields forces each `ensure*Views` method to look up
        // again in the new view hierarchy after the view is recreated. The marriage-timing layouts
        // are not cached, because `initHunYinShiJiViews` always looks them up.
        rootView = viewBinding.getRoot();
        qingGanFenXiContent = null;
        ganQingContent = null;
        lianAiShiJiContent = null;
        yiJianPayButton = view.findViewById(R.id.baZiPersonAnalyzeHunLianYiJianPay);
        // Wired here on every view creation, unlike the four section buttons, which wait until the
        // tab is visible.
        yiJianPayButton.setOnClickListener(payClickListener);

        // The example-person shortcut applies only while the pay buttons are still unbound. Once
        // `listenersAttached` is true, a recreated view goes through the entitlement checks below
        // instead.
        if (!listenersAttached && PersonUtils.isExamplePerson(appContext)) {
            showAllSections();
            return;
        }

        // 根据商品购买情况展示对应视图
        PurchaseEntitlements analyzer = getAnalyzer();
        // A full unlock returns before the single fetch at the end, because `showAllSections`
        // already fetches.
        if (analyzer.hasSection1Full()) {
            showAllSections();
            updateYiJianButton();
            return;
        }

        // These are separate ifs rather than else-ifs, so several bought sections can all be
        // revealed. A section that was not bought gets no `set*Visible(false)` call here and keeps
        // the visibility it was inflated with.
        if (analyzer.hasSection1A()) {
            initAiQingViews();
            updateYiJianButton();
            setQingGanFenXiVisible(true);
        }

        if (analyzer.hasSection1B()) {
            initMingZhongViews();
            updateYiJianButton();
            setGanQingVisible(true);
        }

        if (analyzer.hasSection1C()) {
            initLianAiViews();
            updateYiJianButton();
            initLianAiTip();
            setLianAiShiJiVisible(true);
        }

        if (analyzer.hasSection1D()) {
            initHunYinShiJiViews();
            updateYiJianButton();
            refreshHunYinTip();
            setHunYinVisible(true);
        }

        // Runs once after the section checks, even when nothing was bought. Views that were never
        // looked up are skipped during binding.
        fetchMarriageAnalysis();
    }

    /**
     * 更新（一键解锁）视图
     * 根据购买情况重新显示文字
     */
    private void updateYiJianButton() {

        // The button is made visible first, so it reappears when a change in entitlements moves it
        // out of one of the hidden cases below.
        PurchaseEntitlements analyzer = getAnalyzer();
        yiJianPayButton.setVisibility(View.VISIBLE);

        // 整体表示全部解锁后，直接隐藏
        if (analyzer.hasSection1Full()) {
            yiJianPayButton.setVisibility(View.GONE);
            return;
        }

        boolean sectionA = analyzer.hasSection1A();
        boolean sectionB = analyzer.hasSection1B();
        boolean sectionC = analyzer.hasSection1C();
        boolean sectionD = analyzer.hasSection1D();

        boolean[] hasSections = new boolean[]{sectionA, sectionB, sectionC, sectionD};

        int boughtCount = 0;
        for (boolean hasSection : hasSections) {
            if (hasSection) {
                boughtCount++;
            }
        }

        // The button is hidden only at exactly three sections bought. With 0, 1, 2 or 4 bought, it
        // stays visible with the generated text.
        if (boughtCount == 3) {
            yiJianPayButton.setVisibility(View.GONE);
            return;
        }

        // The text is a prefix, then the names of the unbought sections joined by a separator,
        // then a suffix. For example, with A and C bought, indexes 1 and 3 are unbought, giving
        // prefix + feelings-development + separator + marriage + suffix. With all four bought but
        // no full unlock, the loop adds nothing and only the prefix and suffix remain.
        StringBuilder builder = new StringBuilder();

        builder.append(getResources().getString(R.string.bazi_person_analyze_hunlian_fenxi_yijian1));

        // `index` counts the names appended so far, so the separator goes only between names and
        // never before the first one.
        int index = 0;
        for (int i = 0; i < hasSections.length; i++) {
            boolean hasSection = hasSections[i];
            if (!hasSection) {
                if (index != 0) builder.append(getResources().getString(R.string.bazi_person_analyze_hunlian_fenxi_yijian3));
                int text = getYiJianTextRes(i);
                builder.append(getResources().getString(text));
                index++;
            }
        }

        builder.append(getResources().getString(R.string.bazi_person_analyze_hunlian_fenxi_yijian2));

        yiJianPayButton.setText(builder.toString());
    }

    private void setQingGanFenXiVisible(boolean visible) {
        // The pay layout is hidden exactly when the content is shown, and the other way round.
        ensureQingGanFenXiViews();

        qingGanFenXiContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        qingGanFenXiFuFei.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void ensureQingGanFenXiViews() {
        // The content field alone guards both lookups, so both views are looked up together only
        // once per view hierarchy.
        if (qingGanFenXiContent != null) return;
        qingGanFenXiContent = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianQingGanFenXiContent);
        qingGanFenXiFuFei = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianQingGanFenXiFuFei);
    }

    private void setGanQingVisible(boolean visible) {
        // Only the pay layout is null-checked here. The content layout must exist in the
        // hierarchy.
        ensureGanQingViews();

        ganQingContent.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (ganQingFuFei != null) {
            ganQingFuFei.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 确保“感情发展”的视图是存在的
     */
    private void ensureGanQingViews() {
        // The lookup is cached until `onViewCreated` nulls `ganQingContent` again.
        if (ganQingContent != null) return;
        ganQingContent = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianGanQingFaZhanContent);
        ganQingFuFei = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianGanQingFaZhanFuFei);
    }

    /**
     * 设置 婚姻时机 是否可见
     *
     * @param visible
     */
    private void setHunYinVisible(boolean visible) {
        // `hunYinShiJiContent` and `hunYinShiJiFuFei` are assigned only by `initHunYinShiJiViews`,
        // which must have run at least once before this call.
        ensureLianAiShiJiViews();

        hunYinShiJiContent.setVisibility(visible ? View.VISIBLE : View.GONE);

        hunYinShiJiFuFei.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置 恋爱时机 是否可见
     *
     * @param visible
     */
    private void setLianAiShiJiVisible(boolean visible) {
        // The same opposite pairing as the other sections: paid content shown means the pay prompt
        // is gone.
        ensureLianAiShiJiViews();

        lianAiShiJiContent.setVisibility(visible ? View.VISIBLE : View.GONE);

        lianAiShiJiFuFei.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void ensureLianAiShiJiViews() {
        // Both fields are filled in one go, guarded only by the content field, which
        // `onViewCreated` resets.
        if (lianAiShiJiContent != null) return;
        lianAiShiJiContent = rootView.findViewById(R.id.baZiPersonAnalyzeLianAiShiJiContent);
        lianAiShiJiFuFei = rootView.findViewById(R.id.baZiPersonAnalyzeLianAiShiJiFuFei);
    }

    private void initAiQingViews() {
        // `rootView` is refreshed from the binding here as well, so this method finds views even
        // if it is called before `onViewCreated` has stored the root.
        rootView = viewBinding.getRoot();

        aiQingText = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianAiQing);
        mingDaiTaoHuaText = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianMingDaiTaoHua);
        taoHuaLayout = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianTaoHuaLayout);
        hunPeiSubTitle = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianHunPeiSubTitle);
        hunPeiContent = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianHunPeiContent);
        shangShangDengText = rootView.findViewById(R.id.shangshangdeng_textView_hunlian_jianyi);
        shangDengText = rootView.findViewById(R.id.shangdeng_textView_hunlian_jianyi);
        zhongDengText = rootView.findViewById(R.id.zhongdeng_textView_hunlian_jianyi);
        zhongXiaDengText = rootView.findViewById(R.id.zhongxiadeng_textView_hunlian_jianyi);
        xiaDengText = rootView.findViewById(R.id.xiadeng_textView_hunlian_jianyi);
        xiaXiaDengText = rootView.findViewById(R.id.xiaxiadeng_textView_hunlian_jianyi);
        zuiShiShengXiaoText = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianZuiShiShengXiao);

        // The scroll listener that may pop the tip dialog is attached only for the example person.
        // `this` works as the listener because this class overrides `onScrollChange`.
        if (PersonUtils.isExamplePerson(appContext)) {
            NestedScrollView scrollView = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianNestedScrollView);
            scrollView.setOnScrollChangeListener(this);

        }
    }

    private void initMingZhongViews() {
        // Plain lookups with no caching. Repeated calls simply assign the same views again.
        mingZhongGanQing = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianMingZhongGanQing);
        xingGeTeZheng = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianXingGeTeZheng);
        shenGaoTiXing = rootView.findViewById(R.id.baZiPersonAnalyzeHunLianShenGaoTiXing);
    }

    private void initLianAiViews() {
        // `lianAiTip` must be set here before `setupLianAiTip` runs. Every caller in this file
        // calls this method first.
        lianAiWellYear = rootView.findViewById(R.id.baZiPersonAnalyzeLianAiWellYear);
        lianAiNormalYear = rootView.findViewById(R.id.baZiPersonAnalyzeLianAiNormalYear);
        lianAiTip = rootView.findViewById(R.id.baZiPersonAnalyzeLianAiTip2);
    }


    /**
     * 设置恋爱时机内容信息
     */
    private void initLianAiTip() {
        // Only forwards the call. The tip's content is built in `setupLianAiTip`.
        setupLianAiTip();
    }

    /**
     * 设置《恋爱时机》底下的注释TextView中的内容信息
     */
    private void setupLianAiTip() {
        // `MarkupRenderer` turns the marked-up string resource into a spannable.
        // `LinkMovementMethod` is what lets any clickable spans in that text respond to taps.
        MarkupRenderer markupRenderer = new MarkupRenderer(appContext);
        lianAiTip.setMovementMethod(new LinkMovementMethod());
        lianAiTip.setText(markupRenderer.buildSpannable(getString(R.string.bazi_person_analyze_hunlian_fenxi_lianai_tips2)));
    }


    private void initHunYinShiJiViews() {
        // Unlike the other sections, the content and pay layouts are looked up every time here,
        // not through a null-guarded ensure method.
        hunYinShiJiContent = rootView.findViewById(R.id.baZiPersonAnalyzeHunYinShiJiContent);
        hunYinShiJiFuFei = rootView.findViewById(R.id.baZiPersonAnalyzeHunYinShiJiFuFei);

        hunYinWellYear = rootView.findViewById(R.id.baZiPersonAnalyzeHunYinWellYear);
        hunYinNormalYear = rootView.findViewById(R.id.baZiPersonAnalyzeHunYinNormalYear);
        hunYinTip = rootView.findViewById(R.id.baZiPersonAnalyzeHunYinTip);
    }


    /**
     * 设置《婚姻时机》底下的注释TextView中的内容信息
     */
    private void refreshHunYinTip() {
        // Only forwards the call. The span setup is in `setupHunYinTipSpan`.
        setupHunYinTipSpan();
    }

    /**
     * 设置注释文本信息
     * 点击即可跳转
     */
    private void setupHunYinTipSpan() {
        // The last four characters of the resource text get an underline, a click handler and blue
        // colour. For a 20-character string, all three spans cover [16, 20). The text must be at
        // least four characters long, or `setSpan` throws.
        String lostYearText = getString(R.string.bazi_person_analyze_hunlian_fenxi_hunyin_tips1);
        // The two trailing spaces lie outside every span, because each span ends at
        // `lostYearText.length()`.
        SpannableString spannableString = new SpannableString(lostYearText + "  ");

        // 设置下划线
        spannableString.setSpan(new UnderlineSpan(), lostYearText.length() - 4, lostYearText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置超链接
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Runs on a tap, when the fragment is expected to be attached, since
                // `getActivity()` is used without a check. `isGmChannel()` picks `launchMarket` or
                // `openMarket` for the same package name.
                String pkgName = getActivity().getString(R.string.eightcharacters_packagename_shunli);
                BaZiCommonApplication application = (BaZiCommonApplication) getActivity().getApplication();
                boolean isGmChannel = application.isGmChannel();
                if (isGmChannel) {
                    AppIntentUtils.launchMarket(getActivity(), pkgName);
                } else {
                    AppIntentUtils.openMarket(getActivity(), pkgName);
                }
            }
        };
        spannableString.setSpan(clickableSpan, lostYearText.length() - 4, lostYearText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(foregroundColorSpan, lostYearText.length() - 4, lostYearText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without `LinkMovementMethod`, the `ClickableSpan` would receive no clicks.
        hunYinTip.setMovementMethod(new LinkMovementMethod());
        hunYinTip.setText(spannableString);
    }

    private void bindFuFeiButtons() {
        // Called only from `setUserVisibleHint` or `onResume`, never from `onViewCreated`. Setting
        // `listenersAttached` at the end stops both callers from binding again.
        qingGanFuFeiButton = rootView.findViewById(R.id.baZiPersonAnalyzeQingGanFenXiFuFeiButton);
        qingGanFuFeiButton.setOnClickListener(payClickListener);

        ganQingFuFeiButton = rootView.findViewById(R.id.baZiPersonAnalyzeGanQingFaZhanFuFeiButton);
        ganQingFuFeiButton.setOnClickListener(payClickListener);

        lianAiFuFeiButton = rootView.findViewById(R.id.baZiPersonAnalyzeLianAiShiJiFuFeiButton);
        lianAiFuFeiButton.setOnClickListener(payClickListener);

        hunYinFuFeiButton = rootView.findViewById(R.id.baZiPersonAnalyzeHunYinShiJiFuFeiButton);
        hunYinFuFeiButton.setOnClickListener(payClickListener);

        listenersAttached = true;
    }

    private void showAllSections() {
        // Only the example person hides the unlock button here. For other users, the button's
        // state comes from the `updateYiJianButton` call made by every caller.
        if (PersonUtils.isExamplePerson(appContext)) {
            yiJianPayButton.setVisibility(View.GONE);
        }

        // All four sets of text views are looked up before the fetch, so the result has somewhere
        // to land. The tips and visibility come after, because they use these views.
        initAiQingViews();
        initMingZhongViews();
        initLianAiViews();
        initHunYinShiJiViews();

        fetchMarriageAnalysis();

        initLianAiTip();
        refreshHunYinTip();

        setQingGanFenXiVisible(true);
        setGanQingVisible(true);
        setLianAiShiJiVisible(true);
        setHunYinVisible(true);
    }

    private int getYiJianTextRes(int i) {

        // The index follows the `hasSections` order in `updateYiJianButton`: 0 for emotion
        // analysis, 1 for feelings development, 2 for dating, 3 for marriage. Any other index
        // falls back to 0's text.
        int textRes = R.string.bazi_person_analyze_hunlian_fenxi_qinggan;
        if (i == 1) {
            textRes = R.string.bazi_person_analyze_hunlian_fenxi_ganqingdep;
        } else if (i == 2) {
            textRes = R.string.bazi_person_analyze_hunlian_fenxi_lianai;
        } else if (i == 3) {
            textRes = R.string.bazi_person_analyze_hunlian_fenxi_hunyin;
        }

        return textRes;
    }

    /**
     * 婚恋建议
     * <p>
     * 获取当前用户婚恋解析数据
     */
    private void fetchMarriageAnalysis() {
        // The current person is read anew on every call, so a user change is picked up. A gender
        // of 1 is sent as "male", and every other value as "female".
        final PersonMap person = PersonUtils.getCurrentPerson(getContext());

        String sex = person.getGender() == 1 ? "male" : "female";
        String name = person.getName();
        long dateTime = person.getDateTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        // The birth time is formatted in the device's default time zone down to the hour, and
        // minutes are dropped. A birth at 14:37 ends in "14".
        String yyyyMMddHHDate = DateFormat.format("yyyyMMddHH", calendar).toString();
        String ver2021 = "2021";
        BaziApi.getPaipan(name, yyyyMMddHHDate, sex, ver2021, "HunLianJianYi", new StringCallback() {
            @Override
            public void onSuccess(@NonNull CallResult<String> result) {
                // The callback can arrive after the fragment has left its activity. In that case
                // the result is dropped.
                if (getActivity() == null) {
                    return;
                }

                // An unparsable result is ignored without a toast, unlike a request error.
                PaiPanBean paiPanBean = PaiPanUtils.parsePaiPan(result);
                if (paiPanBean == null) {
                    return;
                }

                bindPaiPanBean(paiPanBean);

            }

            @Override
            public void onError(@NonNull CallResult<String> result) {
                // The error toast is shown only while attached, using the activity's resources.
                super.onError(result);
                if (getActivity() != null) {
                    Resources resources = getActivity().getResources();
                    Toast.makeText(getActivity(), resources.getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCacheSuccess(@NonNull CallResult<String> result) {
                // A cached response takes the same binding path as a network one, so the views
                // fill from the cache the same way.
                super.onCacheSuccess(result);
                onSuccess(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 绑定排盘bean信息
     *
     * @param paiPanBean
     */
    private void bindPaiPanBean(@NonNull PaiPanBean paiPanBean) {
        // Every getter chain sits in one try block. Any exception, such as a missing nested bean,
        // stops binding partway, keeps whatever was already set, and shows a data-error toast
        // unless the activity is finishing. Each view is null-checked, because only unlocked
        // sections have been looked up.
        try {
            if (paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getAi_qing_fen_xi() != null
                    && paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getAi_qing_fen_xi().size() > 0) {

                if (aiQingText != null) {
                    aiQingText.setText(paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getAi_qing_fen_xi().get(0));
                }

                if (hunPeiSubTitle != null) {
                    // The subtitle's format string gets the favourable-element value from the same
                    // nested bean as the love analysis.
                    hunPeiSubTitle.setText(getString(R.string.eightcharacters_wuxing_pipei, paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getXi_yong_shen()));
                }
            }

            if (paiPanBean.getHun_lian_jian_yi().getLian_ai_tao_hua() != null) {

                if (mingDaiTaoHuaText != null) {
                    mingDaiTaoHuaText.setText(paiPanBean.getHun_lian_jian_yi().getLian_ai_tao_hua().getFen_xi());
                }
            }

            if (paiPanBean.getHun_lian_jian_yi().getLian_ai_tao_hua() != null) {
                if (hunPeiContent != null) {
                    // The five-element pairing text is built from the nested advice bean, under
                    // the check that `lian_ai_tao_hua` is non-null.
                    hunPeiContent.setText(buildWuXingHunPeiText(paiPanBean));
                }

                // The list is passed straight through. `showTaoHuaList` calls `size()` on it, so a
                // null list lands in the catch block below.
                showTaoHuaList(paiPanBean.getHun_lian_jian_yi().getLian_ai_tao_hua().getTao_hua());
            }

            if (paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getHun_pei_sheng_xiao_nian_fen() != null) {

                final PaiPanBean.HunLianJianYiBeanX.HunLianJianYiBean.HunPeiShengXiaoNianFenBean results = paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getHun_pei_sheng_xiao_nian_fen();

                if (zuiShiShengXiaoText != null) {
                    zuiShiShengXiaoText.setText(getString(R.string.eightcharacters_shihe_shengxiao, results.getShi_he_sheng_xiao()));
                }

                if (shangShangDengText != null) {
                    // Each of the six tiers, from best to worst, is formatted the same way by
                    // `formatShengXiao`.
                    shangShangDengText.setText(KeepHealthFormatter.formatShengXiao(results.getShang_shang_deng()));
                }

                if (shangDengText != null) {
                    shangDengText.setText(KeepHealthFormatter.formatShengXiao(results.getShang_deng()));
                }

                if (zhongDengText != null) {
                    zhongDengText.setText(KeepHealthFormatter.formatShengXiao(results.getZhong_deng()));
                }

                if (zhongXiaDengText != null) {
                    zhongXiaDengText.setText(KeepHealthFormatter.formatShengXiao(results.getZhong_xia_deng()));
                }

                if (xiaDengText != null) {
                    xiaDengText.setText(KeepHealthFormatter.formatShengXiao(results.getXia_deng()));
                }

                if (xiaXiaDengText != null) {
                    xiaXiaDengText.setText(KeepHealthFormatter.formatShengXiao(results.getXia_xia_deng()));
                }
            }

            if (paiPanBean.getHun_lian_jian_yi().getGan_qing_hun_yin() != null) {
                final PaiPanBean.HunLianJianYiBeanX.GanQingHunYinBean results = paiPanBean.getHun_lian_jian_yi().getGan_qing_hun_yin();
                if (mingZhongGanQing != null) {
                    // The long analysis goes through `formatParagraphs`. Appearance and character
                    // text are set as they are.
                    mingZhongGanQing.setText(KeepHealthFormatter.formatParagraphs(results.getGan_qing_hun_yin_fen_xi()));
                }

                if (shenGaoTiXing != null) {
                    shenGaoTiXing.setText(results.getWai_mao());
                }

                if (xingGeTeZheng != null) {
                    xingGeTeZheng.setText(results.getXing_ge());
                }
            }

            if (paiPanBean.getHun_lian_jian_yi().getLian_ai_shi_ji() != null) {
                final PaiPanBean.HunLianJianYiBeanX.LianAiShiJiBean results = paiPanBean.getHun_lian_jian_yi().getLian_ai_shi_ji();
                if (lianAiWellYear != null) {
                    // The years for dating and for marriage both go through `formatYears`: good
                    // years first, then ordinary years.
                    lianAiWellYear.setText(KeepHealthFormatter.formatYears(results.getJiao_hao_nian_fen()));
                }

                if (lianAiNormalYear != null) {
                    lianAiNormalYear.setText(KeepHealthFormatter.formatYears(results.getYi_ban_nian_fen()));
                }
            }

            if (paiPanBean.getHun_lian_jian_yi().getJie_hun_shi_ji() != null) {
                final PaiPanBean.HunLianJianYiBeanX.JieHunShiJiBean results = paiPanBean.getHun_lian_jian_yi().getJie_hun_shi_ji();
                if (hunYinWellYear != null) {
                    hunYinWellYear.setText(KeepHealthFormatter.formatYears(results.getJiao_hao_nian_fen()));
                }

                if (hunYinNormalYear != null) {
                    hunYinNormalYear.setText(KeepHealthFormatter.formatYears(results.getYi_ban_nian_fen()));
                }

            }

        } catch (Exception e) {
            // After detachment, the error is swallowed silently.
            if (getActivity() == null) {
                return;
            }

            if (!getActivity().isFinishing()) {
                Toast.makeText(getContext(), getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each entry adds a newline, the female label and value, five spaces, the male label and
     * value, a newline, the analysis and a closing newline. So two entries give a string that
     * starts with a newline and has a blank line between entries. A null or empty list gives "".
     */
    private String buildWuXingHunPeiText(@NonNull PaiPanBean paiPanBean) {
        if (paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getWu_xing_hun_pei() != null &&
                paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getWu_xing_hun_pei().size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (PaiPanBean.HunLianJianYiBeanX.HunLianJianYiBean.WuXingHunPeiBean result : paiPanBean.getHun_lian_jian_yi().getHun_lian_jian_yi().getWu_xing_hun_pei()) {
                buffer.append("\n");
                buffer.append(getString(R.string.eightcharacters_female));
                buffer.append(result.getNv_yong_shen());

                buffer.append("     ");
                buffer.append(getString(R.string.eightcharacters_male));
                buffer.append(result.getNan_yong_shen());

                buffer.append("\n");
                buffer.append(result.getFen_xi());
                buffer.append("\n");
            }

            return buffer.toString();
        }

        return "";
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pay buttons are bound the first time the tab becomes visible while its view exists.
        // The tab-click event is logged on every change to visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !listenersAttached && rootView != null) {
            bindFuFeiButtons();
        }

        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "tab_gerenfenxi_hunlian_click", "婚恋建议点击数");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab shown first is told it is visible before its view exists: its pay buttons are
        // bound here.
        if (getUserVisibleHint() && !listenersAttached) {
            bindFuFeiButtons();
        }
    }

    public void showTaoHuaList(@NonNull List<PaiPanBean.HunLianJianYiBeanX.LianAiTaoHuaBean.TaoHuaBean> models) {
        // The old rows are removed first, so binding again does not duplicate peach-blossom items.
        // Nothing happens while `taoHuaLayout` has not been looked up.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ViewGroup container = taoHuaLayout;
        if (container == null) return;
        container.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            // Inflated with `attachToRoot` false, so the layout params come from the container,
            // and then added explicitly below, one row per model in list order.
            View itemView = layoutInflater.inflate(R.layout.eightcharacters_peach_listview_item, taoHuaLayout, false);
            TextView peachName = (TextView) itemView.findViewById(R.id.peachName_textView_peach_item);
            TextView peachIntroduction = (TextView) itemView.findViewById(R.id.peachIntroduction_textView_peach_item);
            ImageView peachImage = (ImageView) itemView.findViewById(R.id.peachPhoto_imageView_peach_item);
            PaiPanBean.HunLianJianYiBeanX.LianAiTaoHuaBean.TaoHuaBean model = models.get(i);
            peachName.setText(model.getHua_ming());
            peachIntroduction.setText(model.getJian_jie());

            // The image loads through the shared loader into this row's image view.
            ImageLoader.getInstance().displayImage(getActivity(), model.getPhoto_url(), peachImage, 0);

            taoHuaLayout.addView(itemView);
        }
    }

}
