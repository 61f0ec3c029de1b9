/*
 * Shows the career part of the current person's reading, or a purchase panel in its place.
 * onViewCreated binds the views in initView, then initScrollListener calls refreshData.
 * refreshData shows the content for the example person or when the entitlements report
 * hasSection2; otherwise it shows the fee panel. When content is shown, requestPaiPan fetches the
 * chart, parses it into a PaiPanBean and fillCareer writes four texts and three zodiac cards.
 * Payment success and user changes run the same refresh. For the example person, scrolling far
 * enough opens a tip dialog, capped by a counter in default SharedPreferences that
 * ShiShenDetailFragment also uses.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Context;
import callback.StringCallback;
import net.elrarix.CallResult;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

import bazi.BaziApi;
import app.bazi.binding.ShiYeDevelopBinding;
import imageloader.ImageLoader;
import app.purchase.PurchaseEntitlements;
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

public class CareerFragment extends BaZiBaseFragment<ShiYeDevelopBinding> {
    private LinearLayout contentLayout;
    private LinearLayout feeLayout;
    private TextView tvAchievement;
    private TextView tvDevelopment;
    private TextView tvDirection;
    private TextView tvTrend;
    private TextView tvLeftName;
    private ImageView ivLeftIcon;
    private TextView tvMiddleName;
    private ImageView ivMiddleIcon;
    private TextView tvRightName;
    private ImageView ivRightIcon;
    /**
     * Set to true at the end of initView once every view field is bound.
     */
    private boolean initialized = false;
    private View rootView;
    private Context appContext;
    /**
     * Content height taken from the first scroll event; -1 means it has not been measured yet.
     */
    private int maxScrollHeight = -1;
    private SharedPreferences defaultPrefs;
    /**
     * Stops the tip dialog from opening twice in this fragment instance, separate from the stored
     * counter.
     */
    private boolean tipDialogShown;

    public static CareerFragment newInstance() {
        return new CareerFragment();
    }

    @Override
    protected void initView() {
        rootView = viewBinding.getRoot();
        contentLayout = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeContent);
        feeLayout = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeFuFei);
        tvAchievement = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeChengJiu);
        tvDevelopment = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeFaZhan);
        tvDirection = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeFangXiang);
        tvTrend = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeYunShi);
        tvLeftName = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeLeft);
        ivLeftIcon = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeLeftIv);
        tvMiddleName = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeTwo);
        ivMiddleIcon = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeTwoIv);
        tvRightName = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeRight);
        ivRightIcon = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeSanHeRightIv);
        Button analyzeButton = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeFenXiFuFeiButton);
        analyzeButton.setOnClickListener(new ClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Purchasing needs the presenter, so a null presenter skips the purchase, but the
                // analytics event below is still sent on every click.
                if (presenter != null) {
                    PersonMap currentPerson = loadPersonMap();
                    presenter.purchaseCareerAnalysis(currentPerson);
                }

                MobclickAgent.onEvent(CareerFragment.this.appContext, "tab_gerenfenxi_shiye_shiye_click", "事业发展_事业分析");
            }
        });
        this.initialized = true;
    }

    @Override
    protected ShiYeDevelopBinding createViewBinding() {
        return ShiYeDevelopBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onPaySuccess(String s) {
        // Runs initScrollListener again, which calls refreshData, so a newly granted entitlement
        // swaps the fee panel for the content.
        super.onPaySuccess(s);
        Toast.makeText(CareerFragment.this.appContext, "", Toast.LENGTH_SHORT).show();
        initScrollListener();
    }

    @Override
    public void onError() {
        Toast.makeText(appContext, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmpty() {
    }

    /**
     * The example person always gets the content. loadData is asynchronous, so the content panel
     * becomes visible before fillCareer has written any text.
     */
    public void refreshData() {
        boolean showContent = false;
        PurchaseEntitlements datas = this.getAnalyzer();
        if (PersonUtils.isExamplePerson(appContext) || datas.hasSection2()) {
            loadData();
            showContent = true;
        }
        showContent(showContent);
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        refreshData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView must run before initScrollListener: refreshData ends in showContent, which uses
        // the layouts bound in initView.
        rootView = viewBinding.getRoot();
        initView();
        initScrollListener();
    }

    private void initScrollListener() {
        // Only the example person's scroll view gets a listener, and the handler is this
        // fragment's onScrollChange.
        if (PersonUtils.isExamplePerson(appContext)) {
            NestedScrollView scrollView = rootView.findViewById(R.id.baZiPersonAnalyzeShiYeNestedScrollView);
            scrollView.setOnScrollChangeListener(this);
        }
        refreshData();
    }

    private void loadData() {
        requestPaiPan();
    }

    private void requestPaiPan() {
        // Gender code 1 becomes "male" and every other code becomes "female". The birth time is
        // formatted as yyyyMMddHH in the device time zone, so a person born on 12 May 1990 at
        // 14:30 is sent as "1990051214".
        PersonMap personMap = PersonUtils.getCurrentPerson(this.getContext());
        String gender = personMap.getGender() == 1 ? "male" : "female";
        String name = personMap.getName();
        long dateTimeLong = personMap.getDateTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTimeLong);
        CharSequence date = DateFormat.format("yyyyMMddHH", calendar);

        BaziApi.getPaipan(name, date.toString(), gender, "", "", new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> response) {
                PaiPanBean model = PaiPanUtils.parsePaiPan(response);
                // A null bean means the response could not be parsed, and the views keep whatever
                // they showed before.
                if (model == null) {
                    return;
                }
                // The reply can arrive after the fragment has been detached, and then there is no
                // activity to update.
                if (getActivity() != null) {
                    fillCareer(model);
                }
            }

            @Override
            public void onError(CallResult<String> response) {
                super.onError(response);
                if (getActivity() != null) {
                    Toast.makeText(getContext(), getActivity().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCacheSuccess(CallResult<String> response) {
                // A cached reply goes through the same parse-and-fill path as a network reply.
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void fillCareer(PaiPanBean baziModel) {
        // A missing nested section throws inside this block, for example when getShi_ye_fa_zhan()
        // returns null. The catch turns that into the data_error toast.
        try {
            tvAchievement.setText(baziModel.getShi_ye_fa_zhan().getShi_ye_cheng_jiu());
            String shiYeDevelop = baziModel.getShi_ye_fa_zhan().getFa_zhan_zhi_ye();
            tvDevelopment.setText(KeepHealthFormatter.format(shiYeDevelop));
            tvDirection.setText(baziModel.getShi_ye_fa_zhan().getZhi_ye_fang_xiang());
            tvTrend.setText(baziModel.getShi_ye_fa_zhan().getJin_qi_shi_ye_yun());
            // The four texts are already set at this point, so a chart with no helper list still
            // shows them.
            if (baziModel.getShi_ye_fa_zhan().getSan_cai_gui_ren() == null) {
                return;
            }
            List<PaiPanBean.ShiYeFaZhanBean.SanCaiGuiRenBean> sanHelist = baziModel.getShi_ye_fa_zhan().getSan_cai_gui_ren();
            // The three cards need at least three entries, and only entries 0 to 2 are read. With
            // a shorter list the cards keep their previous text and images.
            if (sanHelist != null && sanHelist.size() >= 3) {
                tvLeftName.setText(sanHelist.get(0).getSheng_xiao());
                ImageLoader.getInstance().displayImage(this.getActivity(), sanHelist.get(0).getPhoto_url(), ivLeftIcon, 0);
                tvMiddleName.setText(sanHelist.get(1).getSheng_xiao());
                ImageLoader.getInstance().displayImage(this.getActivity(), sanHelist.get(1).getPhoto_url(), ivMiddleIcon, 0);
                tvRightName.setText(sanHelist.get(2).getSheng_xiao());
                ImageLoader.getInstance().displayImage(this.getActivity(), sanHelist.get(2).getPhoto_url(), ivRightIcon, 0);
            }

        } catch (Exception e) {
            Toast.makeText(this.getContext(), this.getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The content and fee layouts are mutually exclusive: exactly one of them is visible.
     */
    private void showContent(boolean visible) {
        contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        feeLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The analytics event fires each time the tab becomes visible.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "tab_gerenfenxi_shiye_click", "事业发展点击数");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContext and defaultPrefs are set here, and the view, refresh and scroll code all
        // depend on them, so this has to run before onViewCreated.
        this.appContext = getContext().getApplicationContext();
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (maxScrollHeight == -1) {
            // The first child's measured height is the scrollable content height. It is cached, so
            // later layout changes do not update the threshold.
            maxScrollHeight = v.getChildAt(0).getMeasuredHeight();
        }

        // The threshold is 40% of the content height: with a 5000 px child, the dialog fires once
        // scrollY passes 2000.
        if (scrollY > maxScrollHeight / 2.5 && !tipDialogShown && PersonUtils.isExamplePerson(appContext)) {
            // 已有多个八字时不弹示例提示
            if (UserManager.getPersons(appContext).size() > 1) {
                return;
            }
            // The counter key is shared with ShiShenDetailFragment, so the cap of two shows counts
            // dialogs opened from either screen. The early returns leave tipDialogShown false, so
            // these checks run again on later scroll events.
            int dialogCount = defaultPrefs.getInt("shili_dialog_show_times", 0);

            if (dialogCount >= 2) {
                return;
            }

            LishiTipDialog cancelDialog6 = new LishiTipDialog(getActivity());
            cancelDialog6.show();
            defaultPrefs.edit().putInt("shili_dialog_show_times", dialogCount + 1).apply();
            tipDialogShown = true;
        }
    }
}
