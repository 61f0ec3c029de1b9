/*
 * Shows two panels for the current person, filled from the decrypted chart returned by
 * BaziApi.getPaipan, or a purchase panel in their place. Access is granted to the example person
 * or when the entitlements report hasSection5. initViews binds the views once. refreshData then
 * fires two identical chart requests: one fills the four pillar texts from a ShiShenBean, the
 * other fills six period and colour texts from a DiShiMimiBean. Clicking the fee button starts a
 * purchase, and the share button shares the app. For the example person a scroll tip dialog
 * appears under the same shared counter as CareerFragment.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.Context;
import callback.StringCallback;
import net.elrarix.CallResult;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import bazi.BaziApi;
import app.bazi.binding.ShiShenXiangJieBinding;
import oms.mmc.app.eightcharacters.dialog.LishiTipDialog;
import oms.mmc.app.eightcharacters.entity.bean.DiShiMimiBean;
import oms.mmc.app.eightcharacters.entity.bean.ShiShenBean;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.AesDecrypter;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.ShareHelper;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;

import org.json.JSONObject;

public class ShiShenDetailFragment extends BaZiBaseFragment<ShiShenXiangJieBinding> implements View.OnClickListener {
    private NestedScrollView scrollView;
    private TextView tvNianZhu;
    private TextView tvYueZhu;
    private TextView tvRiZhu;
    private TextView tvShiZhu;
    private LinearLayout nianZhuLayout;
    /**
     * Holds the binding's fuFeiView, the purchase panel, while nianZhuLayout holds the content
     * layout.
     */
    private LinearLayout contentLayout;
    private TextView tvYouNian;
    private TextView tvZhongNian;
    private TextView tvQingNian;
    private TextView tvWanNian;
    private TextView tvKaiYunJiSe;
    private TextView tvMeiYunXiongSe;
    private Button analyzeButton;
    private Button consultButton;
    /**
     * True for the example person, in which case the share button is hidden.
     */
    private boolean vipFlag;
    private PersonMap currentPerson;
    private boolean initialized = false;
    private View rootView;
    private Context appContext;
    /**
     * Content height cached on the first scroll event; -1 means it has not been measured yet.
     */
    private int currentScroll = -1;
    /**
     * Set on the first visible hint after the view exists; it is only read to avoid setting it
     * again.
     */
    private boolean pendingLoad = false;
    private SharedPreferences defaultPrefs;
    private boolean tipDialogShown;

    public static ShiShenDetailFragment newInstance() {
        return new ShiShenDetailFragment();
    }

    private String genderName(PersonMap personMap) {
        // Gender code 1 maps to "male" and every other code to "female".
        return personMap.getGender() == 1 ? "male" : "female";
    }

    private String formatDateTime(long dateTime) {
        // Formats the birth time in the device time zone as yyyyMMddHH, so a birth on 12 May 1990
        // at 14:30 becomes "1990051214".
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(dateTime);
        return DateFormat.format("yyyyMMddHH", instance).toString();
    }

    @Override
    protected void initView() {
        rootView = viewBinding.getRoot();
        initViews();
        // Without access nothing is loaded here, and both panels keep the visibility set in the
        // layout.
        if (!PersonUtils.isExamplePerson(appContext)) {
            if (this.getAnalyzer().hasSection5()) {
                refreshData();
            }
        } else {
            refreshData();
        }
    }

    private void refreshData() {
        // Both requests read currentPerson, so it is captured first and both use the same person.
        vipFlag = PersonUtils.isExamplePerson(getActivity());

        analyzeButton.setVisibility(vipFlag ? View.GONE : View.VISIBLE);
        currentPerson = PersonUtils.getCurrentPerson(appContext);
        loadShiShenData();
        loadDiShiMiMiData();
        // false shows the content panel and hides the purchase panel. This happens right away,
        // before either request has answered.
        setContentVisible(false);
    }

    @Override
    public void onError() {
        Toast.makeText(appContext, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(appContext, "", Toast.LENGTH_SHORT).show();
        // After a failure the entitlement is checked again, and the screen shows either the
        // content or the purchase panel.
        if (this.getAnalyzer().hasSection5() || PersonUtils.isExamplePerson(appContext)) {
            refreshData();
        } else {
            setContentVisible(true);
        }
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        // rootView stays null until initView has run, so a user change before the view exists is
        // ignored.
        if (rootView != null) {
            reload();
        }
    }

    public void reload() {
        // Because initViews is guarded, only the access check and load in initView run again here.
        initView();
        vipFlag = PersonUtils.isExamplePerson(getActivity());
        analyzeButton.setVisibility(vipFlag ? View.GONE : View.VISIBLE);
        if (this.getAnalyzer().hasSection5() || PersonUtils.isExamplePerson(appContext)) {
            refreshData();
        } else {
            setContentVisible(true);
        }
    }

    private void initViews() {
        // Listeners and bindings are attached only once, even when initView is called again from
        // reload.
        if (this.initialized) {
            return;
        }
        tvNianZhu = this.viewBinding.shiShenZhuBinding.nianZhuText;
        tvYueZhu = this.viewBinding.shiShenZhuBinding.yueZhuText;
        tvRiZhu = this.viewBinding.shiShenZhuBinding.riZhuText;
        tvShiZhu = this.viewBinding.shiShenZhuBinding.shiZhuText;
        tvYouNian = this.viewBinding.diShiBinding.diShiYouNianText;
        tvZhongNian = this.viewBinding.diShiBinding.diShiZhongNianText;
        tvQingNian = this.viewBinding.diShiBinding.diShiQingNianText;
        tvWanNian = this.viewBinding.diShiBinding.diShiLaoNianText;
        tvKaiYunJiSe = this.viewBinding.diShiBinding.diShiJiSeText;
        tvMeiYunXiongSe = this.viewBinding.diShiBinding.diShiXiongSeText;
        analyzeButton = this.viewBinding.shareBinding.shareImageButton;
        analyzeButton.setOnClickListener(this);
        nianZhuLayout = this.viewBinding.contentLayout;
        contentLayout = this.viewBinding.fuFeiView;
        consultButton = this.viewBinding.fuFeiBinding.fuFeiButton;
        consultButton.setOnClickListener(this);
        scrollView = this.viewBinding.scrollView;
        // Only the example person's scroll view gets a listener, and the handler is this
        // fragment's onScrollChange.
        if (PersonUtils.isExamplePerson(appContext)) {
            scrollView.setOnScrollChangeListener(this);
        }

        this.initialized = true;
    }

    @Override
    public void onClick(View view) {
        if (view == consultButton) {
            // The person from loadPersonMap is passed to the presenter to buy this section, and
            // the presenter is used without a null check.
            PersonMap demoPerson = loadPersonMap();
            presenter.purchaseTenGods(demoPerson);
        } else if (view == analyzeButton) {
            ShareHelper.shareApp(getActivity());
        }
    }

    private void loadShiShenData() {
        BaziApi.getPaipan(currentPerson.getName(), this.formatDateTime(currentPerson.getDateTime()), this.genderName(currentPerson), "", "", new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> response) {
                // The reply can arrive after the fragment has been detached, so there is nothing
                // to update.
                if (ShiShenDetailFragment.this.getActivity() == null) {
                    return;
                }
                if (response == null) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                Gson gson = new Gson();
                String data = response.getData();
                try {
                    // The response body is JSON whose "data" field is decrypted into the JSON for
                    // the bean.
                    ShiShenBean myBaziDataBean = gson.fromJson( AesDecrypter.decryptAes(new JSONObject(data).getString("data"),  "", ""), ShiShenBean.class);
                    StringBuffer tempBuffer = new StringBuffer();
                    // Each pillar arrives as a list of string fragments. They are joined in order
                    // and rendered as HTML.
                    for (int i = 0; i < myBaziDataBean.getShi_shen_xiang_jie().getNian_zhu().size(); i++) {
                        tempBuffer.append(myBaziDataBean.getShi_shen_xiang_jie().getNian_zhu().get(i));
                    }
                    tvNianZhu.setText(Html.fromHtml(tempBuffer.toString()));
                    tempBuffer = new StringBuffer();
                    for (int i = 0; i < myBaziDataBean.getShi_shen_xiang_jie().getYue_zhu().size(); i++) {
                        tempBuffer.append(myBaziDataBean.getShi_shen_xiang_jie().getYue_zhu().get(i));
                    }
                    tvYueZhu.setText(Html.fromHtml(tempBuffer.toString()));
                    tempBuffer = new StringBuffer();
                    for (int i = 0; i < myBaziDataBean.getShi_shen_xiang_jie().getRi_zhu().size(); i++) {
                        tempBuffer.append(myBaziDataBean.getShi_shen_xiang_jie().getRi_zhu().get(i));
                    }
                    tvRiZhu.setText(Html.fromHtml(tempBuffer.toString()));
                    tempBuffer = new StringBuffer();
                    for (int i = 0; i < myBaziDataBean.getShi_shen_xiang_jie().getShi_zhu().size(); i++) {
                        tempBuffer.append(myBaziDataBean.getShi_shen_xiang_jie().getShi_zhu().get(i));
                    }
                    tvShiZhu.setText(Html.fromHtml(tempBuffer.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(CallResult<String> response) {
                super.onError(response);
            }

            @Override
            public void onCacheSuccess(CallResult<String> response) {
                // A cached reply goes through the same path as a network reply.
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    private void loadDiShiMiMiData() {
        BaziApi.getPaipan(currentPerson.getName(), this.formatDateTime(currentPerson.getDateTime()), this.genderName(currentPerson), "", "", new StringCallback() {

            @Override
            public void onSuccess(CallResult<String> response) {
                if (ShiShenDetailFragment.this.getActivity() == null) {
                    return;
                }
                if (response == null) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                Gson gson = new Gson();
                String data = response.getData();
                try {
                    // This is the same request as loadShiShenData, but the decrypted JSON is read
                    // as a DiShiMimiBean.
                    DiShiMimiBean p = gson.fromJson( AesDecrypter.decryptAes(new JSONObject(data).getString("data"),  "", ""), DiShiMimiBean.class);
                    tvYouNian.setText(p.getDi_shi_mi_mi().getYou_nian_shi_qi());
                    tvQingNian.setText(p.getDi_shi_mi_mi().getQing_nian_shi_qi());
                    tvZhongNian.setText(p.getDi_shi_mi_mi().getZhong_nian_shi_qi());
                    tvWanNian.setText(p.getDi_shi_mi_mi().getWan_nian_shi_qi());
                    tvKaiYunJiSe.setText(p.getDi_shi_mi_mi().getKai_yun_ji_se());
                    tvMeiYunXiongSe.setText(p.getDi_shi_mi_mi().getMei_yun_xiong_se());
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(CallResult<String> response) {
                super.onError(response);
            }

            @Override
            public void onCacheSuccess(CallResult<String> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    private void setContentVisible(boolean visible) {
        // true shows the purchase panel and hides the content, and false does the reverse.
        nianZhuLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ShiShenXiangJieBinding createViewBinding() {
        return ShiShenXiangJieBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // markPendingLoad does nothing before the view exists, so a visible hint that comes
        // earlier leaves the flag clear and a later hint tries again.
        if (isVisibleToUser && !pendingLoad) {
            markPendingLoad();
        }
        if (isVisibleToUser) {
            // The analytics event fires on every visible hint.
            MobclickAgent.onEvent(getContext(), "", "十神详解点击数");
        }
    }

    private void markPendingLoad() {
        if (this.rootView != null) {
            this.pendingLoad = true;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (currentScroll == -1) {
            // The first child's measured height is cached as the content height, so later layout
            // changes do not move the threshold.
            currentScroll = v.getChildAt(0).getMeasuredHeight();
        }

        // The dialog fires once scrollY passes 40% of the content height, for example beyond 2000
        // px of a 5000 px child.
        if (scrollY > currentScroll / 2.5 && !tipDialogShown && PersonUtils.isExamplePerson(appContext)) {
            // 已有多个八字时不弹示例提示
            if (UserManager.getPersons(appContext).size() > 1) {
                return;
            }
            // The counter key is shared with CareerFragment, so two shows in total across both
            // screens stops all further dialogs. An early return leaves tipDialogShown false, and
            // the check repeats on the next scroll event.
            int dialogCount = defaultPrefs.getInt("shili_dialog_show_times", 0);

            if (dialogCount >= 2) {
                return;
            }

            LishiTipDialog cancelDialog5 = new LishiTipDialog(getActivity());
            cancelDialog5.show();
            defaultPrefs.edit().putInt("shili_dialog_show_times", dialogCount + 1).apply();
            tipDialogShown = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads appContext for the example-person check, so it has to be set here before
        // the view is built.
        this.appContext = getContext().getApplicationContext();
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    }
}
