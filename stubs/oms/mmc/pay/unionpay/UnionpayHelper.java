/* Stand-in for the UnionPay channel (its SDK is not served): it never pays; a payment ends as failed. */
package oms.mmc.pay.unionpay;

import android.app.Activity;

import java.util.List;

import oms.mmc.pay.MMCPayController;

public class UnionpayHelper {

    /** No UnionPay order can be made here: the caller's no-order path runs. */
    public static String getUnionOrderContent(Activity activity, String username, String productId, String serverId,
                                              MMCPayController.ServiceContent content, String prizeId, String onlineOrderId, int platformId) {
        return null;
    }

    public static void unipay(Activity activity, Unionpay unionpay, String orderId, int result, List<MMCPayController.OnOrderCallBack> callBacks) {
        unionpay.listener.onPayFailture(orderId, "UnionPay is not available");
    }
}
