/*
 * Shows the free character analysis for the current person. initView hooks scrolling for the
 * example person and calls loadXingGe, which formats the birth time and requests the chart through
 * BaziApi.getPaipan. On success it fills seven text views from the xing_ge_fen_xi part of the
 * reply. The advice texts pass through KeepHealthFormatter, while the other texts are set as they
 * arrive. onUserChanged reruns the same load once a view exists, so each change of user sends a
 * fresh request.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.text.format.DateFormat;
import android.widget.Toast;

import java.util.Calendar;

import app.bazi.binding.PersonAnalyzeXingGeBinding;
import bazi.BaziApi;
import callback.StringCallback;
import net.elrarix.CallResult;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.entity.PaiPanBean;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.KeepHealthFormatter;
import oms.mmc.app.eightcharacters.tools.PaiPanUtils;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.user.PersonMap;

/**
 * 性格分析：个人分析的第一个选项卡，免费；内容来自排盘接口。
 */
public class PersonAnalyzeFirstFragment extends BaZiBaseFragment<PersonAnalyzeXingGeBinding> {

    public static PersonAnalyzeFirstFragment newInstance() {
        return new PersonAnalyzeFirstFragment();
    }

    @Override
    protected PersonAnalyzeXingGeBinding createViewBinding() {
        return PersonAnalyzeXingGeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Only the example person gets the scroll listener.
        if (PersonUtils.isExamplePerson(context)) {
            viewBinding.scrollView.setOnScrollChangeListener(this);
        }
        loadXingGe();
    }

    private void loadXingGe() {
        PersonMap person = PersonUtils.getCurrentPerson(getContext());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(person.getDateTime());
        // The birthday is sent to the hour in the device time zone, so 1990-03-05 14:30 becomes
        // 1990030514.
        String birthday = DateFormat.format("yyyyMMddHH", calendar).toString();
        // Gender 1 maps to male, and every other value is sent as female.
        String sex = person.getGender() == 1 ? "male" : "female";
        BaziApi.getPaipan(person.getName(), birthday, sex, "", "", new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> response) {
                PaiPanBean paiPan = PaiPanUtils.parsePaiPan(response);
                // A failed parse, a reply without the analysis, or a fragment that is already
                // detached all return quietly and leave the views unchanged.
                if (paiPan == null || paiPan.getXing_ge_fen_xi() == null || getActivity() == null) {
                    return;
                }
                PaiPanBean.XingGeFenXiBean xingGe = paiPan.getXing_ge_fen_xi();
                viewBinding.featureText.setText(KeepHealthFormatter.format(xingGe.getTe_zheng()));
                viewBinding.yongShenText.setText(xingGe.getYong_shen());
                viewBinding.yongShenAdviceText.setText(KeepHealthFormatter.format(xingGe.getYong_shen_jian_yi()));
                viewBinding.yangXinText.setText(xingGe.getYang_xin());
                viewBinding.yangXinAdviceText.setText(KeepHealthFormatter.format(xingGe.getYang_xin_jian_yi()));
                viewBinding.zhiShiUText.setText(xingGe.getZhi_shi());
                viewBinding.zhiShiAdviceText.setText(KeepHealthFormatter.format(xingGe.getZhi_shi_jian_yi()));
            }

            @Override
            public void onError(CallResult<String> response) {
                super.onError(response);
                // The toast needs an attached activity for its context and its string.
                if (getActivity() != null) {
                    Toast.makeText(getContext(), getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        if (getView() != null) {
            loadXingGe();
        }
    }
}
