/* Stand-in for the Alipay channel (its SDK is not served and no Alipay app is here): it never pays; a payment ends as failed. */
package oms.mmc.pay.alipay;

import android.app.Activity;

import java.util.List;

import oms.mmc.pay.MMCPayController;

public class AliPayHelper {

    /** No Alipay order can be made here: the caller's no-order path runs. */
    public static String getAlipayOrderContent(Activity activity, String username, String productId, String serverId,
                                               MMCPayController.ServiceContent content, String productName, String productContent,
                                               String prizeId, String onlineOrderId, int platformId) {
        return null;
    }

    public static void alipay(Activity activity, AliPay aliPay, String orderId, int result, List<MMCPayController.OnOrderCallBack> callBacks) {
        aliPay.listener.onPayFailture(orderId, "Alipay is not available");
    }
}
