package oms.mmc.pay.wxpay;

import android.app.Activity;

/**
 * Joins the payment waiting for WeChat to the WeChat result screen.
 */
public class WXPayCallBackInstance {

    private static final WXPayCallBackInstance INSTANCE = new WXPayCallBackInstance();

    private OnWXPayEntryaCallBack callBack;

    public static WXPayCallBackInstance get() {
        return INSTANCE;
    }

    public void setupWXPayCallBack(Activity activity, OnWXPayEntryaCallBack callBack) {
        this.callBack = callBack;
    }

    /** The payment is over: no later result is handed on. */
    public void setupWXPayFinish() {
        callBack = null;
    }

    public OnWXPayEntryaCallBack getCallBack() {
        return callBack;
    }
}
