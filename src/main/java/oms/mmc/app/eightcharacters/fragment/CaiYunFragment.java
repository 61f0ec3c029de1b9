/*
 * Shows a person's wealth-fortune analysis split into a top and a bottom section. Each section is
 * either revealed or covered by a paid placeholder, depending on purchase entitlements or on
 * whether the current person is the example person. onViewCreated binds views through initViews,
 * locks both sections, unlocks them according to entitlements and then calls loadData, which
 * fetches the chart from BaziApi and fills the text views through showCaiYun. The purchase buttons
 * go through the presenter; onPaySuccess and refreshState (run on user change) recompute
 * visibility and reload. For the example person, scrolling far enough shows a tip dialog, capped
 * by a counter kept in SharedPreferences.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.elrarix.CallResult;
import callback.StringCallback;
import bazi.BaziApi;
import app.bazi.binding.BaziPersonAnalyzeCaiYunBinding;
import app.purchase.PurchaseEntitlements;
import id.AbstractPayHelper;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.dialog.LishiTipDialog;
import oms.mmc.app.eightcharacters.entity.PaiPanBean;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.PaiPanUtils;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.TianGanUtils;
import oms.mmc.app.eightcharacters.view.DailyFortuneWeekChartView;
import oms.mmc.numerology.Lunar;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.ClickListener;

public class CaiYunFragment extends BaZiBaseFragment<BaziPersonAnalyzeCaiYunBinding> {

    /**
     * Each content layout pairs with its FuFei placeholder layout, and
     * setTopVisible/setBottomVisible always show exactly one of each pair.
     */
    private LinearLayout topLayout,bottomLayout,topFuFeiLayout,bottomFuFeiLayout;
    private Button topFuFeiButton,payButton,bottomFuFeiButton;
    /**
     * 方位
     */
    private TextView fangWeiView;
    /**
     * 先天财运
     */
    private TextView xianTianView;
    /**
     * 总体
     */
    private TextView liuNianView;
    /**
     * 注意事项
     */
    private TextView zhuYiView;
    /**
     * 心态
     */
    private TextView xinTaiView;

    private DailyFortuneWeekChartView weekChartView;

    /**
     * -1 means not measured yet; onScrollChange measures the scroll child on the first event and
     * caches the height.
     */
    private int scrollHeight = -1;

    public static CaiYunFragment newInstance() {
        return new CaiYunFragment();
    }

    private SharedPreferences preferences;

    private TextView investDirectionView;//投资方向

    /**
     * Relies on appContext, which onCreate sets, so it must run after onCreate. The top section is
     * inflated separately and attached to topLayout, so the chart and the four top text views are
     * found in topContentView rather than mainContent.
     */
    private void initViews(View mainContent) {
        //一键支付
        payButton = mainContent.findViewById(R.id.baZiPersonAnalyzeCaiYunYiJianPay);
        payButton.setOnClickListener(clickListener);
        //是否是示例用户
        if(PersonUtils.isExamplePerson(appContext)) {
            NestedScrollView nestedScrollView = mainContent.findViewById(R.id.baZiPersonAnalyzeCaiYunNestedScrollView);
            nestedScrollView.setOnScrollChangeListener(this);//滑动时显示示例提示
            //隐藏支付按钮
            setPayButtonVisible(false);
        }
        topFuFeiButton = mainContent.findViewById(R.id.baZiPersonAnalyzeCaiYunTopFuFeiButton);
        topFuFeiButton.setOnClickListener(clickListener);
        bottomFuFeiButton = mainContent.findViewById(R.id.baZiPersonAnalyzeCaiYunBottomFuFeiButton);
        bottomFuFeiButton.setOnClickListener(clickListener);
        xinTaiView = (TextView) mainContent.findViewById(R.id.baZiPersonAnalyzeCaiYunXinTai);
        investDirectionView = (TextView) mainContent.findViewById(R.id.baZiPersonAnalyzeCaiYunTouZiFX);

        topLayout = mainContent.findViewById(R.id.baZiPersonAnalyCaiYunTopLayout);
        topFuFeiLayout = mainContent.findViewById(R.id.baZiPersonAnalyCaiYunTopFuFei);
        bottomLayout = mainContent.findViewById(R.id.baZiPersonAnalyCaiYunBottomLayout);
        bottomFuFeiLayout = mainContent.findViewById(R.id.baZiPersonAnalyzeCaiYunBottomFuFei);
        // Inflated with a null parent, so the view is created even when topLayout is missing; in
        // that case it is simply not attached.
        topContentView = LayoutInflater.from(appContext).inflate(R.layout.bazi_person_analyze_caiyun_top_content,null);
        if(topLayout != null){
            topLayout.removeAllViews();
            topLayout.addView(topContentView);
        }

        weekChartView =(DailyFortuneWeekChartView) topContentView.findViewById(R.id.baZiPersonAnalyzeCaiYunSimpleAnimView);
        fangWeiView = (TextView) topContentView.findViewById(R.id.baZiPersonAnalyzeCaiYunFangWei);
        xianTianView = (TextView) topContentView.findViewById(R.id.baZiPersonAnalyzeCaiYunXianTian);
        liuNianView = (TextView) topContentView.findViewById(R.id.baZiPersonAnalyzeCaiYunLiuNian);
        zhuYiView = (TextView) topContentView.findViewById(R.id.baZiPersonAnalyzeCaiYunZhuYi);
    }

    /**
     * Clicks are ignored while detached or without a presenter. Each branch registers this
     * fragment as the presenter callback before purchasing, so the result comes back to
     * onPaySuccess here. The person is reloaded on every click, so a user switch is picked up.
     */
    private View.OnClickListener clickListener = new ClickListener() {
        @Override
        protected void onViewClick(View v) {
            if (getActivity() == null) return;
            if(presenter != null){
                PersonMap personMap = loadPersonMap();
                if(v == topFuFeiButton){
                    presenter.setCallback(CaiYunFragment.this);
                    presenter.purchaseCaiyunForecast(personMap);
                    MobclickAgent.onEvent(appContext,"","");
                }else if(v == bottomFuFeiButton){
                    presenter.setCallback(CaiYunFragment.this);
                    presenter.purchaseCaiyunWealth(personMap);
                    MobclickAgent.onEvent(appContext,"","");
                }else if(v == payButton){
                    presenter.setCallback(CaiYunFragment.this);
                    presenter.purchaseCaiyunAnalysis(personMap);
                    MobclickAgent.onEvent(appContext,"","一键全部查看");
                }
            }
        }
    };

    /**
     * 请求数据
     */
    private void loadData() {
        // Builds the chart request from the current person: gender value 1 becomes "male" and
        // anything else "female". The birth time is formatted as yyyyMMddHH, so minutes are
        // dropped and the hour is 24-hour.
        PersonMap personMap = PersonUtils.getCurrentPerson(getContext());
        String gender = personMap.getGender() == 1 ? "male" : "female";
        String name = personMap.getName();
        long birthMill = personMap.getDateTime();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(birthMill);
        String birthdayStr = DateFormat.format("yyyyMMddHH", mCalendar).toString();

        //八字全盘接口
        BaziApi.getPaipan(name, birthdayStr, gender, "", "", new StringCallback() {

            @Override
            public void onError(CallResult<String> callResult) {
                super.onError(callResult);
                // The toast is shown only while attached, since getActivity() supplies the message
                // string.
                if (getActivity() != null)
                    Toast.makeText(getContext(), getActivity().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCacheSuccess(CallResult<String> callResult) {
                // A cached response is handled exactly like a fresh one, so the views are filled
                // from the cache as well.
                super.onCacheSuccess(callResult);
                onSuccess(callResult);
            }

            @Override
            public void onSuccess(CallResult<String> callResult) {
                // Stops if the fragment was detached while waiting or the response could not be
                // parsed into a PaiPanBean.
                if (getActivity() == null) return;

                PaiPanBean paiPan = PaiPanUtils.parsePaiPan(callResult);
                if (paiPan == null) return;

                if (getActivity() != null) showCaiYun(paiPan);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 设置周bg
     */
    private void setupWeekChart() {
        // Takes the day's position in the sixty-day cycle, reduces it to a heavenly-stem index,
        // and maps that to week indexes. Each index is shifted by one before charting, so 0
        // becomes 1 and 9 becomes 10.
        Lunar lunar = PersonUtils.getCurrentLunar(appContext);
        int cyclicalDay = lunar.getCyclicalDay();
        int tianGanIndex = Lunar.getTianGanIndex(cyclicalDay);//相对于甲的位置
        int[] numArr = TianGanUtils.getWeekIndexes(tianGanIndex);

        List<Integer> numList = new ArrayList<>();

        for (int i = 0; i <numArr.length ; i++) {
            numList.add(numArr[i]+1);
        }

        weekChartView.setupData(numList);
    }

    /**
     * Returns quietly when the chart or its wealth section is missing, leaving earlier text in
     * place. The four top fields are always overwritten. The two list-backed fields use only the
     * first entry, and only when it is non-empty.
     */
    private void showCaiYun(PaiPanBean paiPanBean) {
        if(paiPanBean == null) return;
        PaiPanBean.CaiYunFenXiBean caiYunFenXiBean = paiPanBean.getCai_yun_fen_xi();
        if(caiYunFenXiBean == null) return;
        //方位
        fangWeiView.setText(caiYunFenXiBean.getCai_wei());
        //先天财运
        xianTianView.setText(caiYunFenXiBean.getXian_tian_cai_yun());
        //总体流年
        liuNianView.setText(caiYunFenXiBean.getZong_ti());
        //注意事项
        zhuYiView.setText(caiYunFenXiBean.getZhu_yi_shi_xiang());
        List<String> strs = caiYunFenXiBean.getCai_fu_fen_xi();
        if(strs!= null && strs.size() >0) {
            String caiFuFenXi = strs.get(0);
            if(xinTaiView != null && !TextUtils.isEmpty(caiFuFenXi)) {
                xinTaiView.setText(caiFuFenXi);
            }
        }
        List<String> tif= caiYunFenXiBean.getTou_zi_fang_xiang();
        if(tif!= null && tif.size() >0) {
            String giff = tif.get(0);
            if(investDirectionView != null && !TextUtils.isEmpty(giff)) {
                investDirectionView.setText(giff);
            }
        }
    }

    @Override
    public void onNoData() {
    }


    @Override
    public void onEmptyData() {
        // Shows a short toast when the request yields no data.
        Toast.makeText(appContext, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected BaziPersonAnalyzeCaiYunBinding createViewBinding() {
        return BaziPersonAnalyzeCaiYunBinding.inflate(getLayoutInflater());
    }

    /**
     * Stores the application context and the default preferences; initViews and onScrollChange
     * both depend on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = getContext().getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be bound before any visibility call, because the setters below use the fields
        // initViews assigns.
        initViews(view);
        //默认显示付费布局
        setTopVisible(true);
        setBottomVisible(true);
        if (!PersonUtils.isExamplePerson(appContext)) {
            PurchaseEntitlements entitlements = getAnalyzer();
            if(entitlements.hasSection0Full()){
                setPayButtonVisible(false);
                showTopContent();
                showBottomContent();
            }
            if(entitlements.hasSection0A()){
                setPayButtonVisible(false);
                showTopContent();
            }
            if(entitlements.hasSection0B()){
                setPayButtonVisible(false);
                showBottomContent();
            }
        }else{
            // The example person sees both sections without a pay button, whatever has been
            // purchased.
            setPayButtonVisible(false);
            showTopContent();
            showBottomContent();
        }
        // Data is loaded even when sections stay locked; the views get filled behind the
        // placeholders.
        loadData();
    }

    @Override
    public void onPaySuccess(String error) {
        super.onPaySuccess(error);
        Toast.makeText(appContext, "", Toast.LENGTH_SHORT).show();
        setPayButtonVisible(false);
        if(error.equals(AbstractPayHelper.productGroups[0][1])){
            showTopContent();
        }else if(error.equals(AbstractPayHelper.productGroups[0][2])){
            showBottomContent();
        }else if(error.equals(AbstractPayHelper.productGroups[0][0])){
            showTopContent();
            showBottomContent();
        }
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records an analytics event each time this tab becomes visible.
        if(isVisibleToUser) {
            MobclickAgent.onEvent(getContext(),"tab_gerenfenxi_caiyun_click","");
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollHeight == -1) {
            scrollHeight = v.getChildAt(0).getMeasuredHeight();
        }
        // The dialog triggers once the scroll offset passes the content height divided by 2.5; a
        // 2500-pixel child gives a 1000-pixel threshold. tipDialogShown limits it to once per
        // fragment instance.
        if (((scrollY > (scrollHeight / 2.5))) && !tipDialogShown) {
            // 是实例时
            if (PersonUtils.isExamplePerson(appContext)) {
                // Skipped when more than one person is saved. The persisted counter stops the
                // dialog after two showings across sessions.
                if (UserManager.getPersons(appContext).size() > 1) return;
                int showTimes = preferences.getInt("shili_dialog_show_times", 0);
                // 超过两次以上，不显示
                if (showTimes >= 2) return;

                LishiTipDialog dialog = new LishiTipDialog(getActivity());
                dialog.show();

                preferences.edit().putInt("shili_dialog_show_times", showTimes + 1).apply();

                tipDialogShown = true;
            }
        }
    }

    /**
     * The top content view inflated in initViews, holding the week chart and the four top text
     * views.
     */
    private View topContentView;

    private Context appContext;

    /**
     * Set after the tip dialog is shown so further scrolling does not reopen it.
     */
    private boolean tipDialogShown;

    /**
     * 用户切换
     */
    @Override
    public void onUserChanged() {
        super.onUserChanged();
        this.refreshState();
    }

    /**
     * 根据购买状态刷新界面
     */
    public void refreshState(){
        PurchaseEntitlements entitlements = getAnalyzer();
        boolean isTrue = PersonUtils.isExamplePerson(appContext);
        if(!isTrue && !entitlements.hasSection0Full()){
            if(entitlements.hasSection0A()){
                showTopContent();
                setBottomVisible(true);
            }else if(entitlements.hasSection0B()){
                showBottomContent();
                setTopVisible(true);
            }else{
                setTopVisible(true);
                setBottomVisible(true);
                setPayButtonVisible(true);
                return;
            }
        }else{
            showTopContent();
            showBottomContent();
        }
        setPayButtonVisible(false);
        loadData();
    }

    //显示下方内容
    private void showBottomContent(){
        setBottomVisible(false);
    }
    /**
     * A true argument hides the content and shows the paid placeholder; false does the reverse. It
     * is a no-op before the layouts are bound.
     */
    private void setBottomVisible(boolean isHide) {
        if(bottomLayout == null) return;
        bottomLayout.setVisibility(isHide ?View.GONE:View.VISIBLE);
        bottomFuFeiLayout.setVisibility(isHide ?View.VISIBLE:View.GONE);
    }

    /**
     * Unlike the section setters, this has no null guard, so it needs initViews to have run first.
     */
    private void setPayButtonVisible(boolean visible) {
        payButton.setVisibility(visible ?View.VISIBLE:View.GONE);
    }

    //显示内容
    private void showTopContent(){
        //显示上方内容
        setTopVisible(false);
        //周图
        setupWeekChart();
    }
    private void setTopVisible(boolean isHide) {
        if(topLayout == null) return;
        topLayout.setVisibility(isHide ?View.GONE:View.VISIBLE);
        topFuFeiLayout.setVisibility(isHide ?View.VISIBLE:View.GONE);
    }
}
