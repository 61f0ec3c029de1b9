/*
 * Shows the 命宫 section behind a paywall. refresh treats the person as unlocked if it is the
 * example person or if its analyzer reports section 4, and it swaps between the content layout and
 * the pay layout. Only when the person is unlocked does it call loadMingGong. That method requests
 * the chart, decrypts the reply's data field and fills three text views from its ming_gong object.
 * Changes of person and of user both rerun refresh.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.text.format.DateFormat;
import android.view.View;

import org.json.JSONObject;

import java.util.Calendar;

import app.bazi.binding.ProfessionMingGongBinding;
import bazi.BaziApi;
import callback.StringCallback;
import net.elrarix.CallResult;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.AesDecrypter;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.ShareHelper;
import oms.mmc.user.PersonMap;

/**
 * 命宫：命宫星曜与命宫秘密，来自排盘接口；未购买时显示付费区（命宫详解），购买或示例八字显示内容。
 */
public class ProfessionAnalyzeFragment extends BaZiBaseFragment<ProfessionMingGongBinding> implements View.OnClickListener {

    public static ProfessionAnalyzeFragment newInstance() {
        return new ProfessionAnalyzeFragment();
    }

    @Override
    protected ProfessionMingGongBinding createViewBinding() {
        return ProfessionMingGongBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        viewBinding.fuFeiBinding.submitButton.setOnClickListener(this);
        viewBinding.shareBinding.shareImageButton.setOnClickListener(this);
        if (PersonUtils.isExamplePerson(context)) {
            viewBinding.scrollView.setOnScrollChangeListener(this);
        }
        refresh();
    }

    private void refresh() {
        boolean unlocked = PersonUtils.isExamplePerson(context) || getAnalyzer().hasSection4();
        viewBinding.contentLayout.setVisibility(unlocked ? View.VISIBLE : View.GONE);
        viewBinding.fuFeiLayout.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        if (unlocked) {
            loadMingGong(PersonUtils.getCurrentPerson(context));
        }
    }

    private void loadMingGong(PersonMap person) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(person.getDateTime());
        // The birthday has the same hour precision as the character tab, and gender 1 is male
        // while any other value is female.
        String birthday = DateFormat.format("yyyyMMddHH", calendar).toString();
        String sex = person.getGender() == 1 ? "male" : "female";
        BaziApi.getPaipan(person.getName(), birthday, sex, "", "", new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> response) {
                if (getActivity() == null || response == null || response.getData() == null) {
                    return;
                }
                try {
                    // The reply is a JSON object whose data string is encrypted. It is decrypted
                    // to JSON text first and then parsed.
                    String data = AesDecrypter.decryptAes(new JSONObject(response.getData()).getString("data"), "", "");
                    JSONObject mingGong = new JSONObject(data).getJSONObject("ming_gong");
                    // optString returns an empty string for a missing key, so an absent field
                    // blanks its view instead of throwing.
                    viewBinding.xingYaoText.setText(mingGong.optString("xing_yao"));
                    viewBinding.miMiText.setText(mingGong.optString("mi_mi"));
                    viewBinding.tipText.setText(mingGong.optString("ti_shi"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPersonChanged() {
        refresh();
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        // refresh touches viewBinding, so here it runs only after the binding and the view exist.
        if (viewBinding != null && getView() != null) {
            refresh();
        }
    }

    @Override
    public void onClick(View view) {
        // Only two views get this listener, so any click that is not on the submit button came
        // from the share button.
        if (view == viewBinding.fuFeiBinding.submitButton) {
            presenter.purchaseLifePalace(loadPersonMap());
        } else {
            ShareHelper.shareApp(getActivity());
        }
    }
}
