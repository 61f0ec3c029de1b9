/* Stand-in for the retired MM pay channel (its SDK is not served): it never pays; a payment ends as failed. */
package oms.mmc.pay.mmpay;

import android.app.Activity;

import oms.mmc.pay.OnPayLinstener;

public class MMpay {

    public MMpay(Activity activity, String appId, String appCode, OnPayLinstener listener) {
    }

    public void buyAndPay(Activity activity, String orderId, String appCode, OnPayLinstener listener) {
        listener.onPayFailture(orderId, "MM pay is not available");
    }
}
