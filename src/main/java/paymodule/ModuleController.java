package paymodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import callback.ActivityCallback;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayIntentParams;

/**
 * Base of the pay helper: bound to the activity that pays, it tells the registered callback how
 * a payment ended.
 */
public abstract class ModuleController {

    /** Result codes of the legacy pay screen. */
    public static final int PAY_SUCCESS = 1001;
    public static final int PAY_FAIL = 1002;
    public static final int PAY_CANCEL = 1003;

    private Activity activity;
    private ActivityCallback callback;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public void init(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    public void release() {
        onDestroy2();
        callback = null;
    }

    public void onDestroy2() {
    }

    public void onSucceeded(String id) {
        if (callback != null) {
            callback.onPaySuccess(id);
        }
    }

    public void onFailed() {
        if (callback != null) {
            callback.onPayFailed();
        }
    }

    public void onCancelled() {
        if (callback != null) {
            callback.onPayCancel();
        }
    }

    /**
     * Hands the result of the legacy pay screen to the controller; a paid result carries what was
     * paid for.
     */
    public static void onResult(int resultCode, Intent data, ModuleController controller) {
        PayIntentParams paid = data == null ? null : data.getParcelableExtra("com_velviria_pay_intent_params");
        if (resultCode == PAY_SUCCESS && paid != null && controller instanceof MMCPayController.OnOrderResult2) {
            ((MMCPayController.OnOrderResult2) controller).onPaySuccessed(paid.orderId, paid.productid, paid.serverid, paid.serviceContent);
        } else if (resultCode == PAY_FAIL) {
            controller.onFailed();
        } else if (resultCode == PAY_CANCEL) {
            controller.onCancelled();
        }
    }
}
