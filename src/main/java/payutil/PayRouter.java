package payutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.talvavan.pay.bean.GmProductDetails;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.model.PayOrderModel;

import oms.mmc.util.DebugFlags;
import pay.gm.GmPayCallback;

/**
 * Reads what the pay screen answered: "pay_status" 2 is paid, no status is a cancelled payment,
 * any other status a failed one.
 */
public class PayRouter {

    private static final PayRouter INSTANCE = new PayRouter();

    public static final int STATUS_NONE = 0;
    public static final int STATUS_PAID = 2;

    public static PayRouter getInstance() {
        return INSTANCE;
    }

    /** Logs the pay step that called it. */
    public static void trace() {
        DebugFlags.log("PayRouter", Thread.currentThread().getStackTrace()[3].getMethodName());
    }

    /** Lets the user write to customer service about the payment, with the mail app they choose. */
    public void openCustomerService(Activity activity) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        if (mail.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(mail, null));
        }
    }

    /** Tells the user why a step failed: its message, else its code. */
    public static void handleError(Activity activity, String message, String code) {
        toast.PayToast.showText(activity, message != null ? message : code);
    }

    public static int parsePayStatus(Integer resultCode, Intent data) {
        return data == null ? STATUS_NONE : data.getIntExtra("pay_status", STATUS_NONE);
    }

    public static void dispatchPayResult(Activity activity, Integer resultCode, Intent data, GmPayCallback callback, String failMessage) {
        int status = parsePayStatus(resultCode, data);
        if (status == STATUS_NONE) {
            callback.onCancel();
        } else if (status != STATUS_PAID) {
            callback.onError(failMessage == null ? "" : failMessage);
        } else {
            PayOrderModel order = GsonUtils.fromJson(data.getStringExtra("pay_order_data"), PayOrderModel.class);
            GmProductDetails details = GsonUtils.fromJson(data.getStringExtra("pay_sku_data"), GmProductDetails.class);
            callback.onSuccess(order == null ? null : order.getOrderId(), toPurchase(data.getStringExtra("pay_purchase_data")), details);
        }
    }

    private static Purchase toPurchase(String json) {
        JsonObject object = GsonUtils.fromJson(json, JsonObject.class);
        try {
            return object == null ? null : new Purchase(object.get("originalJson").getAsString(), object.get("signature").getAsString());
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the WeChat app is on this device (asked through the WeChat SDK). */
    public static boolean isWeChatInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, "").isWXAppInstalled();
    }
}
