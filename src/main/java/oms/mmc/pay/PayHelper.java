package oms.mmc.pay;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONObject;

import java.util.List;

import oms.mmc.R;

/**
 * Steps of the legacy payment shared by the pay channels.
 */
public class PayHelper {

    /** Offers to ask for the order again; declining ends the payment as failed. */
    public static void showRetryAddOrderDialog(Activity activity, String orderContent, MMCPayController.OnOrderCallBack callBack,
                                               OrderAsync orderAsync, MMCPayController controller) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.com_velviria_pay_retry_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> orderAsync.asyncRequestOrderId(activity, orderContent, callBack))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> controller.onPayFailture(null, null, null, null, null))
                .setCancelable(false)
                .show();
    }

    /** A free order needs no payment: it is reported paid at once. */
    public static void payFree(String result, int buyType, String productId, String serverId, MMCPayController.ServiceContent content,
                               List<MMCPayController.OnOrderCallBack> callBacks, MMCPayController controller) {
        String orderId = getOrderIdFromResult(result);
        orderCallBackHelper(callBacks, orderId, buyType);
        controller.onPaySuccessed(orderId, productId, serverId, content);
    }

    /** The order id in the server's answer: {"content": Base64 of {"orderid": ...}, "sign": ...}. */
    public static String getOrderIdFromResult(String result) {
        try {
            String content = new JSONObject(result).getString("content");
            return new JSONObject(new String(PayBase64.decode(content), "UTF-8")).optString("orderid");
        } catch (Exception e) {
            return null;
        }
    }

    public static void orderCallBackHelper(List<MMCPayController.OnOrderCallBack> callBacks, String orderId, int result) {
        for (MMCPayController.OnOrderCallBack callBack : callBacks) {
            callBack.callback(orderId, result);
        }
    }
}
