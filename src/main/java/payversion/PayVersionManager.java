package payversion;

import android.content.Intent;
import android.os.Bundle;

import callback.ActivityCallback;
import oms.mmc.pay.PayIntentParams;
import payutil.PayRouter;
import paymodule.ModuleController;

import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.model.PayOrderModel;

/**
 * The web pages' payment (registered by LanvaVikConfig under "pay_version_manager_key_lanvavik"):
 * tells the page's callback how the pay screen ended, whichever screen the pay version opened: the
 * legacy screen's result codes 1001-1003, or the pay screen's "pay_status".
 */
public class PayVersionManager {
    private ActivityCallback callback;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void setPayCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        if (resultCode == ModuleController.PAY_SUCCESS) {
            PayIntentParams paid = data == null ? null : data.getParcelableExtra("com_velviria_pay_intent_params");
            callback.onPaySuccess(paid == null ? null : paid.orderId);
        } else if (resultCode == ModuleController.PAY_FAIL) {
            callback.onPayFailed();
        } else if (resultCode == ModuleController.PAY_CANCEL) {
            callback.onPayCancel();
        } else if (data != null && data.hasExtra("pay_status")) {
            int status = PayRouter.parsePayStatus(resultCode, data);
            if (status == PayRouter.STATUS_PAID) {
                PayOrderModel order = GsonUtils.fromJson(data.getStringExtra("pay_order_data"), PayOrderModel.class);
                callback.onPaySuccess(order == null ? null : order.getOrderId());
            } else {
                callback.onPayFailed();
            }
        }
    }
}
