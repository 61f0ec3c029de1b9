package oms.mmc.pay;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.R;
import oms.mmc.pay.alipay.AliPay;
import oms.mmc.pay.unionpay.Unionpay;
import oms.mmc.pay.wxpay.WXPay;

/**
 * A pay method of the legacy pay screen: its id ("1" Alipay, "2" WeChat, "3" UnionPay, "4" Google)
 * and its name.
 */
public class MMCPayOnLineParams {
    public String paymodeId;
    public String paymodeName;

    public MMCPayOnLineParams(String paymodeId, String paymodeName) {
        this.paymodeId = paymodeId;
        this.paymodeName = paymodeName;
    }

    /** Every method; Google only when the payment allows it. */
    public static List<MMCPayOnLineParams> getDefaultParams(Activity activity, boolean enabGmPay) {
        List<MMCPayOnLineParams> params = new ArrayList<>();
        if (enabGmPay) {
            params.add(new MMCPayOnLineParams("4", activity.getString(R.string.com_velviria_pay_google)));
        }
        params.add(new MMCPayOnLineParams("1", activity.getString(R.string.com_velviria_pay_alipay)));
        params.add(new MMCPayOnLineParams("2", activity.getString(R.string.com_velviria_pay_wechat)));
        params.add(new MMCPayOnLineParams("3", activity.getString(R.string.com_velviria_pay_unionpay)));
        return params;
    }

    /** The methods left once those without their pay object (disabled, or SDK missing) are dropped. */
    public static List<MMCPayOnLineParams> getFinalParams(List<MMCPayOnLineParams> params, AliPay aliPay, WXPay wxPay, Unionpay unionpay) {
        List<MMCPayOnLineParams> result = new ArrayList<>();
        for (MMCPayOnLineParams p : params) {
            if (p.paymodeId.equals("4") || p.paymodeId.equals("1") && aliPay != null
                    || p.paymodeId.equals("2") && wxPay != null || p.paymodeId.equals("3") && unionpay != null) {
                result.add(p);
            }
        }
        return result;
    }
}
