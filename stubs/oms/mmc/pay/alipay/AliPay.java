/* Stand-in for the Alipay channel (its SDK is not served and no Alipay app is here): it never pays; a payment ends as failed. */
package oms.mmc.pay.alipay;

import android.app.Activity;

import oms.mmc.pay.OnPayLinstener;

public class AliPay {
    final OnPayLinstener listener;

    public AliPay(Activity activity, OnPayLinstener listener) {
        this.listener = listener;
    }
}
